/*
 * Builds a Spring Security beans file whose authentication-manager section depends on the provider
 * flags and the authorization mode passed in. generate reads six positional arguments and writes
 * the fixed header. It then picks at most one provider block by a fixed priority and closes the
 * beans element. The fragments are instance fields built from NL, so the separator chosen in
 * create is fixed for each instance.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class AppCustomSecurityXmlTextGenerator implements GeneratorInterface{
  

protected static String nl;
/**
 * Sets the static nl only while the constructor runs, so NL captures it, then resets it;
 * create(null) behaves like new and uses the line.separator system property.
 */
public static synchronized AppCustomSecurityXmlTextGenerator create(String lineSeparator)
{
  nl = lineSeparator;
  AppCustomSecurityXmlTextGenerator result = new AppCustomSecurityXmlTextGenerator();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL + "<beans  xmlns=\"http://www.springframework.org/schema/beans\"" + NL + "\t\txmlns:security=\"http://www.springframework.org/schema/security\"" + NL + "\t\txmlns:context=\"http://www.springframework.org/schema/context\"" + NL + "\t\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + NL + "\t\txmlns:jdbc=\"http://www.springframework.org/schema/jdbc\"" + NL + "\t\txsi:schemaLocation=\"http://www.springframework.org/schema/beans \thttp://www.springframework.org/schema/beans/spring-beans-4.3.xsd" + NL + "\t\t\t\t\t\t\thttp://www.springframework.org/schema/context \thttp://www.springframework.org/schema/context/spring-context-4.3.xsd" + NL + "          \t\t\t\t\thttp://www.springframework.org/schema/security \thttp://www.springframework.org/schema/security/spring-security-5.6.xsd" + NL + "          \t\t\t\t\thttp://www.springframework.org/schema/jdbc \t\thttp://www.springframework.org/schema/jdbc/spring-jdbc-4.3.xsd\">" + NL;
protected final String TEXT_2 = NL + "\t<security:authentication-manager>" + NL + "\t<!-- BBDD Authentication provider-->" + NL + "\t\t<security:authentication-provider>" + NL + "\t\t\t<security:password-encoder ref=\"passwordEncoder\" />" + NL + "\t\t\t<security:jdbc-user-service data-source-ref=\"dataSource\"/>" + NL + "\t\t</security:authentication-provider>" + NL + "\t</security:authentication-manager>" + NL + NL + "\t<bean id=\"passwordEncoder\"" + NL + "\t\tclass=\"org.springframework.security.crypto.password.NoOpPasswordEncoder\"" + NL + "\t\tfactory-method=\"getInstance\" />";
protected final String TEXT_3 = NL + "\t<security:authentication-manager>" + NL + "\t<!-- In-Memory Authentication provider-->" + NL + "\t\t<security:authentication-provider>" + NL + "\t\t\t<security:password-encoder ref=\"passwordEncoder\" />" + NL + "\t\t\t<security:user-service properties=\"classpath:config/props/security.users.properties\"/>" + NL + "\t\t</security:authentication-provider>" + NL + "\t</security:authentication-manager>" + NL + NL + "\t<bean id=\"passwordEncoder\"" + NL + "\t\tclass=\"org.springframework.security.crypto.password.NoOpPasswordEncoder\"" + NL + "\t\tfactory-method=\"getInstance\" />";
protected final String TEXT_4 = NL + "\t";
protected final String TEXT_5 = NL + "\t\t";
/**
 * Written for SAML with BBDD authorization: keeps the JDBC user service and adds
 * samlAuthenticationProvider to the same manager, ending in an indentation that the following
 * TEXT_4 continues.
 */
protected final String TEXT_6 = NL + "\t<security:authentication-manager>" + NL + "\t<!-- BBDD Authentication provider-->" + NL + "\t\t<security:authentication-provider>" + NL + "\t\t\t<security:password-encoder ref=\"passwordEncoder\" />" + NL + "\t\t\t<security:jdbc-user-service data-source-ref=\"dataSource\"/>" + NL + "\t\t</security:authentication-provider>" + NL + "\t<!-- SAML Authentication provider-->" + NL + "\t\t<security:authentication-provider ref=\"samlAuthenticationProvider\" />" + NL + "\t</security:authentication-manager>" + NL + NL + "\t<bean id=\"passwordEncoder\"" + NL + "\t\tclass=\"org.springframework.security.crypto.password.NoOpPasswordEncoder\"" + NL + "\t\tfactory-method=\"getInstance\" />" + NL + "\t\t";
/**
 * Written for SAML with GICAR authorization: the manager holds only
 * samlAuthenticationWithMemberProvider and has no password encoder bean.
 */
protected final String TEXT_7 = NL + "\t<security:authentication-manager>" + NL + "\t<!-- SAML Authentication provider-->" + NL + "\t\t<security:authentication-provider ref=\"samlAuthenticationWithMemberProvider\" />" + NL + "\t</security:authentication-manager>" + NL + "\t\t";
protected final String TEXT_8 = NL + NL + "</beans>";
protected final String TEXT_9 = NL;

  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
  // At least six arguments are required in this order; a shorter array throws
  // ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException. A null Boolean
  // fails only when a branch that is reached unboxes it, for example isArxiuProvider is never
  // unboxed when isBBDDProvider is true.
  Boolean isBBDDProvider = (Boolean) arg[0];
  Boolean isLDAPProvider = (Boolean) arg[1];
  Boolean isArxiuProvider = (Boolean) arg[2];
  Boolean isSAMLProvider = (Boolean) arg[3];
  Boolean isGicarProvider = (Boolean) arg[4];
  String authorization = (String) arg[5];
    
    stringBuffer.append(TEXT_1);
    
		// BBDD wins over Arxiu, and both win over SAML, so with all three true only TEXT_2 is
		// written; with none true, only whitespace is written and the beans element gets no
		// authentication manager.
		if(isBBDDProvider) { 
    stringBuffer.append(TEXT_2);
    		} else if (isArxiuProvider) { 
    stringBuffer.append(TEXT_3);
    		} else { 
    stringBuffer.append(TEXT_4);
    			if(isSAMLProvider) { 
    stringBuffer.append(TEXT_5);
    				// Calling equals on the literal tolerates a null authorization; any value
    				// other than BBDD or GICAR writes only indentation. Example: Arxiu and BBDD
    				// false, SAML true, authorization GICAR gives TEXT_1, TEXT_4, TEXT_5, TEXT_7,
    				// TEXT_4, TEXT_8, TEXT_9.
    				if ("BBDD".equals(authorization)) { 
    stringBuffer.append(TEXT_6);
    				} else if ("GICAR".equals(authorization)) { 
    stringBuffer.append(TEXT_7);
    				} 
    stringBuffer.append(TEXT_4);
    			} 
    		} 
    // Closes the beans element, and TEXT_9 ends the output with a line separator.
    stringBuffer.append(TEXT_8);
    stringBuffer.append(TEXT_9);
    return stringBuffer.toString();
  }
}
