/*
 * Produces the text of a PSIS module properties file. The text opens with a Catalan comment header
 * that explains the ENTORN.MÒDUL.PROPIETAT key format and lists the two required keys. After the
 * header come those two keys under the all-environments prefix, each with a bracketed placeholder
 * value. Callers get an instance through create, which fixes the line separator used at every
 * break. They then call generate, which ignores its arguments and returns the same text on each
 * call.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Emits a fixed PSIS properties template. Bracketed values are placeholders
 * written literally.
 */
public class PsisPropertiesTextGenerator implements GeneratorInterface{

  /**
   * Hand-off slot that is read only while a constructor runs; create fills it just before
   * constructing and clears it right after, so the value lives on only in the instance's NL.
   */
  protected static String nl;

  /**
   * Synchronized because the separator travels through a shared static field; two concurrent calls
   * could otherwise build instances with each other's separator.
   */
  public static synchronized PsisPropertiesTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    PsisPropertiesTextGenerator result = new PsisPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Must stay above TEXT_1, because instance initializers run in source order; below it, TEXT_1
   * would concatenate the text null at each break. A null nl, from create(null) or a plain new,
   * falls back to the line.separator system property.
   */
  public final String NL = PsisPropertiesTextGenerator.nl == null
                    ? System.getProperties().getProperty("line.separator") : PsisPropertiesTextGenerator.nl;
  /**
   * The last line has no trailing separator, so the output ends right after the nomAplicacio
   * placeholder.
   */
  protected final String TEXT_1 = "###########################################################" + NL
                    + "#" + NL
                    + "# Arxiu de configuració del mòdul de PSIS" + NL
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
                    + "#     *.psis.xxx    ->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més específica" + NL
                    + "#                     per al entorn en el qual s'executa l'aplicació." + NL
                    + "#     dev.psis.xxx  ->  Propietat vàlida només a desenvolupament" + NL
                    + "#     test.psis.xxx ->  Propietat vàlida només a test" + NL
                    + "#" + NL
                    + "# Propietat                     Requerit    Descripció" + NL
                    + "# ------------------------------------------------------------------------------------------" + NL
                    + "# psis.url                      Si          URL del servei de validació de signatures i certificats" + NL
                    + "# psis.nomAplicacio             Si          Nom de l'aplicació que fa les peticions" + NL
                    + "#" + NL
                    + "###########################################################" + NL
                    + "*.psis.url=[url]" + NL
                    + "*.psis.nomAplicacio=[nomAplicacio]";

  @Override
  public String generate(Object... arg) {
    StringBuffer stringBuffer = new StringBuffer();
    // The whole template goes out in one append; the arguments are never read, so calling with
    // none is fine.
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
