package cat.gencat.ctti.canigo.plugin.maven;

import cat.gencat.ctti.canigo.plugin.maven.constants.MavenConstants;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;

import org.apache.maven.model.Build;
import org.apache.maven.model.Dependency;
import org.apache.maven.model.Model;
import org.apache.maven.model.Plugin;
import org.apache.maven.model.PluginExecution;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.model.io.xpp3.MavenXpp3Writer;
import org.codehaus.plexus.util.xml.Xpp3Dom;
import org.codehaus.plexus.util.xml.pull.XmlPullParserException;

/**
 * Reads and edits the pom.xml of a project. Each call reads the pom and, when it changes it,
 * writes it back whole.
 */
public final class PomManager {

  /** Key of the plugin that runs the annotation processors. */
  private static final String APT_PLUGIN_GROUP_ID = "com.mysema.maven";

  private static final String APT_PLUGIN_ARTIFACT_ID = "apt-maven-plugin";

  /**
   * Used only when the plugin is added; a plugin already in the pom keeps its own version.
   */
  private static final String APT_PLUGIN_VERSION = "1.1.3";

  private static final String APT_PLUGIN_GOAL = "process";

  /**
   * Utility class.
   */
  private PomManager() {
  }

  /**
   * Tells whether the pom holds a dependency with the same group id and artifact id.
   *
   * @param pomLocation path of the pom.xml
   * @param dependency the dependency looked for; its version and scope are not compared
   * @return true if it is there
   * @throws MavenException if the pom cannot be read
   */
  public static boolean existsModuleInProject(final String pomLocation, final Dependency dependency)
      throws MavenException {
    // Version, scope and type are ignored; group id and artifact id alone decide.
    return readModel(pomLocation).getDependencies().stream().anyMatch(d -> sameArtifact(d, dependency));
  }

  /**
   * Adds the dependency, unless one with the same group id and artifact id is there already: then
   * the pom is left as it is.
   *
   * @param pomLocation path of the pom.xml
   * @param dependency the dependency to add
   * @throws MavenException if the pom cannot be read or written
   */
  public static void addDependency(final String pomLocation, final Dependency dependency) throws MavenException {
    final Model model = readModel(pomLocation);
    // Nothing is written when a match exists, so the file keeps its exact bytes.
    if (model.getDependencies().stream().noneMatch(d -> sameArtifact(d, dependency))) {
      model.addDependency(dependency);
      writeModel(pomLocation, model);
    }
  }

  /**
   * Removes the dependency with the same group id and artifact id.
   *
   * @param pomLocation path of the pom.xml
   * @param dependency the dependency to remove
   * @throws MavenException MAVEN_NOT_EXISTS_DEPENDENCY if there is none, or if the pom cannot be
   *           read or written
   */
  public static void deleteDependency(final String pomLocation, final Dependency dependency) throws MavenException {
    final Model model = readModel(pomLocation);
    // removeIf drops every matching entry, not just the first.
    if (!model.getDependencies().removeIf(d -> sameArtifact(d, dependency))) {
      throw new MavenException(MavenConstants.MAVEN_NOT_EXISTS_DEPENDENCY,
          dependency.getGroupId() + ":" + dependency.getArtifactId());
    }
    // Reached only when something was removed.
    writeModel(pomLocation, model);
  }

  /**
   * Sets a property of the pom.
   *
   * @param pomLocation path of the pom.xml
   * @param name the property name
   * @param value the property value
   * @throws MavenException if the pom cannot be read or written
   */
  public static void addProperty(final String pomLocation, final String name, final String value)
      throws MavenException {
    final Model model = readModel(pomLocation);
    // An existing property of that name takes the new value.
    model.addProperty(name, value);
    writeModel(pomLocation, model);
  }

  /**
   * Removes a property of the pom.
   *
   * @param pomLocation path of the pom.xml
   * @param name the property name
   * @throws MavenException if the pom cannot be read or written
   */
  public static void deleteProperty(final String pomLocation, final String name) throws MavenException {
    final Model model = readModel(pomLocation);
    // The pom is written back even when no such property was there.
    model.getProperties().remove(name);
    writeModel(pomLocation, model);
  }

  /**
   * Gets the group id of the project.
   *
   * @param pomLocation path of the pom.xml
   * @return the group id declared in the pom
   * @throws MavenException if the pom cannot be read
   */
  public static String getGroupId(final String pomLocation) throws MavenException {
    // Only the group id declared in this pom; one inherited from a parent is not in the model,
    // giving null.
    return readModel(pomLocation).getGroupId();
  }

  /**
   * Adds to the annotation-processing plugin an execution of the processor, unless there is one
   * already. The plugin is added when missing.
   *
   * @param pomLocation path of the pom.xml
   * @param processor class name of the annotation processor
   * @param outputDirectory directory of the generated sources
   * @throws IOException if the pom cannot be read or written
   * @throws XmlPullParserException if the pom is malformed
   */
  public static void addAptMavenPluginExecution(final String pomLocation, final String processor,
      final String outputDirectory) throws IOException, XmlPullParserException {
    // Uses read rather than readModel, so I/O and parse errors reach the caller unwrapped.
    final Model model = read(pomLocation);
    if (model.getBuild() == null) {
      model.setBuild(new Build());
    }
    // Plugins are keyed by "groupId:artifactId".
    Plugin plugin = model.getBuild().getPluginsAsMap().get(APT_PLUGIN_GROUP_ID + ":" + APT_PLUGIN_ARTIFACT_ID);
    if (plugin == null) {
      plugin = new Plugin();
      plugin.setGroupId(APT_PLUGIN_GROUP_ID);
      plugin.setArtifactId(APT_PLUGIN_ARTIFACT_ID);
      plugin.setVersion(APT_PLUGIN_VERSION);
      model.getBuild().addPlugin(plugin);
    }
    // An existing execution for this processor is kept as it is, even if its output directory
    // differs.
    if (plugin.getExecutionsAsMap().containsKey(processor)) {
      return;
    }

    // The execution is named after its processor, so that each module finds and removes its own.
    final PluginExecution execution = new PluginExecution();
    execution.setId(processor);
    execution.addGoal(APT_PLUGIN_GOAL);
    final Xpp3Dom configuration = new Xpp3Dom("configuration");
    configuration.addChild(child("outputDirectory", outputDirectory));
    configuration.addChild(child("processor", processor));
    execution.setConfiguration(configuration);
    plugin.addExecution(execution);
    write(pomLocation, model);
  }

  /**
   * Removes the execution of the processor from the annotation-processing plugin, and the plugin
   * when no execution is left. Nothing changes when there is no such execution.
   *
   * @param pomLocation path of the pom.xml
   * @param processor class name of the annotation processor
   * @throws IOException if the pom cannot be read or written
   * @throws XmlPullParserException if the pom is malformed
   */
  public static void deleteAptMavenPluginExecution(final String pomLocation, final String processor)
      throws IOException, XmlPullParserException {
    final Model model = read(pomLocation);
    final Plugin plugin = model.getBuild() == null ? null
        : model.getBuild().getPluginsAsMap().get(APT_PLUGIN_GROUP_ID + ":" + APT_PLUGIN_ARTIFACT_ID);
    // When the plugin or the execution is missing, the pom is not written.
    if (plugin == null || !plugin.getExecutions().removeIf(e -> processor.equals(e.getId()))) {
      return;
    }
    // The plugin is removed once empty, so a later add starts from a fresh plugin at the fixed
    // version.
    if (plugin.getExecutions().isEmpty()) {
      model.getBuild().removePlugin(plugin);
    }
    write(pomLocation, model);
  }

  /**
   * Compares group id and artifact id only.
   */
  private static boolean sameArtifact(final Dependency a, final Dependency b) {
    return a.getGroupId().equals(b.getGroupId()) && a.getArtifactId().equals(b.getArtifactId());
  }

  private static Xpp3Dom child(final String name, final String value) {
    final Xpp3Dom child = new Xpp3Dom(name);
    child.setValue(value);
    return child;
  }

  private static Model read(final String pomLocation) throws IOException, XmlPullParserException {
    try (InputStream in = Files.newInputStream(Paths.get(pomLocation))) {
      return new MavenXpp3Reader().read(in);
    }
  }

  private static void write(final String pomLocation, final Model model) throws IOException {
    // Files.newOutputStream truncates the existing file before the model is written.
    try (OutputStream out = Files.newOutputStream(Paths.get(pomLocation))) {
      new MavenXpp3Writer().write(out, model);
    }
  }

  /**
   * NoSuchFileException is caught before IOException because it is a subclass of it; reversing the
   * order would give it the generic key.
   */
  private static Model readModel(final String pomLocation) throws MavenException {
    try {
      return read(pomLocation);
    } catch (final NoSuchFileException e) {
      throw new MavenException(MavenConstants.MAVEN_FILE_NOT_FOUND_EXCEPTION, e, pomLocation);
    } catch (final IOException e) {
      throw new MavenException(MavenConstants.MAVEN_POM_IO_EXCEPTION, e, pomLocation);
    } catch (final XmlPullParserException e) {
      throw new MavenException(MavenConstants.MAVEN_XML_PULL_PARSER_EXCEPTION, e, pomLocation);
    }
  }

  private static void writeModel(final String pomLocation, final Model model) throws MavenException {
    try {
      write(pomLocation, model);
    } catch (final IOException e) {
      throw new MavenException(MavenConstants.MAVEN_POM_IO_EXCEPTION, e, pomLocation);
    }
  }
}
