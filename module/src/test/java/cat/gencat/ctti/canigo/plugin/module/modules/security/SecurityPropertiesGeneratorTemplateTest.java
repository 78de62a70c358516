/*
 * Tests the security template across its providers, JWT and authorization options. The `security`
 * factory builds the option map with exactly one provider flag set. The BBDD case covers a full
 * install and delete, where the generated config classes stay but are rewritten to permit every
 * request. The other tests check provider-specific files and dependencies, and that every key the
 * JWT config class reads is defined in `security.properties`. The last test checks that an
 * installed JPA module is detected and its datasource type is reflected in the security
 * properties.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.security;

import static cat.gencat.ctti.canigo.plugin.module.TestProjects.create;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.dependency;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.exists;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.pom;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cat.gencat.ctti.canigo.plugin.module.modules.persistence.JpaPropertiesGeneratorTemplate;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.maven.model.Dependency;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class SecurityPropertiesGeneratorTemplateTest {

  private static final String PROPS = "/src/main/resources/config/props/";

  /**
   * This class and `SwaggerConfig` survive delete in an open form instead of being removed.
   */
  private static final String WEB_SECURITY_CONFIG = "/src/main/java/cat/gencat/app/config/WebSecurityConfig.java";

  private static final String SWAGGER_CONFIG = "/src/main/java/cat/gencat/app/config/SwaggerConfig.java";

  /**
   * Captures literal keys passed to `getProperty`; for example, `getProperty("jwt.secret")` yields
   * `jwt.secret`.
   */
  private static final Pattern READ_KEY = Pattern.compile("getProperty\\(\"([\\w.]+)\"\\)");

  @TempDir
  Path dir;

  /**
   * Sets each of the four provider flags, true only for the one named. An unknown or null provider
   * leaves all four false.
   */
  private static SecurityPropertiesGeneratorTemplate security(final String project, final String provider,
      final boolean jwt, final String authorization) throws Exception {
    final Map<String, Object> properties = new HashMap<>();
    for (final String each : new String[] { "BBDD", "ARXIU", "GICAR", "SAML" }) {
      properties.put(each, each.equals(provider));
    }
    properties.put(SecurityPropertiesGeneratorTemplate.JWT, jwt);
    properties.put(SecurityPropertiesGeneratorTemplate.AUTHORIZATION, authorization);
    return new SecurityPropertiesGeneratorTemplate(project, properties);
  }

  @Test
  void installThenDeleteWithTheBbddProvider() throws Exception {
    final String project = create(dir, "app");
    final SecurityPropertiesGeneratorTemplate security = security(project, "BBDD", false, null);

    final Set<String> files = security.install().keySet();
    // The BBDD provider brings schema and data scripts for both H2 and Oracle, plus two Java
    // config classes.
    assertEquals(Set.of(PROPS + "security.properties", "/src/main/resources/spring/app-custom-security.xml",
        "/src/main/resources/scripts/h2/security-h2-schema.sql", "/src/main/resources/scripts/h2/security-h2-data.sql",
        "/src/main/resources/scripts/oracle/security-oracle-schema.sql",
        "/src/main/resources/scripts/oracle/security-oracle-data.sql", WEB_SECURITY_CONFIG, SWAGGER_CONFIG), files);
    for (final String file : files) {
      assertTrue(exists(project, file), file);
    }
    assertTrue(read(project, WEB_SECURITY_CONFIG).contains("package cat.gencat.app.config;"));
    assertTrue(read(project, SWAGGER_CONFIG).startsWith("package cat.gencat.app.config;"));
    final Dependency dependency = dependency(project, "canigo.security");
    assertEquals("${canigo.security.version}", dependency.getVersion());
    assertEquals("spring-security-taglibs", dependency.getExclusions().get(0).getArtifactId());

    security.delete();
    for (final String file : files) {
      // Comparing booleans checks both directions: files under `/src/main/java/` must remain, and
      // all others must be gone.
      assertEquals(file.startsWith("/src/main/java/"), exists(project, file), file);
    }
    // The kept `WebSecurityConfig` now lets every request through, and the kept `SwaggerConfig`
    // drops its API-key setup.
    assertTrue(read(project, WEB_SECURITY_CONFIG).contains("http.authorizeRequests().anyRequest().permitAll();"));
    assertFalse(read(project, SWAGGER_CONFIG).contains("ApiKey"));
    assertNull(dependency(project, "canigo.security"));
    assertNull(pom(project).getProperties().getProperty("canigo.security.version"));
    assertFalse(security.existsModuleInProject());
  }

  @Test
  void arxiuWritesItsUsersAndSamlItsArtifactAndMetadata() throws Exception {
    final String arxiu = create(dir, "arxiu");
    security(arxiu, "ARXIU", false, null).install();
    // ARXIU keeps users in a properties file, where each line holds the password, roles and an
    // enabled flag.
    assertTrue(read(arxiu, PROPS + "security.users.properties").contains("admin=password,ROLE_USER,ROLE_ADMIN,enabled"));
    // The SAML metadata file is written only for the SAML provider.
    assertFalse(exists(arxiu, "/src/main/resources/config/saml/MetadadesGicarPRE.xml"));

    final String saml = create(dir, "saml");
    security(saml, "SAML", true, "GICAR").install();
    // SAML swaps `canigo.security` for `canigo.security.saml`, which has no exclusions.
    assertNull(dependency(saml, "canigo.security"));
    final Dependency dependency = dependency(saml, "canigo.security.saml");
    assertEquals("${canigo.security.saml.version}", dependency.getVersion());
    assertTrue(dependency.getExclusions().isEmpty());
    assertTrue(read(saml, "/src/main/resources/config/saml/MetadadesGicarPRE.xml").contains("IDPSSODescriptor"));
  }

  @ParameterizedTest
  @ValueSource(strings = { "BBDD", "GICAR", "ARXIU" })
  void gicarWithJwtWritesTheClassAndTheKeysItReads(final String authorization) throws Exception {
    final String project = create(dir, "app");
    security(project, "GICAR", true, authorization).install();

    final String webSecurityConfig = read(project, WEB_SECURITY_CONFIG);
    assertTrue(webSecurityConfig.contains("public class WebSecurityConfig"));
    assertFalse(webSecurityConfig.contains("CHANGE_ME"), "a known secret signs the tokens when jwt.secret is unset");
    assertFalse(webSecurityConfig.contains("new Long(propertiesConfiguration"), "an unset jwt.expiration fails the start");
    final String securityProperties = read(project, PROPS + "security.properties");
    // Each key read must be defined for all environments. For example,
    // `getProperty("jwt.expiration")` requires a line starting `*.jwt.expiration=`.
    final Matcher key = READ_KEY.matcher(webSecurityConfig);
    while (key.find()) {
      assertTrue(securityProperties.contains("*." + key.group(1) + "="), key.group(1));
    }
  }

  @Test
  void noticesTheDataSourceOfAnInstalledJpaModule() throws Exception {
    // Runs the check for a JNDI and a JDBC datasource, each in its own project ("apptrue" and
    // "appfalse").
    for (final boolean isJNDI : new boolean[] { true, false }) {
      final String project = create(dir, "app" + isJNDI);
      final Map<String, Object> properties = new HashMap<>();
      properties.put(JpaPropertiesGeneratorTemplate.DATABASE, "ORACLE");
      properties.put(JpaPropertiesGeneratorTemplate.DIALECT, "org.hibernate.dialect.OracleDialect");
      properties.put(JpaPropertiesGeneratorTemplate.DRIVER_CLASS, "oracle.jdbc.OracleDriver");
      properties.put(JpaPropertiesGeneratorTemplate.IS_JNDI, isJNDI);
      properties.put(JpaPropertiesGeneratorTemplate.IS_H2, false);
      new JpaPropertiesGeneratorTemplate(project, properties).install();

      final SecurityPropertiesGeneratorTemplate security = security(project, "BBDD", false, null);
      // Detection must already succeed before security is installed, since install uses it to
      // shape the properties.
      assertTrue(security.existsJpaModule());
      security.install();
      assertTrue(read(project, PROPS + "security.properties").contains(isJNDI ? "(JNDI)" : "(JDBC)"));
    }
  }
}
