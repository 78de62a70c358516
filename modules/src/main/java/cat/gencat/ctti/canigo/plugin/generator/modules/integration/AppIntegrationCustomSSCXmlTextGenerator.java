/*
 * Builds a fixed Spring beans XML document that declares one bean, sscService, whose host,
 * distinguishedname, dipositari and rol properties are written as ${ssc.*} expressions. An
 * instance takes its line separator once, at construction, from the static nl that create() sets,
 * and every generate() call returns the same text joined with it.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class AppIntegrationCustomSSCXmlTextGenerator implements GeneratorInterface{

  // Line separator handed over by create() while the new instance initialises its fields
  protected static String nl;

  /**
   * Sets nl, constructs, then clears nl. The lock on the class keeps two create() calls from
   * interleaving, so each instance reads the separator its own caller passed. Passing null gives
   * the system separator.
   */
  public static synchronized AppIntegrationCustomSSCXmlTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    AppIntegrationCustomSSCXmlTextGenerator result = new AppIntegrationCustomSSCXmlTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Read once per instance; a plain new outside create() finds nl null and takes the
   * line.separator system property, e.g. "\r\n". NL is declared before TEXT_1 because instance
   * initialisers run top to bottom and TEXT_1 reads NL.
   */
  public final String NL = AppIntegrationCustomSSCXmlTextGenerator.nl == null
                    ? System.getProperties().getProperty("line.separator") : AppIntegrationCustomSSCXmlTextGenerator.nl;
  /**
   * The prolog announces UTF-8 and the description holds a non-ASCII letter, so whoever writes
   * this string out must encode it as UTF-8 for the declaration to match the bytes.
   */
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL
                    + "<beans xmlns=\"http://www.springframework.org/schema/beans\"" + NL
                    + "\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + NL
                    + "\txsi:schemaLocation=\"http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans-4.3.xsd\">" + NL
                    + "\t" + NL
                    + "\t" + NL
                    + "  <bean id=\"sscService\" class=\"cat.gencat.ctti.canigo.arch.integration.ssc.impl.SscConnectorImpl\">" + NL
                    + "" + NL
                    + "    <description>" + NL
                    + "      SSC Service for Canigó 3.6" + NL
                    + "    </description>" + NL
                    + "" + NL
                    + "    <property name=\"host\" value=\"${ssc.host}\" />" + NL
                    + "    <property name=\"distinguishedname\" value=\"${ssc.distinguishedname}\" />" + NL
                    + "    <property name=\"dipositari\" value=\"${ssc.dipositari}\" />" + NL
                    + "    <property name=\"rol\" value=\"${ssc.rol}\" />" + NL
                    + "  </bean>" + NL
                    + "" + NL
                    + "</beans>";
  protected final String TEXT_2 = NL;

  /**
   * Arguments are ignored; the result is TEXT_1 then TEXT_2, so the document ends with exactly one
   * line separator after </beans>.
   */
  @Override
  public String generate(Object... arg) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
