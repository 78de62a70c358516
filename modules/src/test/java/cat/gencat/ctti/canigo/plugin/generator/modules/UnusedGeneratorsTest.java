/*
 * Checks a fixed set of twelve generators, each called with the single argument "myapp". Each must
 * produce its own expected line. A separate test ties two of them together: the name in the
 * monitoring bean's @Component annotation must be the name the monitoring page uses in its save
 * action.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules;

import static org.junit.jupiter.api.Assertions.assertTrue;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.AppIntegrationCustomSSCXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.SapPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.SarcatPicaPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.SarcatPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.SmartwrapperPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.SscPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.operation.CheckStatusBeanTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.operation.MonitoringBeanTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.operation.MonitoringJsfTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.AccessDeniedJsfTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.LogoutJspTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.support.ValidationXmlTextGenerator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The generators that no module template calls: each renders its file, given the application name
 * that the two beans put into their package.
 */
class UnusedGeneratorsTest {

  /**
   * Pairs each generator with one line its output must contain. The two bean generators expect
   * "myapp" in their package line, which shows the argument is used.
   */
  static Stream<Arguments> generators() {
    return Stream.of(Arguments.of(new MonitoringBeanTextGenerator(), "package cat.gencat.myapp.bean;"),
        Arguments.of(new CheckStatusBeanTextGenerator(), "package cat.gencat.myapp.bean;"),
        Arguments.of(new MonitoringJsfTextGenerator(), "<ui:define name=\"monitoringRefresh\">"),
        Arguments.of(new SarcatPropertiesTextGenerator(), "*.sarcat.user=[USER]"),
        Arguments.of(new SarcatPicaPropertiesTextGenerator(), "*.sarcat.nifEmisor=[nifEmisor]"),
        Arguments.of(new SapPropertiesTextGenerator(), "*.sap.client=CLIENT"),
        Arguments.of(new SscPropertiesTextGenerator(), "*.ssc.rol=[rol]"),
        Arguments.of(new AppIntegrationCustomSSCXmlTextGenerator(),
            "<bean id=\"sscService\" class=\"cat.gencat.ctti.canigo.arch.integration.ssc.impl.SscConnectorImpl\">"),
        Arguments.of(new SmartwrapperPropertiesTextGenerator(), "Truststore.active = true"),
        Arguments.of(new ValidationXmlTextGenerator(), "<form-validation>"),
        Arguments.of(new AccessDeniedJsfTextGenerator(), "<h1>${msg.loginDeniedPageText}</h1>"),
        Arguments.of(new LogoutJspTextGenerator(), "session.invalidate();"));
  }

  /**
   * The display name uses the expected line ({1}), so a failing case is reported by its text.
   */
  @ParameterizedTest(name = "{1}")
  @MethodSource("generators")
  void rendersItsFile(final GeneratorInterface generator, final String line) {
    // Only one argument is passed, so these generators are expected to read at most arg[0].
    final String text = generator.generate("myapp");
    // Each output line is stripped of surrounding whitespace and must then equal the expected line
    // exactly. This ignores indentation but not partial matches.
    assertTrue(text.lines().map(String::strip).anyMatch(line::equals),
        generator.getClass().getSimpleName() + " lacks " + line);
  }

  @Test
  void theMonitoringPageReadsTheMonitoringBeanByItsName() {
    // Captures the word-character bean name inside @Component("…") in the generated bean source.
    final Matcher name = Pattern.compile("@Component\\(\"(\\w+)\"\\)")
        .matcher(new MonitoringBeanTextGenerator().generate("myapp"));
    // find() must succeed before group(1) is read; otherwise group would throw instead of the test
    // failing with a clear assertion.
    assertTrue(name.find());
    final String page = new MonitoringJsfTextGenerator().generate("myapp");
    // With a captured name such as x, the page must contain action="#{x.save}", so renaming the
    // bean without changing the page fails here.
    assertTrue(page.contains("action=\"#{" + name.group(1) + ".save}\""));
  }
}
