/*
 * Emits a properties file for padro keys: a Catalan comment header that tables the padro.*
 * settings, then seven *.padro.* entries whose values are bracketed tokens or a fixed service URL.
 * generate() returns the text built during construction without reading its arguments, so each
 * instance always gives the same string. The separator is chosen per instance through the static
 * nl handoff in create().
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class PadroPropertiesTextGenerator implements GeneratorInterface{

  // Line separator handed over by create() while the new instance initialises its fields
  protected static String nl;

  /**
   * Works because field initialisers run inside the constructor call: nl must hold the caller's
   * separator at that moment, and it is reset to null right after. Synchronized so a second
   * create() on this class waits until the first has cleared nl.
   */
  public static synchronized PadroPropertiesTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    PadroPropertiesTextGenerator result = new PadroPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Falls back to the line.separator system property when nl is null, which is the case for
   * create(null) and for any instance made with new.
   */
  public final String NL = PadroPropertiesTextGenerator.nl == null
                    ? System.getProperties().getProperty("line.separator") : PadroPropertiesTextGenerator.nl;
  /**
   * Built once per instance by repeated concatenation with NL; a separator of "\r\n" puts "\r\n"
   * between every line, including the empty line inside the header. Entries such as
   * *.padro.pica.nifEmisor=[nifEmisor] are written with the brackets exactly as shown, since
   * generate() does no substitution.
   */
  protected final String TEXT_1 = "###########################################################" + NL
                    + "#" + NL
                    + "# Arxiu de configuració del mòdul de S@ARCAT" + NL
                    + "# ---------------------------------------" + NL
                    + "#" + NL
                    + "#   Propietats de mòdul multientorn:" + NL
                    + "#       " + NL
                    + "#       Format de la propietat:  ENTORN.MÒDUL.PROPIETAT" + NL
                    + "#           El concepte ENTORN és el valor de la propietat d'arranc de la màquina virtual Java informada al " + NL
                    + "#           servidor d'aplicacions." + NL
                    + "#" + NL
                    + "#       Exemples de configuració:" + NL
                    + "#" + NL
                    + "#           *.sarcat.xxx        ->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL
                    + "#                                                   per al entorn en el qual s'executa l'aplicació." + NL
                    + "#           dev.sarcat.xxx  ->  Propietat vàlida només a desenvolupament" + NL
                    + "#           test.sarcat.xxx     ->  Propietat vàlida només a test" + NL
                    + "#" + NL
                    + "#" + NL
                    + "#   Propietat                         Requerit        Descripció" + NL
                    + "#   ------------------------------------------------------------------------------------------" + NL
                    + "#   padro.nifEmisor                     Si      NIF de l'emisor" + NL
                    + "#   padro.nomEmisor                     Si      Nom de l'emisor" + NL
                    + "#   padro.finalitat                     No      Finalitat de l'execució de les crides a PICA" + NL
                    + "#   padro.url                           Si      URL del servei de la PICA" + NL
                    + "#   padro.nomFuncionari                 No      Nom del funcionari" + NL
                    + "#   padro.nifFuncionari                 No      Nif del funcionari" + NL
                    + "#   padro.emailFuncionari               No      Email del funcionari" + NL
                    + "" + NL
                    + "#" + NL
                    + "###########################################################" + NL
                    + "#Propietats definides la job de jenkins" + NL
                    + "*.padro.pica.nifEmisor=[nifEmisor]" + NL
                    + "*.padro.pica.nomEmisor=[nomEmisor]" + NL
                    + "*.padro.pica.finalitat=[finalitat]" + NL
                    + "*.padro.pica.url=http://integration-gateway.example/pica_cataleg/AppJava/services/" + NL
                    + "*.padro.nomFuncionari=[nomFuncionari]" + NL
                    + "*.padro.nifFuncionari=[nifFuncionari]" + NL
                    + "*.padro.emailFuncionari=[emailFuncionari]";

  /**
   * The StringBuffer holds only TEXT_1, so the result is that text unchanged, ending without a
   * final line separator after the emailFuncionari entry.
   */
  @Override
  public String generate(Object... arg) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
