/*
 * Generates the source text of a Spring configuration class named SwaggerConfig, in package
 * cat.gencat.<application>.config, that builds a Springfox Docket covering every request handler
 * and path. The static create factory picks the line separator that the TEXT_ fields are built
 * with. generate then joins those fragments in order. Three of them (TEXT_3, TEXT_5 and TEXT_7)
 * appear only when the JWT flag is true, adding the List and ApiKey imports and a header API key
 * scheme.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * SwaggerConfig.java in the package of WebSecurityConfig; with JWT the documentation declares the
 * token header that security.properties names in jwt.header.
 */
public class SwaggerConfigTextGenerator implements GeneratorInterface{
  

/**
 * Read only while the instance fields initialise. create sets it just before construction and
 * clears it right after, so a plain new uses the system line separator.
 */
protected static String nl;
/**
 * Synchronized because nl is shared static state: two concurrent calls could otherwise build an
 * instance with the other caller's separator.
 */
public static synchronized SwaggerConfigTextGenerator create(String lineSeparator)
{
  nl = lineSeparator;
  SwaggerConfigTextGenerator result = new SwaggerConfigTextGenerator();
  nl = null;
  return result;
}

/**
 * Chosen once per instance. Every later fragment concatenates it, so fields declared after this
 * one see its value.
 */
public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "package cat.gencat.";
protected final String TEXT_2 = ".config;" + NL + NL;
protected final String TEXT_3 = "import java.util.List;" + NL + NL;
protected final String TEXT_4 = "import org.springframework.context.annotation.Bean;" + NL + "import org.springframework.context.annotation.Configuration;" + NL + NL + "import springfox.documentation.builders.PathSelectors;" + NL + "import springfox.documentation.builders.RequestHandlerSelectors;" + NL;
protected final String TEXT_5 = "import springfox.documentation.service.ApiKey;" + NL;
/**
 * Ends at .build() with no semicolon, so the optional TEXT_7 can continue the call chain before
 * TEXT_8 closes it.
 */
protected final String TEXT_6 = "import springfox.documentation.spi.DocumentationType;" + NL + "import springfox.documentation.spring.web.plugins.Docket;" + NL + "import springfox.documentation.swagger2.annotations.EnableSwagger2;" + NL + NL + "@Configuration" + NL + "@EnableSwagger2" + NL + "public class SwaggerConfig {" + NL + NL + "\t@Bean" + NL + "\tpublic Docket api() {" + NL + "\t\treturn new Docket(DocumentationType.SWAGGER_2)" + NL + "\t\t\t.select()" + NL + "\t\t\t.apis(RequestHandlerSelectors.any())" + NL + "\t\t\t.paths(PathSelectors.any())" + NL + "\t\t\t.build()";
protected final String TEXT_7 = NL + "\t\t\t.securitySchemes(List.of(new ApiKey(\"JWT\", \"Authorization\", \"header\")))";
protected final String TEXT_8 = ";" + NL + "\t}" + NL + "}" + NL;

  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();

  // arg[0] must be a String and arg[1] a Boolean. With fewer than two arguments the array access
  // throws, and a null flag throws when it is unboxed below.
  String application = (String) arg[0];
  Boolean isJWT = (Boolean) arg[1];

    // For application "myapp" the first line becomes "package cat.gencat.myapp.config;".
    stringBuffer.append(TEXT_1);
    stringBuffer.append(application);
    stringBuffer.append(TEXT_2);
    if (isJWT) {
    stringBuffer.append(TEXT_3);
    }
    stringBuffer.append(TEXT_4);
    if (isJWT) {
    stringBuffer.append(TEXT_5);
    }
    stringBuffer.append(TEXT_6);
    if (isJWT) {
    stringBuffer.append(TEXT_7);
    }
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
