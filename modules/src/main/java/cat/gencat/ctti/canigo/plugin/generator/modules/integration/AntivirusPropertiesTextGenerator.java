/*
 * Produces the fixed text of the antivirus properties file: a commented header explaining
 * environment-prefixed keys, then three `*.antivirus` keys. `create` sets the static `nl` just
 * long enough for the new instance's `NL` initializer to read it, then clears it. An instance made
 * with `new` therefore uses the system line separator. `generate` ignores its arguments and
 * returns `TEXT_1`, which is built once per instance from `NL`.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Emits a fixed antivirus properties template. Bracketed values are placeholders
 * written literally.
 */
public class AntivirusPropertiesTextGenerator implements GeneratorInterface{

  /**
   * Non-null only inside `create`. It hands the separator to the field initializers, which run
   * during construction and cannot take a parameter.
   */
  protected static String nl;

  /**
   * Synchronized so two concurrent calls cannot overwrite each other's separator between the set
   * and the clear. For example, `create("\n")` gives `NL` = "\n", and `nl` is null again
   * afterwards.
   */
  public static synchronized AntivirusPropertiesTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    AntivirusPropertiesTextGenerator result = new AntivirusPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Must be declared before `TEXT_1`. Initializers run in textual order, so placing `TEXT_1` first
   * would put "null" wherever a separator belongs.
   */
  public final String NL = AntivirusPropertiesTextGenerator.nl == null
                    ? System.getProperties().getProperty("line.separator") : AntivirusPropertiesTextGenerator.nl;
  /**
   * No separator follows the last key, so the text ends with `[readTimeout]`.
   */
  protected final String TEXT_1 = "###########################################################" + NL
                    + "#" + NL
                    + "# Arxiu de configuració del mòdul de Antivirus" + NL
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
                    + "#     *.antivirus.xxx    ->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més específica" + NL
                    + "#                     per al entorn en el qual s'executa l'aplicació." + NL
                    + "#     dev.antivirus.xxx  ->  Propietat vàlida només a desenvolupament" + NL
                    + "#     test.antivirus.xxx ->  Propietat vàlida només a test" + NL
                    + "#" + NL
                    + "# Propietat                     Requerit    Descripció" + NL
                    + "# ------------------------------------------------------------------------------------------" + NL
                    + "# antivirus.serverIp            Si          Adreça del servidor del motor d'escaneig" + NL
                    + "# antivirus.serverPort          Si          Port del servidor del motor d'escaneig" + NL
                    + "# antivirus.readTimeout         No          Temps màxim d'espera de la resposta (ms)" + NL
                    + "#" + NL
                    + "###########################################################" + NL
                    + "*.antivirus.serverIp=[serverIp]" + NL
                    + "*.antivirus.serverPort=[serverPort]" + NL
                    + "*.antivirus.readTimeout=[readTimeout]";

  /**
   * A new buffer is built on each call; `arg` is never read, so every call on one instance returns
   * the same text.
   */
  @Override
  public String generate(Object... arg) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
