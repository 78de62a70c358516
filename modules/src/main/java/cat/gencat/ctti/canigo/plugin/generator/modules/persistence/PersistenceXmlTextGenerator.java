/*
 * Produces a JPA persistence.xml declaring one RESOURCE_LOCAL persistence unit that lists a single
 * entity class. The class's package is derived from the group id in the first argument, and the
 * output ends with a line separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class PersistenceXmlTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  
  public static synchronized PersistenceXmlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    PersistenceXmlTextGenerator result = new PersistenceXmlTextGenerator();
    nl = null;
    return result;
  }
  
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = "<persistence xmlns=\"http://java.sun.com/xml/ns/persistence\"\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + this.NL + "\txsi:schemaLocation=\"http://xmlns.jcp.org/xml/ns/persistence http://xmlns.jcp.org/xml/ns/persistence/persistence_2_1.xsd\"" + this.NL + "\tversion=\"1.0\">" + this.NL + "  <persistence-unit name=\"canigo\" transaction-type=\"RESOURCE_LOCAL\">" + this.NL + "    <class>";
  /**
   * Completes the class name after the group id, so com.example gives
   * com.example.model.Equipament.
   */
  protected final String TEXT_2 = ".model.Equipament</class>" + this.NL + "  </persistence-unit>" + this.NL + "</persistence>";
  protected final String TEXT_3 = this.NL;
  
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    // A missing argument throws ArrayIndexOutOfBoundsException and a non-String one throws
    // ClassCastException. A null group id is written as the text null.
    String groupId = (String)arg[0];
    stringBuffer.append(this.TEXT_1);
    stringBuffer.append(groupId);
    stringBuffer.append(this.TEXT_2);
    stringBuffer.append(this.TEXT_3);
    return stringBuffer.toString();
  }
}
