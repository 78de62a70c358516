/*
 * Produces the fixed text of `pica.properties`: a commented header listing the required keys, then
 * four `*.pica` keys. Three of them keep bracketed placeholders, and the service URL has a fixed
 * value. `create` puts the chosen line separator in the static `nl` only while the new instance
 * initializes `NL`, then clears it, so instances made with `new` fall back to the system
 * separator. `generate` ignores its arguments and returns `TEXT_1`, built once per instance.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Emits a fixed PICA properties template, shared by the modules that call PICA. Bracketed values
 * are placeholders written literally.
 */
public class PicaPropertiesTextGenerator implements GeneratorInterface{

  /**
   * Read only by the `NL` initializer during construction. It is non-null only while `create` is
   * running.
   */
  protected static String nl;

  /**
   * Synchronized so concurrent calls cannot leak one caller's separator into another's instance.
   * For example, `create("\r\n")` ends every line of `TEXT_1` with CRLF and leaves `nl` null
   * afterwards.
   */
  public static synchronized PicaPropertiesTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    PicaPropertiesTextGenerator result = new PicaPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Must precede `TEXT_1`, since field initializers run top to bottom. If `TEXT_1` came first, it
   * would contain "null" in place of each separator.
   */
  public final String NL = PicaPropertiesTextGenerator.nl == null
                    ? System.getProperties().getProperty("line.separator") : PicaPropertiesTextGenerator.nl;
  /**
   * The text ends with the URL value, with no trailing separator.
   */
  protected final String TEXT_1 = "###########################################################" + NL
                    + "#" + NL
                    + "# Arxiu de configuració del mòdul de PICA" + NL
                    + "# ---------------------------------------" + NL
                    + "#" + NL
                    + "# Propietats de mòdul multientorn:" + NL
                    + "#" + NL
                    + "#   Format de la propietat:  ENTORN.MÒDUL.PROPIETAT" + NL
                    + "#     El concepte ENTORN és el valor de la propietat d'arranc de la màquina virtual Java informada al" + NL
                    + "#     servidor d'aplicacions." + NL
                    + "#" + NL
                    + "#   Exemples de configuració:" + NL
                    + "#" + NL
                    + "#     *.pica.xxx    ->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més específica" + NL
                    + "#                     per al entorn en el qual s'executa l'aplicació." + NL
                    + "#     dev.pica.xxx  ->  Propietat vàlida només a desenvolupament" + NL
                    + "#     test.pica.xxx ->  Propietat vàlida només a test" + NL
                    + "#" + NL
                    + "# Propietat                     Requerit    Descripció" + NL
                    + "# ------------------------------------------------------------------------------------------" + NL
                    + "# pica.nifEmisor                Si          NIF de l'emisor" + NL
                    + "# pica.nomEmisor                Si          Nom de l'emisor" + NL
                    + "# pica.finalitat                Si          Finalitat de les peticions a PICA" + NL
                    + "# pica.url                      Si          URL del servei de la PICA" + NL
                    + "#" + NL
                    + "###########################################################" + NL
                    + "*.pica.nifEmisor=[nifEmisor]" + NL
                    + "*.pica.nomEmisor=[nomEmisor]" + NL
                    + "*.pica.finalitat=[finalitat]" + NL
                    + "*.pica.url=http://integration-gateway.example/pica_cataleg/AppJava/services/";

  /**
   * Builds a fresh buffer on each call; `arg` is unused, so the result is the same whatever is
   * passed.
   */
  @Override
  public String generate(Object... arg) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
