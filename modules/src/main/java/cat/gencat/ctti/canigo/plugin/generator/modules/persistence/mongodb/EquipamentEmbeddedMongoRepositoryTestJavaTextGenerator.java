/*
 * Builds the Java source of a Spring JUnit 4 test class for the embedded MongoDB repository by
 * joining fixed text fragments around a group id. A caller gets an instance from create, which
 * fixes the line separator used in every fragment, and then calls generate with the group id as
 * the first argument. The generated class has an empty body and takes its tests from
 * EquipamentMongoRepositoryCoreTest.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator implements GeneratorInterface {
  protected static String nl;

  public static synchronized EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator result = new EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator();
    // Cleared so that an instance built without create falls back to the system line separator
    // instead of this one.
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".mongodb.repository;" + NL + NL + "import org.junit.FixMethodOrder;" + NL + "import org.junit.runner.RunWith;" + NL + "import org.junit.runners.MethodSorters;" + NL + "import org.springframework.test.context.ContextConfiguration;" + NL + "import org.springframework.test.context.junit4.SpringRunner;" + NL + "import ";
  protected final String TEXT_3 = ".config.AppConfig;" + NL + "import ";
  protected final String TEXT_4 = ".mongodb.config.EquipamentEmbeddedMongoConfig;" + NL + NL + "/**" + NL + " * Test cases for the EquipamentMongoRepository." + NL + " *" + NL + " * @author codegen" + NL + " */" + NL + "@RunWith(SpringRunner.class)" + NL + "@ContextConfiguration(classes = {AppConfig.class, EquipamentEmbeddedMongoConfig.class})" + NL + "@FixMethodOrder(MethodSorters.NAME_ASCENDING)" + NL + "public class EquipamentEmbeddedMongoRepositoryTest extends EquipamentMongoRepositoryCoreTest {" + NL + "}";
  protected final String TEXT_5 = NL;

  @Override
  public String generate(Object ... args) {
    final StringBuffer stringBuffer = new StringBuffer();
    
    String groupId = (String) args[0];
    
    stringBuffer.append(TEXT_1);
    // With groupId "com.acme" the output starts with "package com.acme.mongodb.repository;" and
    // imports com.acme.config.AppConfig and com.acme.mongodb.config.EquipamentEmbeddedMongoConfig.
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
