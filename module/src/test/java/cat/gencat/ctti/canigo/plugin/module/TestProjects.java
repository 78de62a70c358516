package cat.gencat.ctti.canigo.plugin.module;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Model;
import org.apache.maven.model.Plugin;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.codehaus.plexus.util.xml.pull.XmlPullParserException;

/**
 * Maven projects for the tests: a folder holding only a minimal pom.xml, and what its pom holds.
 */
public final class TestProjects {

  private TestProjects() {
  }

  /**
   * Creates the folder "name" under parent with a pom.xml of groupId cat.gencat.name.
   *
   * @return the project location, as the templates take it
   */
  public static String create(final Path parent, final String name) throws IOException {
    // createDirectories also succeeds when the folder already exists. The name goes into the pom
    // text unescaped, so it must be a plain, XML-safe word.
    final Path project = Files.createDirectories(parent.resolve(name));
    Files.writeString(project.resolve("pom.xml"), "<project xmlns=\"http://maven.apache.org/POM/4.0.0\">\n"
        + "  <modelVersion>4.0.0</modelVersion>\n  <groupId>cat.gencat." + name + "</groupId>\n  <artifactId>" + name
        + "</artifactId>\n  <version>1.0.0</version>\n</project>\n");
    // The path has no trailing separator. exists and read append file names that start with "/"
    // straight onto it.
    return project.toString();
  }

  public static Model pom(final String project) throws IOException, XmlPullParserException {
    try (InputStream in = Files.newInputStream(Path.of(project, "pom.xml"))) {
      return new MavenXpp3Reader().read(in);
    }
  }

  /** The dependency of that artifactId, or null. */
  public static Dependency dependency(final String project, final String artifactId)
      throws IOException, XmlPullParserException {
    // Matches on artifactId alone, whatever the groupId, and returns the first such dependency in
    // pom order.
    return pom(project).getDependencies().stream().filter(d -> d.getArtifactId().equals(artifactId)).findFirst()
        .orElse(null);
  }

  /** The ids of the executions of the annotation-processing plugin, in pom order. */
  public static String aptExecutions(final String project) throws IOException, XmlPullParserException {
    final Model model = pom(project);
    // A pom without a build section has no plugins. Plugins are keyed "groupId:artifactId".
    final Plugin plugin = model.getBuild() == null ? null
        : model.getBuild().getPluginsAsMap().get("com.mysema.maven:apt-maven-plugin");
    // Gives "" when the build or the plugin is missing, so tests can compare against an empty
    // string instead of null.
    return plugin == null ? "" : String.join(",", plugin.getExecutionsAsMap().keySet());
  }

  public static boolean exists(final String project, final String file) {
    // Plain concatenation, e.g. "/tmp/x/app" + "/pom.xml". The file name must start with "/".
    return Files.exists(Path.of(project + file));
  }

  public static String read(final String project, final String file) throws IOException {
    return Files.readString(Path.of(project + file));
  }
}
