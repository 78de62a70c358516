/*
 * Produces the Java source of a concrete FactoryBean for a synchronous MongoDB client, built on
 * the generated embedded base factory bean in the group's mongodb.config package. The generated
 * getObject starts the embedded server only while the shared static executable is still null. It
 * then returns a new client for the base class's test URI on each call. Construction through
 * create and text assembly follow the same pattern as the other generators here.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador del contenido del fichero ({@code <groupId>.mongodb.config.EmbeddedMongoFactoryBean.java}).
 */
@SuppressWarnings("PMD")
public class EmbeddedMongoFactoryBeanJavaTextGenerator implements GeneratorInterface {
    /**
     * Create EmbeddedMongoFactoryBeanJavaTextGenerator.
     * @param lineSeparator separador de línea
     * @return EmbeddedMongoFactoryBeanJavaTextGenerator
     */
    public static synchronized EmbeddedMongoFactoryBeanJavaTextGenerator create(String lineSeparator) {
        // The static nl carries the separator into the NL field initialiser during construction.
        // The class lock stops concurrent create calls from mixing separators.
        nl = lineSeparator;
        EmbeddedMongoFactoryBeanJavaTextGenerator result = new EmbeddedMongoFactoryBeanJavaTextGenerator();
        // Reset so that instances made with new use the system line.separator.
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
        "import com.mongodb.client.MongoClient;" + NL + 
        "import com.mongodb.client.MongoClients;" + NL + 
        NL + 
        "/**" + NL + 
        " * The type Embedded mongo factory bean." + NL + 
        " *" + NL + 
        " * @author jdoe" + NL + 
        " */" + NL + 
        "public class EmbeddedMongoFactoryBean extends EmbeddedBaseMongoFactoryBean<MongoClient> {" + NL + 
        NL + 
        "  private static final Logger LOG = LoggerFactory.getLogger(EmbeddedMongoFactoryBean.class);" + NL + 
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
        // Only arg[0], the group id String, is read. It is written straight after package, so
        // com.example gives package com.example.mongodb.config;. This must match the package where
        // the base class is generated, because the generated class extends it without an import.
        final StringBuffer stringBuffer = new StringBuffer();
        String groupId = (String) arg[0];
        stringBuffer.append(TEXT_1);
        stringBuffer.append(groupId);
        stringBuffer.append(TEXT_2);
        stringBuffer.append(TEXT_3);
        return stringBuffer.toString();
    }
}
