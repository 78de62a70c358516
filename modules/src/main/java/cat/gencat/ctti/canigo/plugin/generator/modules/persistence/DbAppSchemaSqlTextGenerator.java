/*
 * Builds the create-table script for the equipaments table, choosing the column types from the
 * database name passed as the first argument to generate. Instances come from create, which sets
 * the line separator that joins the script lines.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Schema of the equipaments table that the data script fills, in the dialect of the database.
 */
public class DbAppSchemaSqlTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  
  public static synchronized DbAppSchemaSqlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    DbAppSchemaSqlTextGenerator result = new DbAppSchemaSqlTextGenerator();
    nl = null;
    return result;
  }
  
  /**
   * Resolved before the TEXT fields because they concatenate it during construction; a null nl
   * falls back to the line.separator property.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = "create table equipaments (" + this.NL + "  id number(19) not null," + this.NL + "  nom varchar2(255)," + this.NL + "  municipi varchar2(255)," + this.NL + "  primary key (id)" + this.NL + ");";
  protected final String TEXT_2 = "create table equipaments (" + this.NL + "  id bigint not null," + this.NL + "  nom varchar(255)," + this.NL + "  municipi varchar(255)," + this.NL + "  primary key (id)" + this.NL + ");";
  protected final String TEXT_3 = this.NL;
  
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    // ORACLE gets its own types; MYSQL, POSTGRESQL and H2 share the standard ones.
    String database = (String)arg[0];
    // Exact, case-sensitive match, so oracle in lower case gets the bigint/varchar form. A null
    // name throws NullPointerException, and a missing argument throws
    // ArrayIndexOutOfBoundsException.
    if (database.equals("ORACLE")) {
      stringBuffer.append(this.TEXT_1);
    } else {
      stringBuffer.append(this.TEXT_2);
    }
    // Ends the last statement line with one separator.
    stringBuffer.append(this.TEXT_3);
    return stringBuffer.toString();
  }
}
