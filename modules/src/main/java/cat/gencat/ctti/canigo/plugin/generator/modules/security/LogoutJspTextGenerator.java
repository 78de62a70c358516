/*
 * Outputs a JSP logout page that invalidates the session, expires the remember-me cookie and sends
 * the browser to login.jsp; generate ignores its arguments.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class LogoutJspTextGenerator implements GeneratorInterface{
  

protected static String nl;
public static synchronized LogoutJspTextGenerator create(String lineSeparator)
{
  nl = lineSeparator;
  LogoutJspTextGenerator result = new LogoutJspTextGenerator();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
/**
 * The cookie is removed by sending one with the Acegi remember-me key as its name, a null value
 * and a max age of zero. The scriptlet runs on the server before the markup is sent, and the
 * redirect then happens in the browser through window.location.
 */
protected final String TEXT_1 = "<%@ include file=\"/WEB-INF/jsp/includes/fwkTagLibs.jsp\" %>" + NL + "<%@ page import=\"javax.servlet.http.Cookie\" %>" + NL + "<%@ page import=\"net.sf.acegisecurity.ui.rememberme.TokenBasedRememberMeServices\" %>" + NL + "<%" + NL + "session.invalidate();" + NL + "Cookie terminate = new Cookie(TokenBasedRememberMeServices.ACEGI_SECURITY_HASHED_REMEMBER_ME_COOKIE_KEY, null);" + NL + "terminate.setMaxAge(0);" + NL + "response.addCookie(terminate);" + NL + "%>" + NL + NL + "<center><h4>S'ha sortit de la sessi&oacute;</h4></center>" + NL + NL + "<script language=\"JavaScript\">" + NL + "\t<!--" + NL + "\twindow.location=\"login.jsp\";" + NL + "\t//-->" + NL + "</script>";

  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
