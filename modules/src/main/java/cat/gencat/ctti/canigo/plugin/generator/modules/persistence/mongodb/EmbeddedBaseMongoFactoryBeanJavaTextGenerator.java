/*
 * Produces the Java source of an abstract Spring FactoryBean that starts an embedded MongoDB
 * server, placed in the mongodb.config subpackage of a group id the caller supplies. The generated
 * class keeps the server executable and process in static fields shared by all its subclasses, and
 * it picks a loopback host and a port once, when the class loads. It starts the server in
 * initMongoServer and stops both the executable and the process in destroy. create passes the line
 * separator through the static nl so that the NL and TEXT_ fields built during construction use
 * it, and generate only splices the group id into the package declaration.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador del contenido del fichero ({@code <groupId>.mongodb.config.EmbeddedBaseMongoFactoryBean.java}).
 */
@SuppressWarnings("PMD")
public class EmbeddedBaseMongoFactoryBeanJavaTextGenerator implements GeneratorInterface {
    /**
     * Create EmbeddedBaseMongoFactoryBeanJavaTextGenerator.
     * @param lineSeparator separador de línea
     * @return EmbeddedBaseMongoFactoryBeanJavaTextGenerator
     */
    public static synchronized EmbeddedBaseMongoFactoryBeanJavaTextGenerator create(String lineSeparator) {
        // The class lock keeps concurrent create calls from overwriting each other's nl before the
        // NL initialiser has read it. A null argument makes NL fall back to the line.separator
        // system property.
        nl = lineSeparator;
        EmbeddedBaseMongoFactoryBeanJavaTextGenerator result = new EmbeddedBaseMongoFactoryBeanJavaTextGenerator();
        // Clearing nl restores the system separator for any instance created later with new.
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
        "import java.net.InetAddress;" + NL +
        NL +
        "import org.slf4j.Logger;" + NL +
        "import org.slf4j.LoggerFactory;" + NL +
        "import org.springframework.beans.factory.DisposableBean;" + NL +
        "import org.springframework.beans.factory.FactoryBean;" + NL +
        NL +
        "import de.flapdoodle.embed.mongo.MongodExecutable;" + NL +
        "import de.flapdoodle.embed.mongo.MongodProcess;" + NL +
        "import de.flapdoodle.embed.mongo.MongodStarter;" + NL +
        "import de.flapdoodle.embed.mongo.config.MongodConfig;" + NL +
        "import de.flapdoodle.embed.mongo.config.Net;" + NL +
        "import de.flapdoodle.embed.mongo.distribution.IFeatureAwareVersion;" + NL +
        "import de.flapdoodle.embed.mongo.distribution.Version;" + NL +
        "import de.flapdoodle.embed.process.runtime.Network;" + NL +
        NL +
        "/**" + NL +
        " * The type Embedded base mongo factory bean." + NL +
        " *" + NL +
        " * @param <E> the type parameter" + NL +
        " * @author jdoe" + NL +
        " */" + NL +
        "public abstract class EmbeddedBaseMongoFactoryBean<E> implements FactoryBean<E>, DisposableBean {" + NL +
        "  /**" + NL +
        "   * The constant EMBEDDED_HOST." + NL +
        "   */" + NL +
        "  protected static final String EMBEDDED_HOST = InetAddress.getLoopbackAddress().getHostAddress();" + NL +
        "  /**" + NL +
        "   * The constant EMBEDDED_PORT." + NL +
        "   */" + NL +
        "  protected static final int EMBEDDED_PORT = getPort();" + NL +
        "  /**" + NL +
        "   * The constant EMBEDDED_TEST_URI." + NL +
        "   */" + NL +
        "  protected static final String EMBEDDED_TEST_URI = \"mongodb://\" + EMBEDDED_HOST + \":\" + EMBEDDED_PORT + \"/canigo\";" + NL +
        "  /**" + NL +
        "   * The constant mongodExecutable." + NL +
        "   */" + NL +
        "  protected static MongodExecutable mongodExecutable;" + NL +
        "  /**" + NL +
        "   * The constant mongoProcess." + NL +
        "   */" + NL +
        "  protected static MongodProcess mongoProcess;" + NL +
        NL +
        "  private static final Logger LOG = LoggerFactory.getLogger(EmbeddedBaseMongoFactoryBean.class);" + NL +
        "  private static final IFeatureAwareVersion version = Version.Main.V5_0;" + NL +
        NL +
        "  /**" + NL +
        "   * Gets port." + NL +
        "   *" + NL +
        "   * @return the port" + NL +
        "   */" + NL +
        "  protected static int getPort() {" + NL +
        "    try {" + NL +
        "      return Network.freeServerPort(InetAddress.getLoopbackAddress(), 62560);" + NL +
        "    } catch (IOException ex) {" + NL +
        "      LoggerFactory.getLogger(EmbeddedBaseMongoFactoryBean.class).error(\"Needed free port\");" + NL +
        "      return 27017;" + NL +
        "    }" + NL +
        "  }" + NL +
        NL +
        "  @Override" + NL +
        "  public void destroy() {" + NL +
        "    if (mongodExecutable != null) {" + NL +
        "      LOG.info(\"Stopping embedded MongoDB instance\");" + NL +
        "      mongodExecutable.stop();" + NL +
        "      mongoProcess.stop();" + NL +
        "    }" + NL +
        "  }" + NL +
        NL +
        "  /**" + NL +
        "   * Init mongo server." + NL +
        "   *" + NL +
        "   * @throws IOException the io exception" + NL +
        "   */" + NL +
        "  protected synchronized void initMongoServer() throws IOException {" + NL +
        "    MongodConfig mongodConfig = MongodConfig.builder().version(version)" + NL +
        "      .net(new Net(EMBEDDED_HOST, EMBEDDED_PORT, Network.localhostIsIPv6())).build();" + NL +
        NL +
        "    mongodExecutable = MongodStarter.getDefaultInstance().prepare(mongodConfig);" + NL +
        "    mongoProcess = mongodExecutable.start();" + NL +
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
        // arg[0] must be the group id String. An empty arg throws ArrayIndexOutOfBoundsException,
        // and a value that is not a String throws ClassCastException. The output depends on no
        // other argument.
        final StringBuffer stringBuffer = new StringBuffer();
        String groupId = (String) arg[0];
        stringBuffer.append(TEXT_1);
        stringBuffer.append(groupId);
        stringBuffer.append(TEXT_2);
        // A final separator is appended after the closing brace of the generated class.
        stringBuffer.append(TEXT_3);
        return stringBuffer.toString();
    }
}
