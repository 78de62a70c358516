/*
 * Produces a fixed Commons Validator form-validation XML document as a string, with its line
 * breaks set by the caller. The static create factory passes a chosen separator through the shared
 * static nl field into the instance's NL field during construction, and then clears nl. TEXT_1 and
 * TEXT_2 are built from NL when the instance is made, and generate only joins them. Arguments to
 * generate are ignored, so every call on one instance returns the same text.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * DSL class to Generate Web Validation Text
 */
public class ValidationXmlTextGenerator implements GeneratorInterface
{
  /**
   * Hand-off slot that is read only while an instance is being constructed: create sets it just
   * before new and clears it just after, so NL picks it up. It is static and shared by all
   * instances, which is why create is synchronized. An instance built with plain new while nl is
   * null falls back to the system line separator.
   */
  protected static String nl;

  /**
   * Create an instance of this class.
   * @param lineSeparator The line separator to be used.
   * @return The instance
   */
  public static synchronized ValidationXmlTextGenerator create(String lineSeparator)
  {
    // This must be set before the constructor runs, because NL and the text fields built from it
    // are initialized during construction. A null lineSeparator acts as if no separator were given
    // and yields the system separator.
    nl = lineSeparator;
    // Instance field initializers run here in declaration order: NL reads nl, then TEXT_1 and
    // TEXT_2 are built from NL. The separator is therefore fixed in this instance, and later
    // changes to nl do not affect it.
    ValidationXmlTextGenerator result = new ValidationXmlTextGenerator();
    // Cleared so that a later direct construction does not inherit this separator. The instance
    // already holds the separator in NL.
    nl = null;
    return result;
  }

  /**
   * Chosen once per instance: the separator passed to create, or the line.separator system
   * property when nl is null. For example, create("\r\n") gives CRLF breaks throughout the
   * generated XML, while new ValidationXmlTextGenerator() on a Unix JVM gives "\n". This field
   * must stay declared above TEXT_1 and TEXT_2, which concatenate it.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The whole document as one string, with NL placed between lines so every line break follows the
   * chosen separator, while indentation tabs and spaces stay literal. It declares ISO-8859-1 and a
   * Commons Validator DTD, defines one global constant, and holds a formset whose forms mostly
   * mark fields as required, with a message key in arg0. The account forms also use mask and email
   * checks. Several forms and a date check are wrapped in XML comments, so they are emitted as
   * comments, not rules. The string ends at the closing form-validation tag with no trailing
   * separator.
   */
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + NL
    + "<!DOCTYPE form-validation PUBLIC" + NL
    + "     \"-//Apache Software Foundation//DTD Commons Validator Rules Configuration 1.1//EN\"" + NL
    + "     \"http://jakarta.apache.org/commons/dtds/validator_1_2_0.dtd\">" + NL + "     " + NL + NL
    + " <form-validation>" + NL + NL + "\t<global>" + NL + "    \t<constant>" + NL + "        \t<constant-name>any</constant-name>" + NL
    + "\t        <constant-value>^([0-9][0-9][0-9][0-9])$</constant-value>" + NL + "    \t</constant>" + NL + "\t</global>" + NL
    + "    <formset>" + NL + "    " + NL + "    \t<!-- Validacions de Traces -->" + NL + "    \t <form name=\"traces\">" + NL
    + "          <field property=\"dia\" depends=\"required\">" + NL + "             <arg0 key=\"forms.traces.llistaTraces.dia\"/>" + NL
    + "          </field>" + NL + "         </form>" + NL + NL + "     " + NL + "    " + NL
    + "        <!-- Pruebas validaciones Categories -->" + NL + "        <!--  IF VALIDATION IN CLIENT USE THIS -->" + NL
    + "        <!-- form name=\"category\">" + NL + "          < field property=\"descn\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.categoryForm.field.descn\"/>" + NL + "          </field>" + NL + "         </form-->" + NL + "        " + NL
    + "        " + NL + "        " + NL + "        <!--  IF VALIDATION OF BUSINESS USE THIS -->" + NL
    + "        <!-- form name=\"net.gencat.ctti.canigo.samples.prototip.model.Category\">     " + NL
    + "           <field property=\"descn\" depends=\"required\">" + NL + "\t          <arg0 key=\"forms.categoryForm.field.descn\"/>" + NL
    + "          </field>     " + NL + "                                               " + NL + "          </form-->" + NL
    + "        <!-- Fin pruebas --> " + NL + "       " + NL + "       <form name=\"item\">         " + NL
    + "          <field property=\"attr1\" depends=\"required\">" + NL + "             <arg0 key=\"forms.itemForm.field.name\"/>" + NL
    + "          </field>" + NL + "          " + NL + "          <field property=\"id\" depends=\"required\">" + NL
    + "\t          <arg0 key=\"forms.itemForm.field.id\"/>" + NL + "          </field>" + NL + "    \t</form>" + NL
    + "       <form name=\"user\">         " + NL + "          <field property=\"userName\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.userForm.field.userName\"/>" + NL + "          </field>" + NL
    + "          <field property=\"password\" depends=\"required\">" + NL + "\t          <arg0 key=\"forms.userForm.field.password\"/>" + NL
    + "          </field>" + NL + "          <field property=\"group.id\" depends=\"required\">" + NL
    + "\t          <arg0 key=\"forms.userForm.field.group\"/>" + NL + "          </field>" + NL
    + "          <field property=\"roles\" depends=\"required\">" + NL + "\t          <arg0 key=\"forms.userForm.field.roles\"/>" + NL
    + "          </field>" + NL + "    \t</form>" + NL + "    \t<form name=\"security\">         " + NL
    + "          <field property=\"name\" depends=\"required\">" + NL + "             <arg0 key=\"forms.field.name\"/>" + NL
    + "          </field>" + NL + "    \t</form>" + NL + "       <form name=\"product\">         " + NL
    + "          <field property=\"name\" depends=\"required\">" + NL + "             <arg0 key=\"forms.productForm.field.name\"/>" + NL
    + "          </field>" + NL + "          " + NL + "          <field property=\"id\" depends=\"required\">" + NL
    + "\t          <arg0 key=\"forms.productForm.field.id\"/>" + NL + "          </field>" + NL + "    \t</form>" + NL
    + "       <form name=\"mail\">         " + NL + "          <field property=\"fromAddress\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.mailForm.field.from\"/>" + NL + "          </field>" + NL
    + "          <field property=\"toAddress\" depends=\"required\">" + NL + "             <arg0 key=\"forms.mailForm.field.to\"/>" + NL
    + "          </field>" + NL + "          <field property=\"subject\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.mailForm.field.subject\"/>" + NL + "          </field>" + NL
    + "          <field property=\"message\" depends=\"required\">" + NL + "             <arg0 key=\"forms.mailForm.field.message\"/>" + NL
    + "          </field>" + NL + "    \t</form>" + NL + "       <form name=\"file\">         " + NL
    + "          <field property=\"currentDir\" depends=\"required\">" + NL + "             <arg0 key=\"forms.fileForm.field.currentDir\"/>" + NL
    + "          </field>" + NL + "          <field property=\"file\" depends=\"required\">"
    + NL + "             <arg0 key=\"forms.fileForm.field.file\"/>" + NL + "          </field>" + NL + "    \t</form>"
    + NL + NL + NL + "       <!--  IF VALIDATION IN CLIENT USE THIS -->" + NL + "       <form name=\"account\">" + NL
    + "          <field property=\"firstname\" depends=\"required,mask\">" + NL + "             <arg0 key=\"forms.accountForm.field.firstname\"/>" + NL
    + "             <msg name=\"mask\" key=\"nameForm.errors.firstname.mask\"/>" + NL + "             <var>" + NL
    + "             \t<var-name>mask</var-name>" + NL + "             \t<var-value>^[a-zA-Z]*$</var-value>" + NL + "             </var>             "
    + NL + "          </field>" + NL + "          " + NL + "          <field property=\"lastname\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.accountForm.field.lastname\"/>" + NL + "          </field>" + NL
    + "          <field property=\"lastname\" indexedListProperty=\"accounts\">" + NL + "             <arg0 key=\"forms.accountForm.field.lastname\"/>"
    + NL + "          </field>" + NL + "         <field property=\"password\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.accountForm.field.password\"/>" + NL + "          </field>" + NL
    + "          <field property=\"addr1\" depends=\"required\">" + NL + "             <arg0 key=\"forms.accountForm.field.addr1\"/>" + NL
    + "          </field>" + NL + "          <field property=\"city\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.accountForm.field.city\"/>" + NL + "          </field>" + NL
    + "          <field property=\"state\" depends=\"required\">" + NL + "             <arg0 key=\"forms.accountForm.field.state\"/>" + NL
    + "          </field>" + NL + "          <field property=\"zip\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.accountForm.field.zip\"/>" + NL + "          </field>" + NL
    + "          <field property=\"country\" depends=\"required\">" + NL + "             <arg0 key=\"forms.accountForm.field.country\"/>" + NL
    + "          </field>" + NL + "          <field property=\"phone\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.accountForm.field.phone\"/>" + NL + "          </field>" + NL
    + "          <field property=\"password\" depends=\"required\">" + NL + "             <arg0 key=\"forms.accountForm.field.password\"/>" + NL
    + "          </field>" + NL + "          <field property=\"preferredCategory\" depends=\"required\">" + NL
    + "\t          <arg0 key=\"forms.accountForm.field.preferredCategory\"/>" + NL + "          </field>                             " + NL
    + "          <field property=\"email\" depends=\"email\">" + NL + "\t          <arg0 key=\"forms.accountForm.field.email\"/>" + NL
    + "          </field>" + NL + "                    " + NL
    + "          <!--  Not applicable because in bean date is a well-formed java.util.Date -->" + NL
    + "          <!-- field property=\"birthdate\" depends=\"required,date\">" + NL + "             <arg0 key=\"forms.accountForm.field.birthDate\"/>"
    + NL + "             <arg1 key=\"${var:datePattern}\"/>" + NL
    + "             <var><var-name>datePattern</var-name><var-value>dd/MM/yyyy</var-value></var>" + NL + "          </field -->" + NL
    + "    \t" + NL + "    \t</form>" + NL + "    " + NL + "       <!--  IF VALIDATION OF BUSINESS USE THIS -->" + NL
    + "       <form  name=\"pruebaAccount\"><!--" + NL + "         <field property=\"birthdate\" depends=\"date\">" + NL
    + "             <arg0 key=\"forms.accountForm.field.birthDate\"/>" + NL + "             <arg1 key=\"${var:datePattern}\"/>" + NL
    + "             <var><var-name>datePattern</var-name><var-value>dd/MM/yyyy</var-value></var>" + NL + "          </field>" + NL
    + "         --><field property=\"firstname\" depends=\"required,mask\">" + NL + "             <arg0 key=\"forms.accountForm.field.firstname\"/>"
    + NL + "             <msg name=\"mask\" key=\"nameForm.errors.firstname.mask\"/>" + NL + "             <var>" + NL
    + "             \t<var-name>mask</var-name>" + NL + "             \t<var-value>^[a-zA-Z]*$</var-value>" + NL + "             </var>             "
    + NL + "          </field>          " + NL + "          <field property=\"preferredCategory.id\" depends=\"required\">" + NL
    + "\t          <arg0 key=\"forms.accountForm.field.preferredCategory\"/>" + NL + "          </field>                             " + NL
    + "          <field property=\"email\" depends=\"email\">" + NL + "\t          <arg0 key=\"forms.accountForm.field.email\"/>" + NL
    + "          </field>                             " + NL + "          <!--<field property=\"lastname\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.accountForm.field.lastname\"/>" + NL + "          </field>" + NL
    + "          --><field property=\"password\" depends=\"required\">" + NL + "             <arg0 key=\"forms.accountForm.field.password\"/>" + NL
    + "          </field>" + NL + "          <field property=\"addr1\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.accountForm.field.addr1\"/>" + NL + "          </field>" + NL
    + "          <field property=\"city\" depends=\"required\">" + NL + "             <arg0 key=\"forms.accountForm.field.city\"/>" + NL
    + "          </field>" + NL + "          <field property=\"state\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.accountForm.field.state\"/>" + NL + "          </field>" + NL
    + "          <field property=\"zip\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.accountForm.field.zip\"/>" + NL + "          </field>" + NL
    + "          <field property=\"country\" depends=\"required\">" + NL + "             <arg0 key=\"forms.accountForm.field.country\"/>" + NL
    + "          </field>" + NL + "          <field property=\"phone\" depends=\"required\">" + NL
    + "             <arg0 key=\"forms.accountForm.field.phone\"/>" + NL + "          </field>" + NL
    + "          <field property=\"password\" depends=\"required\">" + NL + "             <arg0 key=\"forms.accountForm.field.password\"/>" + NL
    + "          </field>" + NL + "          " + NL + "       </form>" + NL + "    </formset>" + NL + "</form-validation>";

  /**
   * Supplies the final line break after the closing tag, so the output ends with NL. For example,
   * with create("\n") the result ends in "</form-validation>\n".
   */
  protected final String TEXT_2 = NL;

  /**
   * Generate the Text for web validation module
   * @param args
   *          ignored, the generated text is fixed
   * @return String with the Generated Text for web validation module
   */
  @Override
  public String generate(Object... args)
  {
    // A fresh buffer is created on each call and is local to that call, so repeated calls never
    // add to earlier output.
    StringBuffer stringBuffer = new StringBuffer();

    stringBuffer.append(TEXT_1);
    // Appended after TEXT_1 because it is the trailing separator. Swapping the order would put the
    // break before the XML declaration, and that break would no longer end the document.
    stringBuffer.append(TEXT_2);
    // Returns a new String on each call. The content is identical for every call on the same
    // instance, whatever args holds, including null or empty.
    return stringBuffer.toString();
  }
}
