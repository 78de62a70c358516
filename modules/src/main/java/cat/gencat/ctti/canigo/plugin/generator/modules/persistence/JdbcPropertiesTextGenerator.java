/*
 * Produces a JDBC connection properties file: a Catalan header listing four required keys, then
 * those keys under the all-environments prefix. Only jdbc.driverClassName gets a real value, the
 * first generate argument. The url, username and password keys keep bracketed placeholders. create
 * fixes the line separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * JDBC data source properties read by the generated app-custom-persistence-jpa.xml; the driver class
 * is the argument, the other values are placeholders written literally.
 */
public class JdbcPropertiesTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  
  public static synchronized JdbcPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    JdbcPropertiesTextGenerator result = new JdbcPropertiesTextGenerator();
    nl = null;
    return result;
  }
  
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * Ends right after the equals sign, so the driver class appended next completes that line.
   */
  protected final String TEXT_1 = "###########################################################" + this.NL + "#" + this.NL + "# Arxiu de configuració de la connexió JDBC" + this.NL + "# ---------------------------------------" + this.NL + "#" + this.NL + "# Propietat                     Requerit    Descripció" + this.NL + "# ------------------------------------------------------------------------------------------" + this.NL + "# jdbc.driverClassName          Si          Classe del driver JDBC" + this.NL + "# jdbc.url                      Si          URL de connexió" + this.NL + "# jdbc.username                 Si          Usuari de la base de dades" + this.NL + "# jdbc.password                 Si          Contrasenya de l'usuari" + this.NL + "#" + this.NL + "###########################################################" + this.NL + "*.jdbc.driverClassName=";
  protected final String TEXT_2 = this.NL + "*.jdbc.url=[url]" + this.NL + "*.jdbc.username=[username]" + this.NL + "*.jdbc.password=[password]" + this.NL;
  
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    // Must be a String or null; a null is appended as the text null, giving
    // *.jdbc.driverClassName=null.
    String driverClass = (String)arg[0];
    stringBuffer.append(this.TEXT_1);
    // Example: with org.h2.Driver the line reads *.jdbc.driverClassName=org.h2.Driver, and TEXT_2
    // then starts a new line for the url.
    stringBuffer.append(driverClass);
    stringBuffer.append(this.TEXT_2);
    return stringBuffer.toString();
  }
}
