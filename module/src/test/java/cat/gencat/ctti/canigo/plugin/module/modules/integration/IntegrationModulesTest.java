/*
 * Tests each integration module template against a fresh project in a temporary folder. Every test
 * installs one template, then deletes it. The shared helpers check that install returns exactly
 * the module's properties file. They also check that install writes `pica.properties` only for the
 * PICA-based modules and adds a dependency whose version points at a `${artifactId.version}`
 * property defined in the POM. On delete, the file, the shared PICA file, the emptied folder, the
 * dependency and its property must all be gone. A last test shows that a PICA file owned by an
 * installed PICA module survives another module's install and delete.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.integration;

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

import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IntegrationModulesTest {

  private static final String PROPS = "/src/main/resources/config/props/";

  private static final String PICA = PROPS + "pica.properties";

  /**
   * JUnit gives each test its own empty directory and removes it afterwards, so projects never
   * leak between tests.
   */
  @TempDir
  Path dir;

  @Test
  void sgdeInstallsAndRemoves() throws Exception {
    final String project = create(dir, "app");
    final SGDEPropertiesGeneratorTemplate sgde = new SGDEPropertiesGeneratorTemplate(project);
    // False because SGDE does not call PICA, so no `pica.properties` may appear.
    assertInstalled(project, sgde, "canigo.integration.sgde", "sgde.properties", false);
    assertRemoved(project, sgde, "canigo.integration.sgde", "sgde.properties");
  }

  @Test
  void antivirusInstallsAndRemovesWithTheScanEngineApi() throws Exception {
    final String project = create(dir, "app");
    final AntivirusPropertiesGeneratorTemplate antivirus = new AntivirusPropertiesGeneratorTemplate(project);
    assertInstalled(project, antivirus, "canigo.integration.antivirus", "antivirus.properties", false);
    // Antivirus brings a second dependency besides its own module, versioned through its own POM
    // property.
    assertEquals("${scanengine-api.version}", dependency(project, "scanengine-api").getVersion());
    assertNotNull(pom(project).getProperties().getProperty("scanengine-api.version"));

    assertRemoved(project, antivirus, "canigo.integration.antivirus", "antivirus.properties");
    // The scan-engine dependency goes away with the module.
    assertNull(dependency(project, "scanengine-api"));
    // The template's removal leaves the scan-engine version property.
    assertNotNull(pom(project).getProperties().getProperty("scanengine-api.version"));
  }

  @Test
  void psisInstallsAndRemovesWithThePicaFile() throws Exception {
    final String project = create(dir, "app");
    final PsisPropertiesGeneratorTemplate psis = new PsisPropertiesGeneratorTemplate(project);
    // True: PSIS also needs `pica.properties`, yet install's returned keys still hold only
    // `psis.properties`, so the PICA file is written outside that map.
    assertInstalled(project, psis, "canigo.integration.psis", "psis.properties", true);
    assertRemoved(project, psis, "canigo.integration.psis", "psis.properties");
  }

  @Test
  void padroPicaInstallsAndRemovesWithThePicaFile() throws Exception {
    final String project = create(dir, "app");
    final PadroPicaPropertiesGeneratorTemplate padro = new PadroPicaPropertiesGeneratorTemplate(project);
    assertInstalled(project, padro, "canigo.integration.padro.pica", "padro.properties", true);
    assertRemoved(project, padro, "canigo.integration.padro.pica", "padro.properties");
  }

  @Test
  void avisosAlertesInstallsAndRemovesWithThePicaFile() throws Exception {
    final String project = create(dir, "app");
    final AvisosAlertesPropertiesGeneratorTemplate avisos = new AvisosAlertesPropertiesGeneratorTemplate(project);
    assertInstalled(project, avisos, "canigo.integration.avisosalertes.pica", "avisosalertes.properties", true);
    assertRemoved(project, avisos, "canigo.integration.avisosalertes.pica", "avisosalertes.properties");
  }

  @Test
  void picaFileOfAnInstalledPicaModuleIsLeftAlone() throws Exception {
    final String project = create(dir, "app");
    // Installing the PICA module first makes it the owner of `pica.properties`; overwriting the
    // file with "edited" makes any rewrite by PSIS detectable.
    new PicaPropertiesGeneratorTemplate(project).install();
    Files.writeString(Path.of(project + PICA), "edited");

    final PsisPropertiesGeneratorTemplate psis = new PsisPropertiesGeneratorTemplate(project);
    psis.install();
    // Neither PSIS install nor PSIS delete may touch the file, since the PICA module is still
    // installed.
    assertEquals("edited", read(project, PICA));
    psis.delete();
    assertEquals("edited", read(project, PICA));
  }

  /**
   * Installs the template and checks that the returned keys, which are project-relative paths, are
   * exactly the module's properties file, and that `pica.properties` exists only when `withPica`
   * is set.
   */
  private static void assertInstalled(final String project, final AbstractModuleTemplate template,
      final String artifactId, final String fileName, final boolean withPica) throws Exception {
    assertEquals(Set.of(PROPS + fileName), template.install().keySet());
    assertTrue(exists(project, PROPS + fileName));
    assertEquals(withPica, exists(project, PICA));
    // The dependency version is an indirection, for example `${canigo.integration.sgde.version}`,
    // and the next line checks that the POM defines it.
    assertEquals("${" + artifactId + ".version}", dependency(project, artifactId).getVersion());
    assertNotNull(pom(project).getProperties().getProperty(artifactId + ".version"));
    assertTrue(template.existsModuleInProject());
  }

  /**
   * Must follow `assertInstalled` on the same template and project, since it expects everything
   * that install created to disappear.
   */
  private static void assertRemoved(final String project, final AbstractModuleTemplate template,
      final String artifactId, final String fileName) throws Exception {
    template.delete();
    assertFalse(exists(project, PROPS + fileName));
    // No PICA module is installed in these tests, so the shared PICA file must go with the last
    // module that used it.
    assertFalse(exists(project, PICA));
    // The folder held nothing else, so it goes too.
    assertFalse(exists(project, PROPS));
    assertNull(dependency(project, artifactId));
    assertNull(pom(project).getProperties().getProperty(artifactId + ".version"));
    assertFalse(template.existsModuleInProject());
  }
}
