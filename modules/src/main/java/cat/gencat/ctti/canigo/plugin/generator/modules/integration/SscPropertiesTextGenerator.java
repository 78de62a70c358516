/*
 * Produces a fixed configuration file for the ssc properties. It starts with a Catalan comment
 * header that explains the ENTORN.MÒDUL.PROPIETAT key format for several environments and lists
 * the required keys. Wildcard-environment entries for host, distinguished name, depositary and
 * role follow, and the last three are bracketed placeholders. The static create factory fixes the
 * line separator that joins every segment before generate emits the text.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class SscPropertiesTextGenerator implements GeneratorInterface{

  protected static String nl;
  /**
   * Synchronized because nl is a single static slot: the set, construct and clear steps must not
   * interleave with another create call, or an instance could capture another caller's separator.
   * Resetting to null means a direct new uses line.separator.
   */
  public static synchronized SscPropertiesTextGenerator create(String lineSeparator)
  {
    // NL reads nl while the instance is being built
    nl = lineSeparator;
    SscPropertiesTextGenerator result = new SscPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Instance initializers run in declaration order, so NL has to be declared before TEXT_1, which
   * concatenates it between every header and property line.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "###########################################################" + NL + "#" + NL + "# Arxiu de configuració del mòdul de SSC" + NL + "# --------------------------------------" + NL + "#" + NL + "# Propietats de mòdul multientorn:" + NL + "#   " + NL + "#   Format de la propietat:  ENTORN.MÒDUL.PROPIETAT" + NL + "#     El concepte ENTORN és el valor de la propietat d'arranc de la màquina virtual Java informada al " + NL + "#     servidor d'aplicacions." + NL + "#" + NL + "#   Exemples de configuració:" + NL + "#" + NL + "#     *.ssc.xxx   ->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL + "#                           per al entorn en el qual s'executa l'aplicació." + NL + "#     dev.ssc.xxx   ->  Propietat vàlida només a desenvolupament" + NL + "#     test.ssc.xxx  ->  Propietat vàlida només a test" + NL + "#" + NL + "#" + NL + "# Propietat                     Requerit    Descripció" + NL + "# ------------------------------------------------------------------------------------------" + NL + "# ssc.host                      Si        Host del servei SSC" + NL + "# ssc.distinguishedname         Si        Identificador del certificat utilitzat pel connector per accedir a la plataforma SSC" + NL + "# ssc.dipositari                Si        Ens d'usuari utilitzat pel connector per accedir a la plataforma SSC" + NL + "# ssc.rol                       Si        Rol d'usuari utilitzat pel connector per accedir a la plataforma SSC " + NL + "#" + NL + "###########################################################" + NL + "# URL SSC" + NL + "*.ssc.host=https://ssc.preproduccio.catcert.cat:8443/trustedx-sgw/SignCert" + NL + "# Aplicació de proves" + NL + "*.ssc.distinguishedname=[distinguishedname]" + NL + "# Ens" + NL + "*.ssc.dipositari=[dipositari]" + NL + "# Rol d'usuari" + NL + "*.ssc.rol=[rol]";
  
  @Override
  public String generate(Object... arg)
  {
    // The arguments are ignored, so every call on an instance returns identical text.
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
