/*
 * Builds the H2 test-database script for the equipaments table. The script starts with an optional
 * SET MODE line chosen from the database name in the first generate argument, followed by one
 * fixed create-table statement. create supplies the line separator used throughout.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Schema of the equipaments table for the H2 test database, preceded by the compatibility-mode
 * statement of the database it stands in for, as in the H2 data script.
 */
public class H2DbAppSchemaSqlTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  
  public static synchronized H2DbAppSchemaSqlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    H2DbAppSchemaSqlTextGenerator result = new H2DbAppSchemaSqlTextGenerator();
    nl = null;
    return result;
  }
  
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = "SET MODE PostgreSQL;";
  /**
   * TEXT_2 and TEXT_3 start with a separator while TEXT_1 does not. For ORACLE and MYSQL the
   * script therefore opens with an empty line, and for POSTGRESQL it does not.
   */
  protected final String TEXT_2 = this.NL + "SET MODE Oracle;";
  protected final String TEXT_3 = this.NL + "SET MODE MySQL;";
  /**
   * Two leading separators leave a blank line after the SET MODE line; with an unmatched name such
   * as H2, the script begins with two empty lines.
   */
  protected final String TEXT_4 = this.NL + this.NL + "create table equipaments (" + this.NL + "  id bigint not null," + this.NL + "  nom varchar(255)," + this.NL + "  municipi varchar(255)," + this.NL + "  primary key (id)" + this.NL + ");";
  protected final String TEXT_5 = this.NL;
  
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    String database = (String)arg[0];
    // Names are matched exactly, and anything else, including lower case, gets no mode line; a
    // null name throws NullPointerException.
    if (database.equals("POSTGRESQL")) {
      stringBuffer.append(this.TEXT_1);
    } else if (database.equals("ORACLE")) {
      stringBuffer.append(this.TEXT_2);
    } else if (database.equals("MYSQL")) {
      stringBuffer.append(this.TEXT_3);
    }
    stringBuffer.append(this.TEXT_4);
    stringBuffer.append(this.TEXT_5);
    return stringBuffer.toString();
  }
}
