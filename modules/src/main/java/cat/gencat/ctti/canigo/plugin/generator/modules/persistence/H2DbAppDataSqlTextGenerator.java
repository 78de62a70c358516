/*
 * Produces an H2 data script whose opening optionally switches H2 into a compatibility mode for a
 * target database, followed by the same fifteen equipaments inserts and commit. generate reads a
 * database name from its first argument and writes at most one SET MODE statement. It then always
 * appends the insert block and a trailing line separator. The separator is fixed per instance
 * through create, or defaults to the system one.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class H2DbAppDataSqlTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  
  /**
   * Synchronized so that the separator placed in the shared static nl is the one the new
   * instance's NL initializer reads; nl is cleared afterwards.
   */
  public static synchronized H2DbAppDataSqlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    H2DbAppDataSqlTextGenerator result = new H2DbAppDataSqlTextGenerator();
    nl = null;
    return result;
  }
  
  /**
   * Must precede the TEXT_ fields, which concatenate it during initialization.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * Unlike TEXT_2 and TEXT_3, this has no leading separator. PostgreSQL output therefore starts
   * directly with SET MODE, while Oracle and MySQL output start with an empty line.
   */
  protected final String TEXT_1 = "SET MODE PostgreSQL;";
  protected final String TEXT_2 = this.NL + "SET MODE Oracle;";
  protected final String TEXT_3 = this.NL + "SET MODE MySQL;";
  /**
   * Begins with two separators, which end the SET MODE line and leave a blank line before the
   * inserts. When no mode was written, the script starts with two empty lines.
   */
  protected final String TEXT_4 = this.NL + this.NL + "insert into equipaments (id, nom, municipi) values (1, 'estaci\ufffd autobusos', 'Ripoll');" + this.NL + "insert into equipaments (id, nom, municipi) values (2, 'centre obert Alba', 'Cambrils');" + this.NL + "insert into equipaments (id, nom, municipi) values (3, 'Llar d''infants M\ufffdn Petit', 'l''Escala');" + this.NL + "insert into equipaments (id, nom, municipi) values (4, 'Jutjat de Pau', 'Sant Esteve de Palautordera');" + this.NL + "insert into equipaments (id, nom, municipi) values (5, 'LLI privada Quitxalla', 'Mollet del Vall\ufffds');" + this.NL + "insert into equipaments (id, nom, municipi) values (6, 'PISTA POLIESPORTIVA MUNICIPAL', 'Aguilar de Segarra');" + this.NL + "insert into equipaments (id, nom, municipi) values (7, 'La Salle Manlleu', 'Manlleu');" + this.NL + "insert into equipaments (id, nom, municipi) values (8, 'SERVEI COMARCAL DE JOVENTUT DE LA TERRA ALTA', 'Gandesa');" + this.NL + "insert into equipaments (id, nom, municipi) values (9, 'Resid\ufffdncia d''Avis de Capellades Fundaci\ufffd Consorts Guasch', 'Capellades');" + this.NL + "insert into equipaments (id, nom, municipi) values (10, 'PISTA DE BASQUET AL CARRER (PL DR. BONET)', 'Vilafranca del Pened\ufffds');" + this.NL + "insert into equipaments (id, nom, municipi) values (11, 'Punt TIC - Biblioteca Municipal de Capellades', 'Capellades');" + this.NL + "insert into equipaments (id, nom, municipi) values (12, 'Parc de Recerca Biom\ufffddica de Barcelona', 'Barcelona');" + this.NL + "insert into equipaments (id, nom, municipi) values (13, 'Instal\ufffdlaci\ufffd Esportiva CEIP BLANCA DE VILALLONGA-ZER ALT SEGRI\ufffd', 'Portella la');" + this.NL + "insert into equipaments (id, nom, municipi) values (14, 'INDOORKARTING', 'INDOORKARTING');" + this.NL + "insert into equipaments (id, nom, municipi) values (15, 'Biblioteca de l''Hospital de Tortosa Verge de La Cinta', 'Tortosa');" + this.NL + this.NL + "commit;";
  protected final String TEXT_5 = this.NL;
  
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    // Matching is exact and case sensitive: POSTGRESQL, ORACLE and MYSQL each select a mode. Any
    // other value, such as H2 or a lower-case oracle, writes no SET MODE line. A missing first
    // argument throws ArrayIndexOutOfBoundsException, and a null one throws NullPointerException
    // at equals.
    String database = (String)arg[0];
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
