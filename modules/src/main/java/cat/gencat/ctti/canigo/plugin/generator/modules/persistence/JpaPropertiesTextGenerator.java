/*
 * Produces a JPA properties file whose database and dialect values come from the first and second
 * generate arguments. The showSQL key is fixed to true and generateDdl to false. The three TEXT
 * pieces are interleaved with the two values, and each piece ends exactly where a value starts.
 * create fixes the line separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * JPA properties read by the generated app-custom-persistence-jpa.xml; the database and the dialect
 * are filled from the two arguments.
 */
public class JpaPropertiesTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  
  public static synchronized JpaPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    JpaPropertiesTextGenerator result = new JpaPropertiesTextGenerator();
    nl = null;
    return result;
  }
  
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * The header's list of databases is documentation only; generate writes whatever name it is
   * given.
   */
  protected final String TEXT_1 = "###########################################################" + this.NL + "#" + this.NL + "# Arxiu de configuració del mòdul de persistència JPA" + this.NL + "# ---------------------------------------" + this.NL + "#" + this.NL + "# Propietat                     Requerit    Descripció" + this.NL + "# ------------------------------------------------------------------------------------------" + this.NL + "# persistence.database          Si          Base de dades (ORACLE, MYSQL, POSTGRESQL, H2)" + this.NL + "# persistence.dialect           Si          Dialecte de Hibernate" + this.NL + "# persistence.showSQL           No          Mostra les sentències SQL" + this.NL + "# persistence.generateDdl       No          Genera l'esquema de la base de dades" + this.NL + "#" + this.NL + "###########################################################" + this.NL + "*.persistence.database=";
  protected final String TEXT_2 = this.NL + "*.persistence.dialect=";
  protected final String TEXT_3 = this.NL + "*.persistence.showSQL=true" + this.NL + "*.persistence.generateDdl=false" + this.NL;
  
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    // Both arguments are required: fewer than two throws ArrayIndexOutOfBoundsException, and a
    // null value is written as the text null.
    String database = (String)arg[0];
    String dialect = (String)arg[1];
    stringBuffer.append(this.TEXT_1);
    stringBuffer.append(database);
    stringBuffer.append(this.TEXT_2);
    // Example: ("H2", "org.hibernate.dialect.H2Dialect") gives the lines *.persistence.database=H2
    // and *.persistence.dialect=org.hibernate.dialect.H2Dialect.
    stringBuffer.append(dialect);
    stringBuffer.append(this.TEXT_3);
    return stringBuffer.toString();
  }
}
