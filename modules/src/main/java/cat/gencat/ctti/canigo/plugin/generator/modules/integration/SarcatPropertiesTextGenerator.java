/*
 * Builds the text of a properties file for the sarcat web service and its sftp access: a Catalan
 * comment header with a table of the sarcat.* and sftp.* keys, then three *.sarcat.* and three
 * *.sftp.* entries separated by an empty line. create() passes a line separator to the new
 * instance through the static nl, the instance freezes it in NL while its fields are built, and
 * generate() returns the resulting text unchanged.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class SarcatPropertiesTextGenerator implements GeneratorInterface{

  // Line separator handed over by create() while the new instance initialises its fields
  protected static String nl;

  /**
   * nl is cleared after construction so instances made with new use the system separator instead
   * of whatever was passed last. Synchronized so concurrent callers cannot overwrite nl before the
   * constructor reads it.
   */
  public static synchronized SarcatPropertiesTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    SarcatPropertiesTextGenerator result = new SarcatPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Public and final, so callers can read which separator this instance joins lines with.
   */
  public final String NL = SarcatPropertiesTextGenerator.nl == null
                    ? System.getProperties().getProperty("line.separator") : SarcatPropertiesTextGenerator.nl;
  /**
   * The empty string joined with NL between the user and sftp entries yields one empty line in the
   * output. Both password entries use the same bracketed token [PASSWORD]; generate() fills in
   * nothing, so it is written as is.
   */
  protected final String TEXT_1 = "###########################################################" + NL
                    + "#" + NL
                    + "# Arxiu de configuració del mòdul de S@RCAT" + NL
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
                    + "#     *.sarcat.url    ->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL
                    + "#                           per al entorn en el qual s'executa l'aplicació." + NL
                    + "#     dev.sarcat.url    ->  Propietat vàlida només a desenvolupament" + NL
                    + "#     test.sarcat.url   ->  Propietat vàlida només a test" + NL
                    + "#     " + NL
                    + "#     " + NL
                    + "#" + NL
                    + "# " + NL
                    + "#" + NL
                    + "# Propietat         Requerit    Descripció" + NL
                    + "# --------------------------------------------------------------" + NL
                    + "# sarcat.webservice          Si        URL del webservice de S@RCAT" + NL
                    + "# sarcat.user                Si        Usuari del webservice de S@RCAT" + NL
                    + "# sarcat.password            Si        Password del webservice de S@RCAT" + NL
                    + "# sftp.url                   No        URL del sftp de S@RCAT" + NL
                    + "# sftp.username              No        Usuari del sftp de S@RCAT" + NL
                    + "# sftp.password              No        Password del sftp de S@RCAT" + NL
                    + "#" + NL
                    + "###########################################################" + NL
                    + "# Propietats definides al job de jenkins" + NL
                    + "*.sarcat.webservice=http://registry-ws.example/ConnectorWebservice/AppJava/ConnectorWS" + NL
                    + "*.sarcat.user=[USER]" + NL
                    + "*.sarcat.password=[PASSWORD]" + NL
                    + "" + NL
                    + "*.sftp.url=registry-sftp.example" + NL
                    + "*.sftp.username=[USERNAME]" + NL
                    + "*.sftp.password=[PASSWORD]";

  /**
   * No trailing separator is appended, so the result ends right after the sftp.password value.
   */
  @Override
  public String generate(Object... arg) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
