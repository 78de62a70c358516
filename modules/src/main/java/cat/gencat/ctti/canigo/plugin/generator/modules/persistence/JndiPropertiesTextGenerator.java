/*
 * Produces a JNDI data-source properties file: a Catalan header marks jndi.name as required and
 * the lookup and cache flags as optional. The three keys follow, with the name as a bracketed
 * placeholder and both flags set to true. generate ignores its arguments, so every call yields the
 * same text for a given separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * JNDI data source properties read by the generated app-custom-persistence-jpa.xml; the name is a
 * placeholder written literally.
 */
public class JndiPropertiesTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  
  public static synchronized JndiPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    JndiPropertiesTextGenerator result = new JndiPropertiesTextGenerator();
    nl = null;
    return result;
  }
  
  /**
   * Computed before TEXT_1 reads it; a null nl falls back to the line.separator property.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * Every break, including the one after the last key, uses NL, so the whole file follows the
   * separator given to create.
   */
  protected final String TEXT_1 = "###########################################################" + this.NL + "#" + this.NL + "# Arxiu de configuració de la connexió JNDI" + this.NL + "# ---------------------------------------" + this.NL + "#" + this.NL + "# Propietat                     Requerit    Descripció" + this.NL + "# ------------------------------------------------------------------------------------------" + this.NL + "# jndi.name                     Si          Nom JNDI del data source" + this.NL + "# jndi.lookupOnStartup          No          Cerca el data source en arrencar" + this.NL + "# jndi.cache                    No          Guarda el data source trobat" + this.NL + "#" + this.NL + "###########################################################" + this.NL + "*.jndi.name=[jndiName]" + this.NL + "*.jndi.lookupOnStartup=true" + this.NL + "*.jndi.cache=true" + this.NL;
  
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    // The arguments are never read; calling with none is fine.
    stringBuffer.append(this.TEXT_1);
    return stringBuffer.toString();
  }
}
