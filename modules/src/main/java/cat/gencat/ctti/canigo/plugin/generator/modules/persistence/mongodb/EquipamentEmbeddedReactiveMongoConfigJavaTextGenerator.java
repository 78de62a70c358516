/*
 * Emits the Java source of an EquipamentEmbeddedReactiveMongoConfig class that extends
 * EquipamentReactiveMongoConfig and supplies a reactive MongoClient backed by an embedded MongoDB.
 * Only the package line depends on input: generate reads the group id from its first argument and
 * writes it once, before ".mongodb.config". The rest of the output is fixed apart from the line
 * separator chosen through create.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class EquipamentEmbeddedReactiveMongoConfigJavaTextGenerator implements GeneratorInterface {
  protected static String nl;

  public static synchronized EquipamentEmbeddedReactiveMongoConfigJavaTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    EquipamentEmbeddedReactiveMongoConfigJavaTextGenerator result = new EquipamentEmbeddedReactiveMongoConfigJavaTextGenerator();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  /**
   * In the generated reactiveMongoClient, the client is created from
   * EmbeddedReactiveMongoFactoryBean only while the inherited mongo field is null, and the stored
   * client is returned after that. An IOException from the factory is rethrown as a
   * MongoException.
   */
  protected final String TEXT_2 = ".mongodb.config;" + NL + NL + "import com.mongodb.MongoException;" + NL + "import com.mongodb.reactivestreams.client.MongoClient;" + NL + "import org.springframework.lang.NonNull;" + NL + NL + "import java.io.IOException;" + NL + "import java.util.Objects;" + NL + NL + "/**" + NL + " * Class EquipamentEmbeddedReactiveMongoConfig." + NL + " *" + NL + " * @author codegen" + NL + " */" + NL + "public class EquipamentEmbeddedReactiveMongoConfig extends EquipamentReactiveMongoConfig {" + NL + NL + "  /**" + NL + "   * Reactive mongo client." + NL + "   *" + NL + "   * @return mongo client" + NL + "   */" + NL + "  @Override" + NL + "  @NonNull" + NL + "  public MongoClient reactiveMongoClient() {" + NL + "    EmbeddedReactiveMongoFactoryBean embeddedReactiveMongoFactoryBean = new EmbeddedReactiveMongoFactoryBean();" + NL + "    if (mongo == null) {" + NL + "      try {" + NL + "        mongo = embeddedReactiveMongoFactoryBean.getObject();" + NL + "      } catch (IOException e) {" + NL + "        throw Objects.requireNonNull(MongoException.fromThrowable(e));" + NL + "      }" + NL + "    }" + NL + "    assert mongo != null;" + NL + "    return mongo;" + NL + "  }" + NL + "}";
  /**
   * Ends the output with one line separator after the closing brace of the generated class.
   */
  protected final String TEXT_3 = NL;

  @Override
  public String generate(Object ... args) {
    final StringBuffer stringBuffer = new StringBuffer();
    
    String groupId = (String) args[0];
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
