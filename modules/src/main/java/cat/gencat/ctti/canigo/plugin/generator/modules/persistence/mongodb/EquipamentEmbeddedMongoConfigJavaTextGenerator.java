/*
 * Produces the Java source of a configuration class that extends EquipamentMongoConfig and
 * overrides mongoClient to return a client backed by the embedded server. The generated method
 * creates an EmbeddedMongoFactoryBean and asks it for a client only while the mongo field it
 * inherits is null. It caches that client in the field and rethrows an IOException as a
 * MongoException. create passes the separator through the static nl, and generate prefixes the
 * body with the group's package.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador del contenido del fichero ({@code <groupId>.mongodb.config.EquipamentEmbeddedMongoConfig}).
 */
@SuppressWarnings("PMD")
public class EquipamentEmbeddedMongoConfigJavaTextGenerator implements GeneratorInterface {
    /**
     * Create EquipamentEmbeddedMongoConfigJavaTextGenerator.
     * @param lineSeparator separador de línea
     * @return EquipamentEmbeddedMongoConfigJavaTextGenerator
     */
    public static synchronized EquipamentEmbeddedMongoConfigJavaTextGenerator create(String lineSeparator) {
        // The class lock keeps concurrent create calls from swapping separators before the NL
        // initialiser reads nl.
        nl = lineSeparator;
        EquipamentEmbeddedMongoConfigJavaTextGenerator result = new EquipamentEmbeddedMongoConfigJavaTextGenerator();
        // Reset so that an instance made with new uses the system separator.
        nl = null;
        return result;
    }

    /** NL. */
    protected static String nl;
    /** NL. */
    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

    /** TEXT_1. */
    protected final String TEXT_1 = "package ";

    /** TEXT_2. */
    protected final String TEXT_2 = ".mongodb.config;" + NL +
        NL +
        "import java.io.IOException;" + NL +
        "import java.util.Objects;" + NL +
        NL +
        "import com.mongodb.MongoException;" + NL +
        "import com.mongodb.client.MongoClient;" + NL +
        "import org.springframework.lang.NonNull;" + NL +
        NL +
        "/**" + NL +
        " * Class EquipamentEmbeddedMongoConfig." + NL +
        " *" + NL +
        " * @author jdoe" + NL +
        " */" + NL +
        "public class EquipamentEmbeddedMongoConfig extends EquipamentMongoConfig {" + NL +
        NL +
        "  /**" + NL +
        "   * Mongo client." + NL +
        "   *" + NL +
        "   * @return mongo client" + NL +
        "   */" + NL +
        "  @Override" + NL +
        "  @NonNull" + NL +
        "  public MongoClient mongoClient() {" + NL +
        "    EmbeddedMongoFactoryBean embeddedMongoFactoryBean = new EmbeddedMongoFactoryBean();" + NL +
        "    if (mongo == null) {" + NL +
        "      try {" + NL +
        "        mongo = embeddedMongoFactoryBean.getObject();" + NL +
        "      } catch (IOException e) {" + NL +
        "        throw Objects.requireNonNull(MongoException.fromThrowable(e));" + NL +
        "      }" + NL +
        "    }" + NL +
        "    assert mongo != null;" + NL +
        "    return mongo;" + NL +
        "  }" + NL +
        "}";

    /** NL. */
    protected final String TEXT_3 = NL;

    /**
     * Generate text.
     * @param arg Argument list for the generator
     * @return String with the text generated.
     */
    @Override
    public String generate(Object... arg) {
        // arg[0] must be the group id String. It must name the same package used for the generated
        // EmbeddedMongoFactoryBean and EquipamentMongoConfig, because the generated class refers
        // to both without imports. For com.example the output begins package
        // com.example.mongodb.config;.
        final StringBuffer stringBuffer = new StringBuffer();
        String groupId = (String) arg[0];
        stringBuffer.append(TEXT_1);
        stringBuffer.append(groupId);
        stringBuffer.append(TEXT_2);
        stringBuffer.append(TEXT_3);
        return stringBuffer.toString();
    }
}
