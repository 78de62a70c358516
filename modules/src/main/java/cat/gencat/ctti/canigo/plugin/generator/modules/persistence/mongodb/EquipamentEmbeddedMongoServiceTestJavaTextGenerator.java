/*
 * Produces the Java source of a Spring JUnit 4 test class for the embedded MongoDB service, using
 * the same fragment-joining scheme as the repository test generator in this package. The group id
 * given to generate becomes the package prefix of the generated class and of its AppConfig and
 * EquipamentEmbeddedMongoConfig imports. The generated class is empty and extends
 * EquipamentMongoServiceCoreTest.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class EquipamentEmbeddedMongoServiceTestJavaTextGenerator implements GeneratorInterface {
  protected static String nl;

  public static synchronized EquipamentEmbeddedMongoServiceTestJavaTextGenerator create(String lineSeparator) {
    // The static field carries the separator into the NL initializer of the new instance, and
    // synchronized keeps two concurrent calls from picking up each other's separator.
    nl = lineSeparator;
    EquipamentEmbeddedMongoServiceTestJavaTextGenerator result = new EquipamentEmbeddedMongoServiceTestJavaTextGenerator();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".mongodb.service;" + NL + NL + "import org.junit.FixMethodOrder;" + NL + "import org.junit.runner.RunWith;" + NL + "import org.junit.runners.MethodSorters;" + NL + "import org.springframework.test.context.ContextConfiguration;" + NL + "import org.springframework.test.context.junit4.SpringRunner;" + NL + NL + "import ";
  protected final String TEXT_3 = ".config.AppConfig;" + NL + "import ";
  protected final String TEXT_4 = ".mongodb.config.EquipamentEmbeddedMongoConfig;" + NL + NL + "/**" + NL + " * Test cases for the {@link EquipamentMongoServiceCoreTest}." + NL + " *" + NL + " * @author codegen" + NL + " */" + NL + "@RunWith(SpringRunner.class)" + NL + "@ContextConfiguration(classes = { AppConfig.class, EquipamentEmbeddedMongoConfig.class })" + NL + "@FixMethodOrder(MethodSorters.NAME_ASCENDING)" + NL + "public class EquipamentEmbeddedMongoServiceTest extends EquipamentMongoServiceCoreTest {" + NL + "}";
  protected final String TEXT_5 = NL;

  @Override
  public String generate(Object ... args) {
    final StringBuffer stringBuffer = new StringBuffer();
    
    // Only the first argument is read. Passing no arguments throws ArrayIndexOutOfBoundsException,
    // and a non-String argument throws ClassCastException.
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
