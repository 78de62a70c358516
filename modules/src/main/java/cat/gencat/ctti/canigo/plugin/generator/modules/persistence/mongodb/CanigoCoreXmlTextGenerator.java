/*
 * Builds the text of a Spring beans XML file, canigo-core.xml, from fixed fragments chosen by two
 * flags and a group id. A generator is obtained through create, which briefly stores the wanted
 * line separator in the shared static nl so that the instance's NL field, and through it every
 * TEXT_ fragment initialised after it, uses that separator during construction. generate then
 * joins a header comment, one of three beans bodies and a trailing separator. With JPA present the
 * body imports the persistence configurations and the JPA file, and Mongo support adds component
 * scanning of the group's mongodb.service package.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Generador del contenido del fichero {@code canigo-core.xml}.
 */
@SuppressWarnings("PMD")
public class CanigoCoreXmlTextGenerator implements GeneratorInterface {
    /**
     * Create CanigoCoreXmlTextGenerator.
     * @param lineSeparator separador de línea
     * @return CanigoCoreXmlTextGenerator
     */
    public static synchronized CanigoCoreXmlTextGenerator create(String lineSeparator) {
        // The separator goes through the static nl because field initialisers cannot receive
        // constructor arguments, and the NL initialiser reads nl while the constructor runs. The
        // class lock keeps two concurrent create calls from seeing each other's separator. A null
        // lineSeparator leaves nl null, so NL falls back to the line.separator system property.
        nl = lineSeparator;
        // Instance fields initialise in declaration order, so NL is fixed first and every TEXT_
        // fragment is built with it. For example, create with a lone line feed joins the fragments
        // with line feeds even where the platform default is a carriage return plus line feed.
        CanigoCoreXmlTextGenerator result = new CanigoCoreXmlTextGenerator();
        // Clearing nl means a generator built later with new, not through create, uses the system
        // separator rather than a leftover value.
        nl = null;
        return result;
    }

    /** NL. */
    protected static String nl;
    /** NL. */
    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

    /** TEXT_1. */
    protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"  + NL + "<!--" + NL +
        NL + "Còpia del fitxer \"cat/gencat/ctti/canigo/arch/core/config/canigo-core.xml\"" + NL + 
        "del projecte \"canigo.core\", però amb modificacions per tal d'efectuar els tests." + NL + 
        NL + "1) S'exclou la configuració de \"canigo.security\"." + NL + 
        "2) S'inclou configuració JPA específica." + NL + "3) S'agrega l'escaneig declaratiu dels serveis." + NL + 
        NL + " -->";

    /** TEXT_2. */
    protected final String TEXT_2 = NL + "<beans xmlns=\"http://www.springframework.org/schema/beans\"" + NL + 
        "  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + NL + "    xmlns:context=\"http://www.springframework.org/schema/context\"" + NL + 
        "  xsi:schemaLocation=\"http://www.springframework.org/schema/beans" + NL + 
        "           http://www.springframework.org/schema/beans/spring-beans-4.3.xsd" + NL + 
        "           http://www.springframework.org/schema/context" + NL + 
        "           http://www.springframework.org/schema/context/spring-context.xsd\">" + NL + 
        NL + "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/core/**/config/canigo-core-*.xml\"/>" + NL + 
        "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-integration-*.xml\"/>" + NL + 
        "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-web-*.xml\"/>" + NL + 
        "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-operation-*.xml\"/>" + NL + 
        NL + "  <!-- 1" + NL + 
        "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-security-*.xml\"/>" + NL + 
        "  -->" + NL + NL + "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-support-*.xml\"/>" + NL + 
        "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-persistence-*.xml\"/>" + NL + 
        NL + "  <!-- 2 -->" + NL + "  <!-- <import resource=\"classpath*:spring/*.xml\"/> -->" + NL + 
        "  <import resource=\"classpath:spring/app-custom-persistence-jpa.xml\"/>" + NL + NL + 
        "  <bean class=\"cat.gencat.ctti.canigo.arch.core.config.CanigoCoreConfig\"/>" + NL + NL + 
        "  <!-- 3 -->" + NL + "  <context:component-scan base-package=\"";

    /** TEXT_3. */
    protected final String TEXT_3 = ".service\"/>" + NL + "  <context:component-scan base-package=\"";

    /** TEXT_4. */
    protected final String TEXT_4 = ".mongodb.service\"/>" + NL + "</beans>";

    /** TEXT_5. */
    protected final String TEXT_5 = ".service\"/>" + NL + "</beans>";

    /** TEXT_6. */
    protected final String TEXT_6 = NL + "<beans xmlns=\"http://www.springframework.org/schema/beans\"" + NL + 
        "  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + NL + "    xmlns:context=\"http://www.springframework.org/schema/context\"" + NL + 
        "  xsi:schemaLocation=\"http://www.springframework.org/schema/beans" + NL + 
        "           http://www.springframework.org/schema/beans/spring-beans-4.3.xsd" + NL + 
        "           http://www.springframework.org/schema/context" + NL + 
        "           http://www.springframework.org/schema/context/spring-context.xsd\">" + NL + 
        NL + "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/core/**/config/canigo-core-*.xml\"/>" + NL + 
        "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-integration-*.xml\"/>" + NL + 
        "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-web-*.xml\"/>" + NL + 
        "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-operation-*.xml\"/>" + NL + 
        NL + "  <!-- 1" + NL + "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-security-*.xml\"/>" + NL + 
        "  -->" + NL + NL + "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-support-*.xml\"/>" + NL + 
        NL + "  <!-- 2 -->" + NL + "  <!-- <import resource=\"classpath*:spring/*.xml\"/> -->" + NL + 
        NL + "  <bean class=\"cat.gencat.ctti.canigo.arch.core.config.CanigoCoreConfig\"/>" + NL + 
        NL + "  <!-- 3 -->" + NL + "  <context:component-scan base-package=\"";

    /** TEXT_7. */
    protected final String TEXT_7 = NL + "<beans xmlns=\"http://www.springframework.org/schema/beans\"" + NL + 
        "  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + NL + "    xmlns:context=\"http://www.springframework.org/schema/context\"" + NL + 
        "  xsi:schemaLocation=\"http://www.springframework.org/schema/beans" + NL + 
        "           http://www.springframework.org/schema/beans/spring-beans-4.3.xsd" + NL + 
        "           http://www.springframework.org/schema/context" + NL + 
        "           http://www.springframework.org/schema/context/spring-context.xsd\">" + NL + 
        NL + "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/core/**/config/canigo-core-*.xml\"/>" + NL + 
        "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-integration-*.xml\"/>" + NL + 
        "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-web-*.xml\"/>" + NL + 
        "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-operation-*.xml\"/>" + NL + 
        NL + "  <!-- 1" + NL + "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-security-*.xml\"/>" + NL + 
        "  -->" + NL + NL + "  <import resource=\"classpath*:cat/gencat/ctti/canigo/arch/**/config/canigo-support-*.xml\"/>" + NL + 
        NL + "  <!-- 2 -->" + NL + "  <!-- <import resource=\"classpath*:spring/*.xml\"/> -->" + NL + 
        NL + "  <bean class=\"cat.gencat.ctti.canigo.arch.core.config.CanigoCoreConfig\"/>" + NL + 
        "</beans>";

    /** NL. */
    protected final String TEXT_8 = NL;

    /**
     * Generate text.
     * @param arg Argument list for the generator
     * @return String with the text generated.
     */
    @Override
    public String generate(Object... arg) {
        // arg must hold at least three elements: a String group id, then Boolean flags for JPA and
        // for Mongo. Too few elements throw ArrayIndexOutOfBoundsException, a wrong type throws
        // ClassCastException, and a null flag throws NullPointerException when it is unboxed in
        // the if tests.
        final StringBuffer stringBuffer = new StringBuffer();
        // The group id is appended verbatim as a package prefix, so a null value would be written
        // as the text null.
        String groupId = (String) arg[0];
        Boolean existsJpa = (Boolean) arg[1];
        Boolean withMongo = (Boolean) arg[2];
        // Every variant starts with the same XML declaration and header comment. Only the beans
        // body differs.
        stringBuffer.append(TEXT_1);
        if (existsJpa) {
            if (withMongo) {
                // JPA with Mongo: TEXT_2 ends inside an open base-package attribute, so the group
                // id goes there. TEXT_3 closes it with .service and opens a second scan, and
                // TEXT_4 closes that one with .mongodb.service. For group id com.example this
                // scans com.example.service and com.example.mongodb.service.
                stringBuffer.append(TEXT_2);
                stringBuffer.append(groupId);
                stringBuffer.append(TEXT_3);
                stringBuffer.append(groupId);
                stringBuffer.append(TEXT_4);
            } else {
                // JPA without Mongo: the body is the same, but TEXT_5 closes the single scan after
                // .service and ends the beans element.
                stringBuffer.append(TEXT_2);
                stringBuffer.append(groupId);
                stringBuffer.append(TEXT_5);
            }
        } else {
            if (withMongo) {
                // Mongo without JPA: TEXT_6 leaves out the persistence and JPA imports and opens
                // one scan. TEXT_4 completes it as the group's mongodb.service package, for
                // example com.example.mongodb.service.
                stringBuffer.append(TEXT_6);
                stringBuffer.append(groupId);
                stringBuffer.append(TEXT_4);
            } else {
                // Neither flag: TEXT_7 is a complete body with no component scan, so the group id
                // is not used.
                stringBuffer.append(TEXT_7);
            }
        }
        // Every variant ends with one separator after the closing beans tag.
        stringBuffer.append(TEXT_8);
        return stringBuffer.toString();
    }
}
