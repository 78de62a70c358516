package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class EquipamentEmbeddedReactiveMongoRepositoryTestJavaTextGenerator implements GeneratorInterface {
  protected static String nl;

  public static synchronized EquipamentEmbeddedReactiveMongoRepositoryTestJavaTextGenerator create(
      String lineSeparator) {
    nl = lineSeparator;
    EquipamentEmbeddedReactiveMongoRepositoryTestJavaTextGenerator result = new EquipamentEmbeddedReactiveMongoRepositoryTestJavaTextGenerator();
    nl = null;
    return result;
  }

  /**
   * The line.separator system property is used when the instance was built without a separator
   * from create, for example with new or with create(null).
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".mongodb.repository;" + NL + NL + "import org.junit.runner.RunWith;" + NL + "import org.springframework.test.context.ContextConfiguration;" + NL + "import org.springframework.test.context.junit4.SpringRunner;" + NL + "import ";
  protected final String TEXT_3 = ".config.AppConfig;" + NL + "import ";
  protected final String TEXT_4 = ".mongodb.config.EquipamentEmbeddedReactiveMongoConfig;" + NL + NL + "/**" + NL + " * Class EquipamentEmbeddedReactiveMongoRepositoryTest." + NL + " *" + NL + " * @author codegen" + NL + " */" + NL + "@RunWith(SpringRunner.class)" + NL + "@ContextConfiguration(classes = {AppConfig.class, EquipamentEmbeddedReactiveMongoConfig.class})" + NL + "public class EquipamentEmbeddedReactiveMongoRepositoryTest extends EquipamentReactiveMongoRepositoryCoreTest {" + NL + "}";
  protected final String TEXT_5 = NL;

  @Override
  public String generate(Object ... args) {
    final StringBuffer stringBuffer = new StringBuffer();
    
    // A null group id is appended as the literal text null.
    String groupId = (String) args[0];
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
