/*
 * Emits Java source for an empty Spring singleton, lazily created component named statusBean whose
 * check method does nothing. The source is placed in a package built from the application name
 * passed to generate. The create factory fixes the line separator before the text constants, which
 * embed it, are initialized.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class CheckStatusBeanTextGenerator implements GeneratorInterface{

  protected static String nl;
  public static synchronized CheckStatusBeanTextGenerator create(String lineSeparator)
  {
    // NL reads nl while the instance is being built
    nl = lineSeparator;
    CheckStatusBeanTextGenerator result = new CheckStatusBeanTextGenerator();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package cat.gencat.";
  protected final String TEXT_2 = ".bean;" + NL + NL + "import java.io.IOException;" + NL + NL + "import org.springframework.context.annotation.Scope;" + NL + "import org.springframework.context.annotation.Lazy;" + NL + "import org.springframework.stereotype.Component;" + NL + NL + NL + "@Component(\"statusBean\")" + NL + "@Scope(\"singleton\")" + NL + "@Lazy" + NL + "public class CheckStatusBean {" + NL + "	" + NL + "	public void check() throws IOException{" + NL + NL + "	}" + NL + "}";
  
  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    // arg[0] must be a String: calling with no arguments throws ArrayIndexOutOfBoundsException,
    // and any other type throws ClassCastException. A null app is appended by StringBuffer as the
    // text null.
    String app = (String) arg[0];
    stringBuffer.append(TEXT_1);
    // With app set to myapp, the emitted first line reads package cat.gencat.myapp.bean; and
    // TEXT_2 supplies the rest.
    stringBuffer.append(app);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
