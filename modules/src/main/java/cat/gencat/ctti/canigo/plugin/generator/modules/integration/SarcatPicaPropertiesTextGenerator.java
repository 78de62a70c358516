/*
 * Produces a properties file for sarcat access: a tab-aligned Catalan header documenting the
 * sarcat.* keys, then nine *.sarcat.* entries holding fixed values, a service URL or bracketed
 * tokens. The line separator is captured per instance during construction, via the static nl that
 * create() sets briefly, and generate() returns the prepared text followed by one more separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class SarcatPicaPropertiesTextGenerator implements GeneratorInterface{

  // Line separator handed over by create() while the new instance initialises its fields
  protected static String nl;

  /**
   * The set-construct-clear sequence is needed because NL is filled in while new runs; under the
   * class lock no other create() can change nl in between. A null argument leaves NL at the system
   * line separator.
   */
  public static synchronized SarcatPicaPropertiesTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    SarcatPicaPropertiesTextGenerator result = new SarcatPicaPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * nl is read only during field initialisation, so later changes to nl do not affect this
   * instance.
   */
  public final String NL = SarcatPicaPropertiesTextGenerator.nl == null
                    ? System.getProperties().getProperty("line.separator") : SarcatPicaPropertiesTextGenerator.nl;
  /**
   * This text ends with NL after the last entry, so together with TEXT_2 the output ends with two
   * separators, that is, an empty final line.
   */
  protected final String TEXT_1 = "###########################################################" + NL
                    + "#" + NL
                    + "# Arxiu de configuració del mòdul de S@RCAT" + NL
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
                    + "#\t\t\t*.sarcat.url\t\t->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL
                    + "#\t\t\t\t\t\t\t    \t\t\t\t\tper al entorn en el qual s'executa l'aplicació." + NL
                    + "#\t\t\tdev.sarcat.url \t\t->  Propietat vàlida només a desenvolupament" + NL
                    + "#\t\t\ttest.sarcat.url \t->  Propietat vàlida només a test" + NL
                    + "#\t\t\t" + NL
                    + "#\t\t\t" + NL
                    + "#" + NL
                    + "#\t" + NL
                    + "#" + NL
                    + "#\tPropietat\t\t\t\t\tRequerit\t\tDescripció" + NL
                    + "#\t--------------------------------------------------------------" + NL
                    + "#\tsarcat.urlPica\t \t\t\t\tSi\t \t\t\tURL de la pica" + NL
                    + "#\tsarcat.finalitat \t\t\t\tSi\t \t\t\tFinalitat de les peticions" + NL
                    + "#\tsarcat.usuari\t \t\t\t\tSi\t \t\t\tUsuari de S@rcat" + NL
                    + "#\tsarcat.password\t \t\t\t\tSi\t \t\t\tPassword de S@rcat" + NL
                    + "#" + NL
                    + "###########################################################" + NL
                    + "*.sarcat.finalitat=TEST" + NL
                    + "*.sarcat.urlPica=http://integration-gateway-two.example/pica_cataleg/AppJava/services/" + NL
                    + "*.sarcat.usuari=USUARI_SARCAT" + NL
                    + "*.sarcat.password=PASSWORD_SARCAT" + NL
                    + "*.sarcat.nifEmisor=[nifEmisor]" + NL
                    + "*.sarcat.nomEmisor=[nomEmisor]" + NL
                    + "*.sarcat.nomFuncionari=[nomFuncionari]" + NL
                    + "*.sarcat.nifFuncionari=[nifFuncionari]" + NL
                    + "*.sarcat.emailFuncionari=[emailFuncionari]" + NL;
  protected final String TEXT_2 = NL;

  /**
   * Arguments are ignored; with create("\n") the result is TEXT_1 followed by "\n", ending in
   * "[emailFuncionari]\n\n".
   */
  @Override
  public String generate(Object... arg) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
