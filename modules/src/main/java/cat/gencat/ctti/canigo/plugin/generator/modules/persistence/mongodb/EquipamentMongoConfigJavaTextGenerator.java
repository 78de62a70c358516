/*
 * Writes the Java source of a Spring @Configuration class, EquipamentMongoConfig, that extends
 * MongoCoreConfig and exposes a MongoEquipamentListener bean. generate takes the group id from its
 * first argument and inserts it twice: once as the package prefix and once as the prefix of the
 * imported listener class. The generated code expects that listener class under the group id's
 * mongodb.repository package.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class EquipamentMongoConfigJavaTextGenerator implements GeneratorInterface {
  protected static String nl;

  public static synchronized EquipamentMongoConfigJavaTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    EquipamentMongoConfigJavaTextGenerator result = new EquipamentMongoConfigJavaTextGenerator();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  /**
   * The generated constructor hands the MongoCoreConfig constructor a MongoClientSettings built
   * with no options set.
   */
  protected final String TEXT_2 = ".mongodb.config;" + NL + NL + "import org.springframework.context.annotation.Bean;" + NL + "import org.springframework.context.annotation.Configuration;" + NL + NL + "import com.mongodb.MongoClientSettings;" + NL + NL + "import cat.gencat.ctti.canigo.arch.persistence.mongodb.config.MongoCoreConfig;" + NL + "import ";
  protected final String TEXT_3 = ".mongodb.repository.MongoEquipamentListener;" + NL + NL + "/**" + NL + " * Class EquipamentMongoConfig." + NL + " *" + NL + " * @author codegen" + NL + " */" + NL + "@Configuration" + NL + "public class EquipamentMongoConfig extends MongoCoreConfig {" + NL + NL + "  /**" + NL + "   * Inicialitza equipament mongo config." + NL + "   */" + NL + "  public EquipamentMongoConfig() {" + NL + "    super(MongoClientSettings.builder().build());" + NL + "  }" + NL + NL + "  /**" + NL + "   * Mongo equipament listener." + NL + "   *" + NL + "   * @return mongo equipament listener" + NL + "   */" + NL + "  @Bean" + NL + "  public MongoEquipamentListener mongoEquipamentListener() {" + NL + "    return new MongoEquipamentListener();" + NL + "  }" + NL + "}";
  protected final String TEXT_4 = NL;

  @Override
  public String generate(Object ... args) {
    final StringBuffer stringBuffer = new StringBuffer();
    
    String groupId = (String) args[0];
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_2);
    // With groupId "com.acme" this produces the import
    // com.acme.mongodb.repository.MongoEquipamentListener.
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_3);
    // Adds a trailing line separator after the closing brace of the generated class.
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
