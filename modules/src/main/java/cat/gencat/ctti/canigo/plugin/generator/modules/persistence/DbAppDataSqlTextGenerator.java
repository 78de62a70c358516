/*
 * Produces a fixed SQL data script: fifteen inserts into the equipaments table, with ids 1 to 15,
 * followed by commit and a trailing line separator. The separator is chosen at construction,
 * through create or the system default, in the same way as the other generators here. generate
 * never reads its arguments, so it can be called with none.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class DbAppDataSqlTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  
  /**
   * Synchronized because the static nl is shared by every instance. It is set, read by the NL
   * initializer of the new object, then reset to null so that later plain constructions use the
   * system separator.
   */
  public static synchronized DbAppDataSqlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    DbAppDataSqlTextGenerator result = new DbAppDataSqlTextGenerator();
    nl = null;
    return result;
  }
  
  /**
   * Declared before TEXT_1 and TEXT_2 because initializers run in source order and both of them
   * concatenate it.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * Apostrophes inside values are doubled, which is the SQL escape for a literal quote, as in
   * l''Escala. A blank line separates the last insert from commit.
   */
  protected final String TEXT_1 = "insert into equipaments (id, nom, municipi) values (1, 'estaci\ufffd autobusos', 'Ripoll');" + this.NL + "insert into equipaments (id, nom, municipi) values (2, 'centre obert Alba', 'Cambrils');" + this.NL + "insert into equipaments (id, nom, municipi) values (3, 'Llar d''infants M\ufffdn Petit', 'l''Escala');" + this.NL + "insert into equipaments (id, nom, municipi) values (4, 'Jutjat de Pau', 'Sant Esteve de Palautordera');" + this.NL + "insert into equipaments (id, nom, municipi) values (5, 'LLI privada Quitxalla', 'Mollet del Vall\ufffds');" + this.NL + "insert into equipaments (id, nom, municipi) values (6, 'PISTA POLIESPORTIVA MUNICIPAL', 'Aguilar de Segarra');" + this.NL + "insert into equipaments (id, nom, municipi) values (7, 'La Salle Manlleu', 'Manlleu');" + this.NL + "insert into equipaments (id, nom, municipi) values (8, 'SERVEI COMARCAL DE JOVENTUT DE LA TERRA ALTA', 'Gandesa');" + this.NL + "insert into equipaments (id, nom, municipi) values (9, 'Resid\ufffdncia d''Avis de Capellades Fundaci\ufffd Consorts Guasch', 'Capellades');" + this.NL + "insert into equipaments (id, nom, municipi) values (10, 'PISTA DE BASQUET AL CARRER (PL DR. BONET)', 'Vilafranca del Pened\ufffds');" + this.NL + "insert into equipaments (id, nom, municipi) values (11, 'Punt TIC - Biblioteca Municipal de Capellades', 'Capellades');" + this.NL + "insert into equipaments (id, nom, municipi) values (12, 'Parc de Recerca Biom\ufffddica de Barcelona', 'Barcelona');" + this.NL + "insert into equipaments (id, nom, municipi) values (13, 'Instal\ufffdlaci\ufffd Esportiva CEIP BLANCA DE VILALLONGA-ZER ALT SEGRI\ufffd', 'Portella la');" + this.NL + "insert into equipaments (id, nom, municipi) values (14, 'INDOORKARTING', 'INDOORKARTING');" + this.NL + "insert into equipaments (id, nom, municipi) values (15, 'Biblioteca de l''Hospital de Tortosa Verge de La Cinta', 'Tortosa');" + this.NL + this.NL + "commit;";
  protected final String TEXT_2 = this.NL;
  
  /**
   * Returns the same text on every call, since the varargs array is never read; any number of
   * arguments, including zero, is accepted.
   */
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    stringBuffer.append(this.TEXT_1);
    stringBuffer.append(this.TEXT_2);
    return stringBuffer.toString();
  }
}
