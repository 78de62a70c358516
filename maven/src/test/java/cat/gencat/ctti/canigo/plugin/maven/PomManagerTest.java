/*
 * Tests PomManager against real pom.xml files in a JUnit temporary folder. Each read or parse
 * failure, and a missing dependency, must surface as a MavenException whose message is the
 * matching MavenConstants key. Adding an artifact that is already present must not rewrite the
 * file.
 */
package cat.gencat.ctti.canigo.plugin.maven;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cat.gencat.ctti.canigo.plugin.maven.constants.MavenConstants;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.maven.model.Dependency;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PomManagerTest {

  @TempDir
  Path dir;

  /**
   * Group and artifact are fixed and only the version varies, so any two results count as the same
   * artifact for PomManager.
   */
  private static Dependency dependency(final String version) {
    final Dependency dependency = new Dependency();
    dependency.setGroupId("org.example");
    dependency.setArtifactId("example");
    dependency.setVersion(version);
    return dependency;
  }

  private String pom(final String text) throws Exception {
    return Files.writeString(dir.resolve("pom.xml"), text).toString();
  }

  @Test
  void errorPathsGiveTheirKeys() throws Exception {
    final String missing = dir.resolve("missing.xml").toString();
    assertEquals(MavenConstants.MAVEN_FILE_NOT_FOUND_EXCEPTION,
        assertThrows(MavenException.class, () -> PomManager.getGroupId(missing)).getMessage());

    // A directory with a pom-like name exists at this path, so the failure is an IOException other
    // than NoSuchFileException and maps to the I/O key rather than to file-not-found.
    final String unreadable = Files.createDirectory(dir.resolve("folder.xml")).toString();
    assertEquals(MavenConstants.MAVEN_POM_IO_EXCEPTION,
        assertThrows(MavenException.class, () -> PomManager.getGroupId(unreadable)).getMessage());

    // The groupId element is never closed, so parsing fails with XmlPullParserException and
    // addProperty stops before writing.
    final String malformed = pom("<project><groupId>a</project>");
    assertEquals(MavenConstants.MAVEN_XML_PULL_PARSER_EXCEPTION,
        assertThrows(MavenException.class, () -> PomManager.addProperty(malformed, "a", "b")).getMessage());

    final String pom = pom("<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId></project>");
    assertEquals(MavenConstants.MAVEN_NOT_EXISTS_DEPENDENCY, assertThrows(MavenException.class,
        () -> PomManager.deleteDependency(pom, dependency("1.0"))).getMessage());
  }

  @Test
  void addingADependencyAlreadyThereLeavesThePomAsItWas() throws Exception {
    final String pom = pom("<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId></project>");
    PomManager.addDependency(pom, dependency("1.0"));
    // The snapshot is taken after the first add, because that add rewrites the hand-written text
    // through the Maven writer; comparing against the original text would fail even with no second
    // write.
    final byte[] before = Files.readAllBytes(Path.of(pom));

    PomManager.addDependency(pom, dependency("2.0"));
    assertArrayEquals(before, Files.readAllBytes(Path.of(pom)));
  }
}
