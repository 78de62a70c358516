/*
 * Produces a SAML 2.0 metadata XML document for an identity provider. It declares one signing key
 * and an unspecified NameID format. It offers single sign-on over the redirect and POST bindings
 * and single logout over redirect. generate ignores its arguments and returns the fixed text;
 * create fixes the separator between XML lines.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * SAML 2.0 metadata of the GICAR identity provider in the pre-production environment. Bracketed
 * values (entity id, certificate, addresses) are placeholders written literally.
 */
public class MetadadesGicarPRETextGenerator implements GeneratorInterface{
  

protected static String nl;
/**
 * Sets the static nl only for the duration of the constructor, so each instance keeps its own NL
 * after nl is cleared.
 */
public static synchronized MetadadesGicarPRETextGenerator create(String lineSeparator)
{
  nl = lineSeparator;
  MetadadesGicarPRETextGenerator result = new MetadadesGicarPRETextGenerator();
  nl = null;
  return result;
}

/**
 * Must precede TEXT_1, which reads it during construction; a null nl falls back to line.separator.
 */
public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
/**
 * The two SingleSignOnService entries share one placeholder, so filling it once sets the address
 * for both bindings. Indentation uses tab characters, whatever the separator.
 */
protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL + "<md:EntityDescriptor xmlns:md=\"urn:oasis:names:tc:SAML:2.0:metadata\" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" entityID=\"[entityID]\">" + NL + "\t<md:IDPSSODescriptor WantAuthnRequestsSigned=\"false\" protocolSupportEnumeration=\"urn:oasis:names:tc:SAML:2.0:protocol\">" + NL + "\t\t<md:KeyDescriptor use=\"signing\">" + NL + "\t\t\t<ds:KeyInfo>" + NL + "\t\t\t\t<ds:X509Data>" + NL + "\t\t\t\t\t<ds:X509Certificate>[certificat]</ds:X509Certificate>" + NL + "\t\t\t\t</ds:X509Data>" + NL + "\t\t\t</ds:KeyInfo>" + NL + "\t\t</md:KeyDescriptor>" + NL + "\t\t<md:NameIDFormat>urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified</md:NameIDFormat>" + NL + "\t\t<md:SingleSignOnService Binding=\"urn:oasis:names:tc:SAML:2.0:bindings:HTTP-Redirect\" Location=\"[urlSingleSignOn]\"/>" + NL + "\t\t<md:SingleSignOnService Binding=\"urn:oasis:names:tc:SAML:2.0:bindings:HTTP-POST\" Location=\"[urlSingleSignOn]\"/>" + NL + "\t\t<md:SingleLogoutService Binding=\"urn:oasis:names:tc:SAML:2.0:bindings:HTTP-Redirect\" Location=\"[urlSingleLogout]\"/>" + NL + "\t</md:IDPSSODescriptor>" + NL + "</md:EntityDescriptor>" + NL;

  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
