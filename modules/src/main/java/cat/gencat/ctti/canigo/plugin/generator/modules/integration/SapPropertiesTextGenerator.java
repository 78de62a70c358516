/*
 * Generates a properties file for the sap.* connection settings: a tab-indented Catalan header
 * listing each key, whether it is required and its default, followed by six active *.sap.* entries
 * and four optional ones written as comments. Each instance fixes its line separator at
 * construction from the static nl set by create(), or else the system value, and generate()
 * appends that separator once after the text.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class SapPropertiesTextGenerator implements GeneratorInterface{

  // Line separator handed over by create() while the new instance initialises its fields
  protected static String nl;

  /**
   * nl must be set before new and cleared after: the new instance copies nl into NL during
   * construction, and leaving it set would hand the same separator to the next instance built with
   * new. The class lock serialises concurrent create() calls.
   */
  public static synchronized SapPropertiesTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    SapPropertiesTextGenerator result = new SapPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * For example, create("\n") gives NL "\n" even where the line.separator system property is
   * "\r\n".
   */
  public final String NL = SapPropertiesTextGenerator.nl == null
                    ? System.getProperties().getProperty("line.separator") : SapPropertiesTextGenerator.nl;
  /**
   * The header mixes tabs and spaces for alignment; both are copied verbatim, so editing them
   * changes the generated file. The last four entries begin with #, so a properties reader skips
   * them and the repository name, pool flag, pool name and connection count stay unset unless the
   * # is removed from the generated file.
   */
  protected final String TEXT_1 = "###########################################################" + NL
                    + "#" + NL
                    + "# Arxiu de configuració del mòdul de SAP" + NL
                    + "# ---------------------------------------" + NL
                    + "#" + NL
                    + "#\tPropietats de mòdul multientorn:" + NL
                    + "#\t\t" + NL
                    + "#\t\tFormat de la propietat:  ENTORN.MÒDUL.PROPIETAT" + NL
                    + "#\t\t\tEl concepte ENTORN és el valor de la propietat d'arranc de la màquina virtual Java informada al " + NL
                    + "#\t\t\tservidor d'aplicacions." + NL
                    + "#" + NL
                    + "#\t\t" + NL
                    + "#\t\tExemples de configuració:" + NL
                    + "#" + NL
                    + "#\t\t\t*.sap.client\t\t->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL
                    + "#\t\t\t\t\t\t\t    \t\t\t\t\tper al entorn en el qual s'executa l'aplicació." + NL
                    + "#\t\t\tdev.sap.client \t->  Propietat vàlida només a desenvolupament" + NL
                    + "#\t\t\ttest.sap.client \t->  Propietat vàlida només a test" + NL
                    + "#\t\t\t" + NL
                    + "#\t\t\t" + NL
                    + "#" + NL
                    + "#\t" + NL
                    + "#" + NL
                    + "#\tPropietat\t\t\t\t\tRequerit\t\tDescripció" + NL
                    + "#\t--------------------------------------------------------------" + NL
                    + "#\tsap.client\t \t\t\t\t\tSi\t \t\tClient" + NL
                    + "#\tsap.username\t \t\t\t\tSi\t \t\tUsuari de connexió" + NL
                    + "#\tsap.password\t \t\t\t\tSi\t \t\tPassword de connexió" + NL
                    + "#\tsap.language\t\t\t\t\tSi\t\t\tIdioma" + NL
                    + "#   sap.hostname\t\t\t\t\tSi\t\t\tNom del servidor" + NL
                    + "#   sap.systemNumber   \t\t\t\tSi\t\t\tSAP system number" + NL
                    + "#   sap.connectionPool   \t\t\tNo\t\t\tConnexió amb pool. Per defecte: true" + NL
                    + "#   sap.connectionPoolName   \t\tNo\t\t\tNom del pool. Per defecte: poolCanigoSAP" + NL
                    + "#\tsap.maxNumConnections\t\t\tNo\t\t\tNúmero de connexions màximes. Per defecte: 5" + NL
                    + "#\tsap.repositoryName\t\t\t\tNo\t\t\tNom del repository. Per defecte: ARAsoft" + NL
                    + "#" + NL
                    + "###########################################################" + NL
                    + "" + NL
                    + "*.sap.client=CLIENT" + NL
                    + "*.sap.username=USUARI_CONNEXIO" + NL
                    + "*.sap.password=PASSWORD_CONEXIO" + NL
                    + "*.sap.language=ES" + NL
                    + "*.sap.hostname=HOST_NAME" + NL
                    + "*.sap.systemNumber=SAP_SYSTEM_NUMBER" + NL
                    + "#*.sap.repositoryName=ARAsoft" + NL
                    + "#*.sap.connectionPool=true" + NL
                    + "#*.sap.connectionPoolName=poolCanigoSAP" + NL
                    + "#*.sap.maxNumConnections=5";
  /**
   * Appended after TEXT_1, whose last entry has no separator, so the file ends with a single line
   * break.
   */
  protected final String TEXT_2 = NL;

  /**
   * Ignores its arguments and returns TEXT_1 followed by TEXT_2.
   */
  @Override
  public String generate(Object... arg) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
