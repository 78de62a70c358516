/*
 * Produces a MongoDB connection properties file. A Catalan header lists host, port and database as
 * required and username and password as optional. All five keys follow under the all-environments
 * prefix with bracketed placeholder values. generate ignores its arguments, and create fixes the
 * separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Emits a fixed MongoDB connection properties template. Bracketed values are placeholders written
 * literally.
 */
public class MongodbPropertiesTextGenerator implements GeneratorInterface {
  protected static String nl;

  public static synchronized MongodbPropertiesTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    MongodbPropertiesTextGenerator result = new MongodbPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Resolved before TEXT_1 and TEXT_2 read it; a null nl falls back to line.separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Ends without a separator; TEXT_2 adds the closing one, so the file ends with a line break.
   */
  protected final String TEXT_1 = "###########################################################" + NL
      + "#" + NL
      + "# Arxiu de configuració del mòdul de persistència MongoDB" + NL
      + "# ---------------------------------------" + NL
      + "#" + NL
      + "# Propietat                     Requerit    Descripció" + NL
      + "# ------------------------------------------------------------------------------------------" + NL
      + "# mongodb.host                  Si          Servidor de MongoDB" + NL
      + "# mongodb.port                  Si          Port del servidor de MongoDB" + NL
      + "# mongodb.database              Si          Nom de la base de dades" + NL
      + "# mongodb.username              No          Usuari de la base de dades" + NL
      + "# mongodb.password              No          Contrasenya de l'usuari" + NL
      + "#" + NL
      + "###########################################################" + NL
      + "*.mongodb.host=[host]" + NL
      + "*.mongodb.port=[port]" + NL
      + "*.mongodb.database=[database]" + NL
      + "*.mongodb.username=[username]" + NL
      + "*.mongodb.password=[password]";
  protected final String TEXT_2 = NL;

  @Override
  public String generate(Object ... args) {
    final StringBuffer stringBuffer = new StringBuffer();
    // The arguments are never read; the output is TEXT_1 followed by TEXT_2.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
