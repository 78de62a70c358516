/*
 * Writes the Java source of a MongoDB event listener in the mongodb.repository subpackage of the
 * group id. The group id is inserted twice, once for the package and once for the import of the
 * model class. The model class must therefore be generated under the same group id. create fixes
 * the separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Classe MongoEquipamentListenerJavaTextGenerator: the listener that both generated configs
 * declare as a bean. It gives a MongoEquipament without id the next value of a sequence before
 * it is converted and saved.
 */
public class MongoEquipamentListenerJavaTextGenerator implements GeneratorInterface {
  protected static String nl;

  public static synchronized MongoEquipamentListenerJavaTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    MongoEquipamentListenerJavaTextGenerator result = new MongoEquipamentListenerJavaTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Must precede TEXT_2 and TEXT_3, which read NL during construction.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  /**
   * Ends inside an import statement, so the second copy of the group id completes it.
   */
  protected final String TEXT_2 = ".mongodb.repository;" + NL + NL + "import java.util.concurrent.atomic.AtomicLong;" + NL + NL + "import org.springframework.data.mongodb.core.mapping.event.AbstractMongoEventListener;" + NL + "import org.springframework.data.mongodb.core.mapping.event.BeforeConvertEvent;" + NL + NL + "import ";
  /**
   * The emitted sequence starts at the current time in milliseconds, and incrementAndGet hands out
   * the next value, so the first id assigned is one above the start. Ids set beforehand are left
   * unchanged.
   */
  protected final String TEXT_3 = ".mongodb.model.MongoEquipament;" + NL + NL + "/**" + NL + " * Class MongoEquipamentListener." + NL + " *" + NL + " * @author codegen" + NL + " */" + NL + "public class MongoEquipamentListener extends AbstractMongoEventListener<MongoEquipament> {" + NL + NL + "  private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis());" + NL + NL + "  @Override" + NL + "  public void onBeforeConvert(BeforeConvertEvent<MongoEquipament> event) {" + NL + "    MongoEquipament mongoEquipament = event.getSource();" + NL + "    if (mongoEquipament.getId() == null) {" + NL + "      mongoEquipament.setId(sequence.incrementAndGet());" + NL + "    }" + NL + "  }" + NL + "}";
  protected final String TEXT_4 = NL;

  @Override
  public String generate(Object ... args) {
    final StringBuffer stringBuffer = new StringBuffer();

    String groupId = (String) args[0];

    stringBuffer.append(TEXT_1);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_2);
    // Example: com.example.app gives import com.example.app.mongodb.model.MongoEquipament; right
    // after the package line.
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
