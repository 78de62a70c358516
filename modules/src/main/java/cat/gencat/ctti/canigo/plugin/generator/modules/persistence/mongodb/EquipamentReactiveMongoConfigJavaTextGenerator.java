package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Class EquipamentReactiveMongoConfigJavaTextGenerator.
 */
public class EquipamentReactiveMongoConfigJavaTextGenerator implements GeneratorInterface {

  /**
   * Creates a generator that uses the given line separator.
   *
   * @param lineSeparator line separator
   * @return the equipament reactive mongo config java text generator
   */
  public static synchronized EquipamentReactiveMongoConfigJavaTextGenerator create(String lineSeparator) {
    // The static nl must be assigned before the constructor runs because NL reads it during field
    // initialisation, and the configuration fragments are built from NL.
    nl = lineSeparator;
    EquipamentReactiveMongoConfigJavaTextGenerator result = new EquipamentReactiveMongoConfigJavaTextGenerator();
    // Resetting nl restores the system line separator default for instances made without create.
    // Synchronisation keeps concurrent calls from mixing separators.
    nl = null;
    return result;
  }

  /** The line separator. */
  public final String NL = (nl == null) ? System.getProperties().getProperty("line.separator") : nl;
  /** Line separator handed over by create while an instance is built. */
  protected static String nl;

  /** The Constant packageKeyword. */
  protected final String packageKeyword = "package ";
  
  /** The Constant configHeader. */
  protected final String configHeader = ".mongodb.config;" + NL + NL + "import org.springframework.context.annotation.Bean;" + NL +
          "import org.springframework.context.annotation.Configuration;" + NL + "import cat.gencat.ctti.canigo.arch.persistence.mongodb.config.ReactiveMongoCoreConfig;" +
          NL + "import ";
  
  /** The Constant configBody. */
  protected final String configBody = ".mongodb.repository.MongoEquipamentListener;" + NL + NL + "/**" + NL +
          " * Class EquipamentReactiveMongoConfig." + NL + " *" + NL +
          " * @author devuser" + NL + " */" + NL + "@Configuration" + NL +
          "public class EquipamentReactiveMongoConfig extends ReactiveMongoCoreConfig {" + NL +
          "  /**" + NL + "   * Mongo equipament listener." + NL + "   *" + NL +
          "   * @return mongo equipament listener" + NL + "   */" + NL + "  @Bean" + NL +
          "  public MongoEquipamentListener mongoEquipamentListener() {" + NL +
          "    return new MongoEquipamentListener();" + NL + "  }" + NL + "}";

  /** The trailing new line. */
  protected final String trailingNewline = NL;

  /** {@inheritDoc} */
  @Override
  public String generate(Object... args) {
    // baseDir appears twice: once in the package declaration and once in the listener import. Each
    // fragment begins with the suffix that follows it.
    final StringBuffer stringBuffer = new StringBuffer();
    // args[0] is the base package, for example "cat.demo" giving "package
    // cat.demo.mongodb.config;". It must be a String or the cast throws.
    String baseDir = (String) args[0];

    stringBuffer.append(packageKeyword);
    stringBuffer.append(baseDir);
    stringBuffer.append(configHeader);
    stringBuffer.append(baseDir);
    stringBuffer.append(configBody);
    // configBody ends with the class's closing brace, so this adds the file's final line break.
    stringBuffer.append(trailingNewline);
    return stringBuffer.toString();
  }
}
