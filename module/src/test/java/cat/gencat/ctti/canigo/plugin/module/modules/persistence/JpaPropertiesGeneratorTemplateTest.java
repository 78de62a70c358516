/*
 * Tests the JPA persistence template: a full install then delete, the effect of the datasource and
 * database choices, and a second install with another database. The `jpa` factory builds the
 * template from the same property map the generator reads. `JPA_PROCESSOR`, `PERSISTENCE_XML` and
 * `jpa` are package-visible because the MongoDB test reuses them to install JPA alongside. Install
 * must write a set of files named after the project and database and add dependencies and an
 * annotation processor. Delete must restore the POM and remove every file and emptied folder.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.persistence;

import static cat.gencat.ctti.canigo.plugin.module.TestProjects.aptExecutions;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.create;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.dependency;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.exists;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.pom;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.maven.model.Model;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JpaPropertiesGeneratorTemplateTest {

  static final String PROPS = "/src/main/resources/config/props/";

  static final String PERSISTENCE_XML = "/src/main/resources/META-INF/persistence.xml";

  /**
   * Querydsl's JPA annotation processor; `aptExecutions` reports it once the template has set up
   * annotation processing.
   */
  static final String JPA_PROCESSOR = "com.querydsl.apt.jpa.JPAAnnotationProcessor";

  @TempDir
  Path dir;

  /**
   * Builds the option map the template reads. `isJNDI` picks between JNDI and JDBC datasource
   * files, and `isH2` marks H2 as the runtime database. The dialect and driver strings only need
   * to reappear verbatim in the generated files.
   */
  static JpaPropertiesGeneratorTemplate jpa(final String project, final String database, final boolean isJNDI,
      final boolean isH2) throws Exception {
    final Map<String, Object> properties = new HashMap<>();
    properties.put(JpaPropertiesGeneratorTemplate.DATABASE, database);
    properties.put(JpaPropertiesGeneratorTemplate.DIALECT, "org.hibernate.dialect.TheDialect");
    properties.put(JpaPropertiesGeneratorTemplate.DRIVER_CLASS, "org.TheDriver");
    properties.put(JpaPropertiesGeneratorTemplate.IS_JNDI, isJNDI);
    properties.put(JpaPropertiesGeneratorTemplate.IS_H2, isH2);
    return new JpaPropertiesGeneratorTemplate(project, properties);
  }

  @Test
  void installThenDeleteLeavesTheProjectAsItWas() throws Exception {
    final String project = create(dir, "app");
    // The POM is read before install so that, after delete, dependency count and properties can be
    // compared with the original.
    final Model before = pom(project);
    final JpaPropertiesGeneratorTemplate jpa = jpa(project, "POSTGRESQL", false, false);

    final Set<String> files = jpa.install().keySet();
    // Script names combine the project name and the lower-cased database. For "app" with
    // POSTGRESQL, the main schema is `scripts/postgresql/db-app-postgresqldb-schema.sql`, and the
    // test copy lives under `scripts/h2` with an "h2-" prefix.
    assertEquals(Set.of(PROPS + "jpa.properties", PROPS + "jdbc.properties", PERSISTENCE_XML,
        "/src/main/resources/spring/app-custom-persistence-jpa.xml",
        "/src/test/resources/spring/app-custom-persistence-jpa.xml",
        "/src/main/resources/scripts/postgresql/db-app-postgresqldb-schema.sql",
        "/src/main/resources/scripts/postgresql/db-app-postgresqldb-data.sql",
        "/src/test/resources/scripts/h2/h2-db-app-postgresqldb-schema.sql",
        "/src/test/resources/scripts/h2/h2-db-app-postgresqldb-data.sql"), files);
    for (final String file : files) {
      assertTrue(exists(project, file), file);
    }
    assertTrue(read(project, PROPS + "jpa.properties").contains("persistence.database=POSTGRESQL"));
    assertTrue(read(project, PROPS + "jpa.properties").contains("persistence.dialect=org.hibernate.dialect.TheDialect"));
    // The example entity's package is derived from the project name, giving `cat.gencat.app.model`
    // for "app".
    assertTrue(read(project, PERSISTENCE_XML).contains("<class>cat.gencat.app.model.Equipament</class>"));
    assertEquals("${canigo.persistence.jpa.version}", dependency(project, "canigo.persistence.jpa").getVersion());
    // Each check reads only the first exclusion of the dependency.
    assertEquals("commons-dbcp2",
        dependency(project, "canigo.persistence.jpa").getExclusions().get(0).getArtifactId());
    assertEquals("spring-boot-starter-logging",
        dependency(project, "spring-boot-starter-data-jpa").getExclusions().get(0).getArtifactId());
    // With only JPA installed, the processor string holds just this one class.
    assertEquals(JPA_PROCESSOR, aptExecutions(project));
    assertTrue(jpa.existsModuleInProject());

    jpa.delete();
    for (final String file : files) {
      assertFalse(exists(project, file), file);
    }
    // Folders left empty by delete are removed too, up to META-INF and each scripts subfolder.
    assertFalse(exists(project, PROPS));
    assertFalse(exists(project, "/src/main/resources/META-INF/"));
    assertFalse(exists(project, "/src/main/resources/scripts/postgresql/"));
    assertFalse(exists(project, "/src/test/resources/scripts/h2/"));
    final Model after = pom(project);
    // Only the number of dependencies is compared, while the properties must match exactly.
    assertEquals(before.getDependencies().size(), after.getDependencies().size());
    assertEquals(before.getProperties(), after.getProperties());
    // The annotation-processing plugin is removed entirely rather than left without executions.
    assertTrue(after.getBuild().getPlugins().isEmpty());
    assertFalse(jpa.existsModuleInProject());
  }

  /**
   * Uses four separate projects. JNDI writes `jndi.properties` and no `jdbc.properties`, and JDBC
   * does the reverse with the driver class inside. Only POSTGRESQL adds the `postgresql` driver,
   * whether JNDI or not. With H2 as the database, neither datasource file is written and the `h2`
   * dependency loses its test scope.
   */
  @Test
  void dataSourceFilesDriverAndH2ScopeFollowTheChoices() throws Exception {
    final String jndi = create(dir, "jndi");
    jpa(jndi, "ORACLE", true, false).install();
    assertTrue(exists(jndi, PROPS + "jndi.properties"));
    assertFalse(exists(jndi, PROPS + "jdbc.properties"));
    assertNull(dependency(jndi, "postgresql"));
    // For any non-H2 database, H2 is still added, but only in test scope.
    assertEquals("test", dependency(jndi, "h2").getScope());

    final String jdbc = create(dir, "jdbc");
    jpa(jdbc, "MYSQL", false, false).install();
    assertFalse(exists(jdbc, PROPS + "jndi.properties"));
    assertTrue(read(jdbc, PROPS + "jdbc.properties").contains("jdbc.driverClassName=org.TheDriver"));
    assertNull(dependency(jdbc, "postgresql"));

    final String postgres = create(dir, "postgres");
    jpa(postgres, "POSTGRESQL", true, false).install();
    assertNotNull(dependency(postgres, "postgresql"));

    final String h2 = create(dir, "h2");
    jpa(h2, "H2", false, true).install();
    assertFalse(exists(h2, PROPS + "jndi.properties"));
    assertFalse(exists(h2, PROPS + "jdbc.properties"));
    assertNull(dependency(h2, "postgresql"));
    assertNull(dependency(h2, "h2").getScope());
  }

  @Test
  void installingAgainSwitchesTheDatabase() throws Exception {
    final String project = create(dir, "app");
    jpa(project, "POSTGRESQL", false, false).install();
    // The second install must replace the first database's scripts and settings rather than add to
    // them.
    jpa(project, "H2", false, true).install();

    // Only H2 scripts remain. The main copies are named with "h2db", for example
    // `db-app-h2db-schema.sql`, and the PostgreSQL ones are gone.
    assertEquals(Set.of("main/resources/scripts/h2/db-app-h2db-schema.sql",
        "main/resources/scripts/h2/db-app-h2db-data.sql", "test/resources/scripts/h2/h2-db-app-h2db-schema.sql",
        "test/resources/scripts/h2/h2-db-app-h2db-data.sql"), sqlFiles(project));
    // Reinstalling must not duplicate the `h2` dependency; it must instead move it from test scope
    // to the default scope.
    assertEquals(1, pom(project).getDependencies().stream().filter(d -> d.getArtifactId().equals("h2")).count());
    assertNull(dependency(project, "h2").getScope());
  }

  /**
   * Collects every `.sql` file under the project's `src` tree as a path relative to `src`. The
   * try-with-resources closes the directory stream that `Files.walk` opens.
   */
  private static Set<String> sqlFiles(final String project) throws Exception {
    final Path src = Path.of(project, "src");
    try (Stream<Path> paths = Files.walk(src)) {
      return paths.filter(p -> p.toString().endsWith(".sql")).map(p -> src.relativize(p).toString())
          .collect(Collectors.toSet());
    }
  }
}
