/*
 * Produces a fixed properties template for truststore, keystore, proxy, timeout and request and
 * response logging, with bracketed placeholders left for the user to fill in. The create factory
 * picks the line separator, and generate returns the text whatever arguments it gets.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class SmartwrapperPropertiesTextGenerator implements GeneratorInterface{

  protected static String nl;
  /**
   * Synchronized because nl is one static slot shared by all callers, so setting it, constructing
   * and clearing it must not interleave with another create call. Clearing it means a later plain
   * new falls back to the system separator.
   */
  public static synchronized SmartwrapperPropertiesTextGenerator create(String lineSeparator)
  {
    // NL reads nl while the instance is being built
    nl = lineSeparator;
    SmartwrapperPropertiesTextGenerator result = new SmartwrapperPropertiesTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Field initializers run in textual order, so NL must stay above TEXT_1, which is built from it.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = NL + "Truststore.active = true" + NL + "Truststore.path = [path]" + NL + "Truststore.password = [password]" + NL + NL + NL + "Keystore.active = true" + NL + "Keystore.path = [path]" + NL + "Keystore.password = [password]" + NL + "Keystore.type = [type]" + NL + NL + "Proxy.active = false" + NL + NL + "Timeout= [timeout]" + NL + NL + "req-log.active = true" + NL + "#req-log.savePath = out/requests/" + NL + "res-log.active = true" + NL + "#res-log.savePath = out/responses/" + NL + "#Response.savePath = out/responses/BigFiles/";
  
  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
