/*
 * Produces the Java source of a FactoryBean for a reactive-streams MongoDB client, which shares
 * the embedded server held in the generated base class's static fields. It differs from the
 * synchronous variant only in the imported client types and the class name. Both generated
 * factories therefore start the server once, on the first getObject that finds no executable, and
 * reuse it afterwards. create sets the line separator and generate inserts the group id into the
 * package declaration.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador del contenido del fichero ({@code <groupId>.mongodb.config.EmbeddedReactiveMongoFactoryBean.java}).
 */
@SuppressWarnings("PMD")
public class EmbeddedReactiveMongoFactoryBeanJavaTextGenerator implements GeneratorInterface {
    /**
     * Create EmbeddedReactiveMongoFactoryBeanJavaTextGenerator.
     * @param lineSeparator separador de línea
     * @return EmbeddedReactiveMongoFactoryBeanJavaTextGenerator
     */
    public static synchronized EmbeddedReactiveMongoFactoryBeanJavaTextGenerator create(String lineSeparator) {
        // Setting nl under the class lock lets the NL initialiser pick up this separator. A null
        // argument falls back to the line.separator system property.
        nl = lineSeparator;
        EmbeddedReactiveMongoFactoryBeanJavaTextGenerator result = new EmbeddedReactiveMongoFactoryBeanJavaTextGenerator();
        // Cleared so that later direct construction does not inherit this separator.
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
        NL +
        "import org.slf4j.Logger;" + NL +
        "import org.slf4j.LoggerFactory;" + NL +
        NL +
        "import com.mongodb.reactivestreams.client.MongoClient;" + NL +
        "import com.mongodb.reactivestreams.client.MongoClients;" + NL +
        NL +
        "/**" + NL +
        " * Class EmbeddedReactorMongoFactoryBean." + NL +
        " *" + NL +
        " * @author jdoe" + NL +
        " */" + NL +
        "public class EmbeddedReactiveMongoFactoryBean extends EmbeddedBaseMongoFactoryBean<MongoClient> {" + NL +
        NL +
        "  private static final Logger LOG = LoggerFactory.getLogger(EmbeddedReactiveMongoFactoryBean.class);" + NL +
        NL +
        "  @Override" + NL +
        "  public synchronized MongoClient getObject() throws IOException {" + NL +
        "    if (mongodExecutable == null) {" + NL +
        "      LOG.info(\"Starting embedded MongoDB instance\");" + NL +
        "      initMongoServer();" + NL +
        "    }" + NL +
        "    return MongoClients.create(EMBEDDED_TEST_URI);" + NL +
        "  }" + NL +
        NL +
        "  @Override" + NL +
        "  public Class<?> getObjectType() {" + NL +
        "    return MongoClient.class;" + NL +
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
        // arg[0] must be the group id String, so com.example produces package
        // com.example.mongodb.config;. Any further arguments are ignored, and an empty arg throws
        // ArrayIndexOutOfBoundsException.
        final StringBuffer stringBuffer = new StringBuffer();
        String groupId = (String) arg[0];
        stringBuffer.append(TEXT_1);
        stringBuffer.append(groupId);
        // TEXT_2 supplies the rest of the file, including the class that extends the generated
        // base bean, and TEXT_3 adds a trailing separator.
        stringBuffer.append(TEXT_2);
        stringBuffer.append(TEXT_3);
        return stringBuffer.toString();
    }
}
