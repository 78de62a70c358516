/*
 * Produces a properties file for the sgde.* service endpoints: a Catalan comment header describing
 * the key format and the two required keys, then *.sgde.forms.wsdl.url and *.sgde.std.wsdl.url
 * with fixed WSDL addresses. The separator is chosen when an instance is built, from create()'s
 * argument or the system property, and generate() returns the same prepared text on every call.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class SgdePropertiesTextGenerator implements GeneratorInterface{

  // Line separator handed over by create() while the new instance initialises its fields
  protected static String nl;

  /**
   * Relies on NL being initialised during construction: nl is set first, read by the initialiser,
   * then cleared. The class lock keeps these three steps together across threads calling create().
   */
  public static synchronized SgdePropertiesTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    SgdePropertiesTextGenerator result = new SgdePropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Both create(null) and a plain new end up with the line.separator system property here.
   */
  public final String NL = SgdePropertiesTextGenerator.nl == null
                    ? System.getProperties().getProperty("line.separator") : SgdePropertiesTextGenerator.nl;
  /**
   * Only the final two lines, which do not start with #, define keys; the ?wsdl query suffix is
   * part of each value.
   */
  protected final String TEXT_1 = "###########################################################" + NL
                    + "#" + NL
                    + "# Arxiu de configuració del mòdul de SGDE" + NL
                    + "# ---------------------------------------" + NL
                    + "#" + NL
                    + "# Propietats de mòdul multientorn:" + NL
                    + "#   " + NL
                    + "#   Format de la propietat:  ENTORN.MÒDUL.PROPIETAT" + NL
                    + "#     El concepte ENTORN és el valor de la propietat d'arranc de la màquina virtual Java informada al " + NL
                    + "#     servidor d'aplicacions." + NL
                    + "#" + NL
                    + "#   " + NL
                    + "#   Exemples de configuració:" + NL
                    + "#" + NL
                    + "#     *.sgde.forms.wsdl.url ->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL
                    + "#                 per al entorn en el qual s'executa l'aplicació." + NL
                    + "#     dev.sgde.forms.wsdl.url ->  Propietat vàlida només a desenvolupament" + NL
                    + "#     test.sgde.forms.wsdl.url -> Propietat vàlida només a test" + NL
                    + "#     " + NL
                    + "#     " + NL
                    + "#" + NL
                    + "# " + NL
                    + "#" + NL
                    + "# Propietat              Requerit   Descripció" + NL
                    + "# --------------------------------------------------------------" + NL
                    + "# sgde.forms.wsdl.url           Si      Url del servei de renderització i extracció de formularis de la plataforma." + NL
                    + "# sgde.std.wsdl.url           Si      Url del servei de transformació de documents de la plataforma." + NL
                    + "#" + NL
                    + "# " + NL
                    + "# " + NL
                    + "###########################################################" + NL
                    + "*.sgde.forms.wsdl.url=http://forms-service.example/ServeisInvocacio/serveis/ServeisInvocacioV2?wsdl" + NL
                    + "*.sgde.std.wsdl.url=http://documents-service.example/ServeisInvocacioSTD/services/ServeisSTDV2?wsdl";

  /**
   * Arguments are ignored and no separator follows TEXT_1, so the output stops after the std URL
   * without a line break.
   */
  @Override
  public String generate(Object... arg) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
