/*
 * Produces the fixed text of a Facelets access-denied page that fills the breadcrumb and body
 * sections of the layouts/template.jsf template, with every line break taken from NL.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class AccessDeniedJsfTextGenerator implements GeneratorInterface{
  

protected static String nl;
/**
 * Sets the static nl only while the constructor runs, so the NL initializer captures it, then
 * clears it so a plain new falls back to the line.separator property; synchronized stops two
 * concurrent calls from swapping separators.
 */
public static synchronized AccessDeniedJsfTextGenerator create(String lineSeparator)
{
  nl = lineSeparator;
  AccessDeniedJsfTextGenerator result = new AccessDeniedJsfTextGenerator();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\" ?>" + NL + "<html xmlns=\"http://www.w3.org/1999/xhtml\"" + NL + "\txmlns:ui=\"http://java.sun.com/jsf/facelets\"" + NL + "\txmlns:f=\"http://java.sun.com/jsf/core\"" + NL + "\txmlns:h=\"http://java.sun.com/jsf/html\"" + NL + "\txmlns:p=\"http://primefaces.org/ui\"" + NL + "\txmlns:c=\"http://java.sun.com/jstl/core\"> " + NL + "\t" + NL + "\t" + NL + "\t<ui:composition template=\"layouts/template.jsf\">" + NL + "\t\t<ui:define name=\"ariadna\">" + NL + "\t\t\t<h:outputLink value=\"index.xhtml\">" + NL + "\t\t\t\t<h:outputFormat>#{msg.breadCrumbInit}</h:outputFormat>\t" + NL + "\t\t\t</h:outputLink>" + NL + "\t\t</ui:define>" + NL + "\t\t<ui:define name=\"body\">" + NL + "\t\t\t<h1>${msg.loginDeniedPageText}</h1>" + NL + "\t\t</ui:define>" + NL + "\t</ui:composition>" + NL + NL + "</html>";

  /**
   * Ignores its arguments and returns the same page on every call.
   */
  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
