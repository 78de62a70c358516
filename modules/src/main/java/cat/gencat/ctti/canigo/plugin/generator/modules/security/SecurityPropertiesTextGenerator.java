/*
 * Builds a security properties file from five Boolean flags passed to generate in the order BBDD,
 * JNDI, GICAR, LDAP, JWT. After a fixed Catalan header, it appends a database-provider comment,
 * the LDAP keys, the GICAR header key and the JWT keys, each only when its flag is set. The output
 * order is always BBDD, LDAP, GICAR, JWT, whatever the argument order.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * security.properties: for each flag given, the keys that the generated WebSecurityConfig reads.
 */
public class SecurityPropertiesTextGenerator implements GeneratorInterface{
  

protected static String nl;
public static synchronized SecurityPropertiesTextGenerator create(String lineSeparator)
{
  nl = lineSeparator;
  SecurityPropertiesTextGenerator result = new SecurityPropertiesTextGenerator();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "###########################################################" + NL + "#" + NL + "# Arxiu de configuració del mòdul de seguretat" + NL + "# ---------------------------------------" + NL + "#" + NL + "# Propietats de mòdul multientorn:" + NL + "#" + NL + "#   Format de la propietat:  ENTORN.MÒDUL.PROPIETAT" + NL + "#     *.xxx    ->  Propietat vàlida per a tots els entorns" + NL + "#     dev.xxx  ->  Propietat vàlida només a desenvolupament" + NL + "#" + NL + "###########################################################";
protected final String TEXT_2 = NL + "# Proveïdor BBDD: usuaris i rols llegits del dataSource del mòdul de persistència (JNDI)";
protected final String TEXT_3 = NL + "# Proveïdor BBDD: usuaris i rols llegits del dataSource del mòdul de persistència (JDBC)";
protected final String TEXT_4 = NL + "# Proveïdor BBDD: cal definir un dataSource, el projecte no té el mòdul de persistència JPA";
protected final String TEXT_5 = NL + "*.security.ldap.url=[url]" + NL + "*.security.ldap.userDn=[userDn]" + NL + "*.security.ldap.password=[password]" + NL + "*.security.ldap.base=[base]";
protected final String TEXT_6 = NL + "*.security.gicar.httpGicarHeaderUsernameKey=NIF";
protected final String TEXT_7 = NL + "*.jwt.header=Authorization" + NL + "*.jwt.header.startToken=Bearer" + NL + "*.jwt.secret=[secret]" + NL + "*.jwt.expiration=3600" + NL + "*.jwt.tokenResponseHeaderName=jwtToken" + NL + "*.jwt.siteminderAuthentication=";
protected final String TEXT_8 = NL;

  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();

  // isBBDD, isGICAR, isLDAP and isJWT are unboxed in the if tests, so a null in any of them throws
  // NullPointerException; only isJNDI may be null.
  Boolean isBBDD = (Boolean) arg[0];
  // Null when the project has no JPA module.
  Boolean isJNDI = (Boolean) arg[1];
  Boolean isGICAR = (Boolean) arg[2];
  Boolean isLDAP = (Boolean) arg[3];
  Boolean isJWT = (Boolean) arg[4];

    stringBuffer.append(TEXT_1);
    if (isBBDD) {
      // Three cases: null gives TEXT_4 (no persistence module), true gives TEXT_2 (JNDI), false
      // gives TEXT_3 (JDBC). isJNDI is not read at all when isBBDD is false.
      if (isJNDI == null) {
    stringBuffer.append(TEXT_4);
      } else if (isJNDI) {
    stringBuffer.append(TEXT_2);
      } else {
    stringBuffer.append(TEXT_3);
      }
    }
    if (isLDAP) {
    stringBuffer.append(TEXT_5);
    }
    if (isGICAR) {
    stringBuffer.append(TEXT_6);
    }
    if (isJWT) {
    // TEXT_7 ends at siteminderAuthentication=, so the Boolean appended next completes the line as
    // true or false. Example: with JWT and GICAR both set, the line reads
    // *.jwt.siteminderAuthentication=true.
    stringBuffer.append(TEXT_7);
    // GICAR users come authenticated by the Siteminder headers.
    stringBuffer.append(isGICAR);
    }
    // Each optional piece starts with a separator and none ends with one, so this final append
    // closes the last line. With all flags false, the file is the header plus one break.
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
