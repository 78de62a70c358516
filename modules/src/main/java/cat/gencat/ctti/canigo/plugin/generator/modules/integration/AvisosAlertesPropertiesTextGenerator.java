/*
 * Produces the text of a properties file for the avisosalertes keys: a block of # comment lines in
 * Catalan describing the environment-prefixed key format, then seven *.avisosalertes.* entries
 * with fixed values. The line separator is fixed per instance when its fields are built, taken
 * from create()'s argument or else the system property, and generate() only returns the prepared
 * text.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class AvisosAlertesPropertiesTextGenerator implements GeneratorInterface{

  // Line separator handed over by create() while the new instance initialises its fields
  protected static String nl;

  /**
   * Order is set, construct, clear: the constructor runs the field initialisers that read nl, and
   * clearing it afterwards stops the value reaching instances made by new. Synchronized on the
   * class so concurrent create() calls cannot swap each other's separator between the set and the
   * construction.
   */
  public static synchronized AvisosAlertesPropertiesTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    AvisosAlertesPropertiesTextGenerator result = new AvisosAlertesPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * With create("\n") this is "\n"; with create(null) or a plain new it is the line.separator
   * system property.
   */
  public final String NL = AvisosAlertesPropertiesTextGenerator.nl == null
                    ? System.getProperties().getProperty("line.separator") : AvisosAlertesPropertiesTextGenerator.nl;
  /**
   * Lines starting with # are comments in the properties format, so only the seven *.avisosalertes
   * entries at the end become keys. By the header's own text, the * prefix makes each value hold
   * in every environment unless a more specific prefix such as dev. is set.
   */
  protected final String TEXT_1 = "###########################################################" + NL
                    + "#" + NL
                    + "# Arxiu de configuració del módul de S@ARCAT" + NL
                    + "# ---------------------------------------" + NL
                    + "#" + NL
                    + "# Propietats de módul multientorn:" + NL
                    + "#" + NL
                    + "#   Format de la propietat:  ENTORN.módul.PROPIETAT" + NL
                    + "#     El concepte ENTORN és el valor de la propietat d'arranc de la màquina virtual Java informada al" + NL
                    + "#     servidor d'aplicacions." + NL
                    + "#" + NL
                    + "#   Exemples de configuració:" + NL
                    + "#" + NL
                    + "#     *.sarcat.xxx    ->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més específica" + NL
                    + "#                           per al entorn en el qual s'executa l'aplicació." + NL
                    + "#     dev.sarcat.xxx  ->  Propietat vàlida només a desenvolupament" + NL
                    + "#     test.sarcat.xxx   ->  Propietat vàlida només a test" + NL
                    + "#" + NL
                    + "#" + NL
                    + "# Propietat                     Requerit    Descripció" + NL
                    + "# ------------------------------------------------------------------------------------------" + NL
                    + "# notificacions.electroniques.urlPica         Si      URL del servei de la PICA" + NL
                    + "# notificacions.electroniques.picaServiceBeanName   No      Nom del bean de Spring per a PICA." + NL
                    + "#                                 Per defecte: picaService" + NL
                    + "#" + NL
                    + "###########################################################" + NL
                    + "#Propietats definides job de jenkins" + NL
                    + "*.avisosalertes.pica.nifEmisor=NIF_EMISOR" + NL
                    + "*.avisosalertes.pica.nomEmisor=NOM_EMISOR" + NL
                    + "*.avisosalertes.pica.finalitat=FINALITAT" + NL
                    + "*.avisosalertes.pica.url=http://integration-gateway.example/pica_cataleg/AppJava/services/" + NL
                    + "*.avisosalertes.nomFuncionari=NOM_FUNCIONARI" + NL
                    + "*.avisosalertes.nifFuncionari=NIF_FUNCIONARI" + NL
                    + "*.avisosalertes.emailFuncionari=EMAIL_FUNCIONARI";

  /**
   * Arguments are ignored and no separator is appended, so the returned text ends right after the
   * emailFuncionari value with no trailing line break.
   */
  @Override
  public String generate(Object... arg) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
