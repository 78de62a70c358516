/*
 * Produces an in-memory users properties file: a Catalan header giving the
 * user=password,ROLE...,enabled format, then two accounts. One account has ROLE_USER, the other
 * ROLE_USER and ROLE_ADMIN. generate ignores its arguments, and create fixes the separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * security.users.properties: the in-memory users that app-custom-security.xml loads, as
 * username=password,role...,enabled, with the roles WebSecurityConfig checks.
 */
public class SecurityUsersPropertiesTextGenerator implements GeneratorInterface{
  

protected static String nl;
public static synchronized SecurityUsersPropertiesTextGenerator create(String lineSeparator)
{
  nl = lineSeparator;
  SecurityUsersPropertiesTextGenerator result = new SecurityUsersPropertiesTextGenerator();
  nl = null;
  return result;
}

/**
 * Must precede TEXT_1, which reads it during construction; a null nl falls back to line.separator.
 */
public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
/**
 * Each account line ends with the separator, so the file ends with a line break; both accounts are
 * enabled.
 */
protected final String TEXT_1 = "###########################################################" + NL + "#" + NL + "# Usuaris en memòria del mòdul de seguretat" + NL + "# ---------------------------------------" + NL + "#" + NL + "#   Format:  usuari=contrasenya,ROL[,ROL...],enabled|disabled" + NL + "#" + NL + "###########################################################" + NL + "user=password,ROLE_USER,enabled" + NL + "admin=password,ROLE_USER,ROLE_ADMIN,enabled" + NL;

  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
