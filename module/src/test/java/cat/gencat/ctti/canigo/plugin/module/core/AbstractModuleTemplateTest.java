/*
 * Integration tests of the module lifecycle on a temporary Maven project. Removing a module that
 * the instrumentation file profiles must regenerate that file without its pointcut while keeping
 * the others. A failed install must be rolled back, and the exception's message tells whether the
 * rollback itself succeeded.
 */
package cat.gencat.ctti.canigo.plugin.module.core;

import static cat.gencat.ctti.canigo.plugin.module.TestProjects.create;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.dependency;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.exists;
import static cat.gencat.ctti.canigo.plugin.module.TestProjects.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cat.gencat.ctti.canigo.plugin.maven.constants.MavenConstants;
import cat.gencat.ctti.canigo.plugin.module.core.constants.AppResourcesConstants;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.AntivirusPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.SGDEPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.operation.InstrumentationXmlGeneratorTemplate;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbstractModuleTemplateTest {

  /**
   * The location where the instrumentation template writes its file, relative to the project
   * folder. TestProjects joins it to the project path by plain concatenation, hence the leading
   * slash.
   */
  private static final String INSTRUMENTATION_XML = "/src/main/resources/spring/app-custom-instrumentation.xml";

  @TempDir
  Path dir;

  @Test
  void removingAnInstrumentedModuleRegeneratesTheInstrumentationWithoutIt() throws Exception {
    final String project = create(dir, "app");
    final Map<String, Object> properties = new HashMap<>();
    // Through POINTCUT_MODULES these three names correspond to the ids profileAntivirus,
    // profilePersistence and profileSecurity, which are what the assertions look for.
    properties.put(InstrumentationXmlGeneratorTemplate.MODULES_NAME_LIST, new ArrayList<>(List.of(
        "module.integration.antivirus.name", "module.persistence.jpa.name", "module.security.security.name")));
    final InstrumentationXmlGeneratorTemplate instrumentation = new InstrumentationXmlGeneratorTemplate(project,
        properties);
    instrumentation.install();
    final AntivirusPropertiesGeneratorTemplate antivirus = new AntivirusPropertiesGeneratorTemplate(project);
    antivirus.install();
    // Antivirus is in the instrumented list from the start, so its pointcut is already in the file
    // when the antivirus module is installed.
    assertTrue(read(project, INSTRUMENTATION_XML).contains("profileAntivirus"));

    // Deleting antivirus must leave the instrumentation module installed but rewrite its file with
    // only the other two pointcuts.
    antivirus.delete();
    assertTrue(instrumentation.existsModuleInProject());
    final String xml = read(project, INSTRUMENTATION_XML);
    assertFalse(xml.contains("profileAntivirus"));
    assertTrue(xml.contains("profilePersistence"));
    assertTrue(xml.contains("profileSecurity"));

    instrumentation.delete();
    assertFalse(exists(project, INSTRUMENTATION_XML));
    // Deleting the instrumentation module also takes its dependency out of the pom.
    assertNull(dependency(project, "canigo.operation.instrumentation"));
  }

  @Test
  void aFailedInstallIsRolledBack() throws Exception {
    final String project = create(dir, "app");
    // A file where the properties folder should be: the module's file cannot be written.
    Files.createDirectories(Path.of(project, "src/main/resources"));
    Files.writeString(Path.of(project, "src/main/resources/config"), "");

    final ModuleException done = assertThrows(ModuleException.class,
        () -> new SGDEPropertiesGeneratorTemplate(project).install());
    // When install fails but the rollback works, the message is INSTALL_DONE and the cause carries
    // the original file error; the pom is left with no SGDE dependency.
    assertEquals(AppResourcesConstants.MODULE_CORE_INSTALL_DONE, done.getMessage());
    assertEquals(AppResourcesConstants.MODULE_CORE_FILE_IO_EXCEPTION, done.getCause().getMessage());
    assertNull(dependency(project, "canigo.integration.sgde"));

    // No pom: installing fails, and so does the rollback.
    final String noPom = Files.createDirectory(dir.resolve("empty")).toString();
    final ModuleException error = assertThrows(ModuleException.class,
        () -> new SGDEPropertiesGeneratorTemplate(noPom).install());
    // With no pom the rollback fails too, giving INSTALL_ERROR, and the Maven file-not-found key
    // sits two causes down.
    assertEquals(AppResourcesConstants.MODULE_CORE_INSTALL_ERROR, error.getMessage());
    assertEquals(MavenConstants.MAVEN_FILE_NOT_FOUND_EXCEPTION, error.getCause().getCause().getMessage());
  }
}
