/*
 * Tests the MongoDB template on its own and next to an installed JPA module. Alone, install must
 * write 24 files with consistent Java packages and imports. It must also point `canigo-core.xml`
 * at the MongoDB service package, add versioned dependencies and set the Mongo annotation
 * processor. Delete must strip all of that and leave `canigo-core.xml` free of "mongodb". With JPA
 * present, the Mongo processor is appended after JPA's, and delete restores the JPA processor,
 * base package and files.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.persistence;

import static cat.gencat.ctti.canigo.plugin.module.TestProjects.aptExecutions;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.create;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.dependency;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.exists;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.pom;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.read;
import static cat.gencat.ctti.canigo.plugin.module.modules.persistence.JpaPropertiesGeneratorTemplateTest.JPA_PROCESSOR;
import static cat.gencat.ctti.canigo.plugin.module.modules.persistence.JpaPropertiesGeneratorTemplateTest.PERSISTENCE_XML;
import static cat.gencat.ctti.canigo.plugin.module.modules.persistence.JpaPropertiesGeneratorTemplateTest.jpa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.maven.model.Dependency;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MongoDBPropertiesGeneratorTemplateTest {

  /**
   * Lives under test resources; install and delete rewrite it in place, and the file itself stays
   * after delete.
   */
  private static final String CANIGO_CORE_XML = "/src/test/resources/cat/gencat/ctti/canigo/arch/core/config/canigo-core.xml";

  private static final String MONGO_PROCESSOR = "org.springframework.data.mongodb.repository.support.MongoAnnotationProcessor";

  /**
   * Group 2 is the folder path and group 3 the class name. For example,
   * `/src/main/java/cat/gencat/app/mongodb/model/Foo.java` gives `cat/gencat/app/mongodb/model`
   * and `Foo`.
   */
  private static final Pattern JAVA_FILE = Pattern.compile("/src/(main|test)/java/(.*)/(\\w+)\\.java");

  /**
   * Matches only plain single-class imports under `cat.gencat.app`. Static imports fail because
   * "static" follows "import", and wildcard imports fail because `*` is outside the character
   * class.
   */
  private static final Pattern PROJECT_IMPORT = Pattern.compile("import (cat\\.gencat\\.app\\.[\\w.]+);");

  @TempDir
  Path dir;

  @Test
  void installThenDeleteLeavesTheProjectWithMongoDisabled() throws Exception {
    final String project = create(dir, "app");
    final MongoDBPropertiesGeneratorTemplate mongo = new MongoDBPropertiesGeneratorTemplate(project);

    final Set<String> files = mongo.install().keySet();
    // The count pins the generated file set, so any added or dropped file shows up here.
    assertEquals(24, files.size());
    assertConsistentJava(project, files);
    assertTrue(exists(project, "/src/main/resources/config/props/mongodb.properties"));
    // Without JPA, the Spring core file must not reference the JPA context file.
    assertTrue(read(project, CANIGO_CORE_XML).contains("base-package=\"cat.gencat.app.mongodb.service\""));
    assertFalse(read(project, CANIGO_CORE_XML).contains("app-custom-persistence-jpa.xml"));

    final Properties properties = pom(project).getProperties();
    assertTrue(properties.containsKey("bson.version"));
    assertTrue(properties.containsKey("canigo.persistence.mongodb.version"));
    // Settings with the `persistence.mongodb.` prefix must stay out of the POM properties.
    assertFalse(properties.keySet().stream().anyMatch(key -> key.toString().startsWith("persistence.mongodb.")));
    assertEquals("spring-boot-starter-data-mongodb", dependency(project, "spring-boot-starter-data-mongodb")
        .getArtifactId());
    final Dependency embedded = dependency(project, "de.flapdoodle.embed.mongo");
    assertEquals("${de.flapdoodle.embed.mongo.version}", embedded.getVersion());
    // The embedded MongoDB is only for tests.
    assertEquals("test", embedded.getScope());
    assertEquals("${mongodb.driver.sync.version}", dependency(project, "mongodb-driver-sync").getVersion());
    assertEquals("${reactor.core.version}", dependency(project, "reactor-core").getVersion());
    assertEquals(MONGO_PROCESSOR, aptExecutions(project));

    mongo.delete();
    for (final String file : files) {
      assertFalse(exists(project, file), file);
    }
    // Removing the generated files empties `src/main` and `src/test/java`, so those folders go as
    // well.
    assertFalse(exists(project, "/src/main"));
    assertFalse(exists(project, "/src/test/java"));
    assertFalse(read(project, CANIGO_CORE_XML).contains("mongodb"));
    // Delete must also remove the test-scoped and transitive-helper dependencies that install
    // added.
    assertTrue(pom(project).getDependencies().isEmpty());
    // With no processor left, `aptExecutions` yields the empty string.
    assertEquals("", aptExecutions(project));
    assertFalse(mongo.existsModuleInProject());
  }

  @Test
  void installedJpaKeepsItsPartsThroughMongoInstallAndRemoval() throws Exception {
    final String project = create(dir, "app");
    jpa(project, "ORACLE", true, false).install();
    final MongoDBPropertiesGeneratorTemplate mongo = new MongoDBPropertiesGeneratorTemplate(project);

    mongo.install();
    // Processors are joined with a comma in installation order, JPA first here because it was
    // installed first.
    assertEquals(JPA_PROCESSOR + "," + MONGO_PROCESSOR, aptExecutions(project));
    assertTrue(read(project, CANIGO_CORE_XML).contains("app-custom-persistence-jpa.xml"));

    mongo.delete();
    assertEquals(JPA_PROCESSOR, aptExecutions(project));
    final String canigoCore = read(project, CANIGO_CORE_XML);
    assertTrue(canigoCore.contains("app-custom-persistence-jpa.xml"));
    // After removal, the component scan reverts to the JPA-era `cat.gencat.app.service` package.
    assertTrue(canigoCore.contains("base-package=\"cat.gencat.app.service\""));
    assertFalse(canigoCore.contains("mongodb"));
    assertTrue(exists(project, PERSISTENCE_XML));
    assertTrue(jpa(project, "ORACLE", true, false).existsModuleInProject());
  }

  /**
   * Each generated class declares the package of its folder, and each class of the project that
   * the generated sources import is one of them (but for the Querydsl class the processor makes
   * and the project's own AppConfig).
   */
  private static void assertConsistentJava(final String project, final Set<String> files) throws Exception {
    // Seeded with two classes that generated sources may import even though they are not among the
    // returned files.
    final Set<String> classes = new HashSet<>(Set.of("cat.gencat.app.mongodb.model.QMongoEquipament",
        "cat.gencat.app.config.AppConfig"));
    for (final String file : files) {
      final Matcher java = JAVA_FILE.matcher(file);
      if (java.matches()) {
        // Turns the folder path into a package name, for example `cat/gencat/app/mongodb/model`
        // into `cat.gencat.app.mongodb.model`.
        final String packageName = java.group(2).replace('/', '.');
        assertTrue(read(project, file).startsWith("package " + packageName + ";"), file);
        classes.add(packageName + "." + java.group(3));
      }
    }
    // Runs as a second pass because the set of known classes is only complete after every file has
    // been matched.
    for (final String file : files) {
      final Matcher imported = PROJECT_IMPORT.matcher(read(project, file));
      while (imported.find()) {
        assertTrue(classes.contains(imported.group(1)), file + " imports " + imported.group(1));
      }
    }
  }
}
