package cat.gencat.ctti.canigo.plugin.module.core;

import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.constants.AppResourcesConstants;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;
import cat.gencat.ctti.canigo.plugin.module.modules.operation.InstrumentationXmlGeneratorTemplate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Exclusion;

/**
 * Abstract class that facilitates the flow in the installation/removal of a module.
 */
public abstract class AbstractModuleTemplate {

	/** String constant representing a property key. */
	protected static final String PROJECT_LOCATION = "projectLocation";

	/** String constant representing a property key. */
	protected static final String POM_LOCATION = "pomLocation";

	/** String constant representing a property key. */
	protected static final String FILE_NAME = "fileName";

	/** String constant representing a property key. */
	protected static final String FILE_DIRECTORY = "fileDirectory";

	/** String constant representing a property key. */
	protected static final String MODULE_NAME = "moduleName";

	/** String constant representing a property key. */
	protected static final String GROUP_NAME = "groupName";

	/** String constant representing the pom file location relative to the project. */
	private static final String POM_RELATIVE_LOCATION = "/pom.xml";

	/** Prefix used on the version of the modules. */
	protected String versionPrefix = "";

	/** The properties. */
	private final Map<String, Object> properties;

	/**
	 * Constructor that uses a new empty map of properties.
	 * 
	 * @param projectLocation
	 *            string pathname
	 */
	public AbstractModuleTemplate(final String projectLocation) {
		this(projectLocation, new HashMap<String, Object>());
	}

	/**
	 * The Constructor. Puts the project and pom locations into the properties.
	 * 
	 * @param projectLocation
	 *            string pathname
	 * @param properties
	 *            map of properties
	 */
	public AbstractModuleTemplate(final String projectLocation, final Map<String, Object> properties) {
		// The caller's map is written into and kept as is, so the caller still sees these keys and
		// any later changes it makes to the map.
		properties.put(PROJECT_LOCATION, projectLocation);
		// Appended directly, so "/work/app" gives "/work/app/pom.xml"; a trailing separator on the
		// project location would double it.
		properties.put(POM_LOCATION, projectLocation + POM_RELATIVE_LOCATION);
		this.properties = properties;
	}

	/**
	 * Add property.
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 */
	public final void addProperty(final String key, final Object value) {
		properties.put(key, value);
	}

	/**
	 * Gets the group name.
	 * 
	 * @return the group name
	 */
	public final String getGroupName() {
		// A value under this key that is not a String makes this cast fail.
		return (String) properties.get(GROUP_NAME);
	}

	/**
	 * Gets the module name.
	 * 
	 * @return the module name
	 */
	public final String getModuleName() {
		return (String) properties.get(MODULE_NAME);
	}

	/**
	 * Obtains the module id, without version, to be able to use it into hashcode.
	 * 
	 * @return {@link String}
	 */
	public final String getModuleId() throws ModuleException {
		// Group id and artifact id joined with no separator; the version is left out, so two
		// modules differing only in version are equal and hash alike.
		return getGroupId() + getArtifactId();
	}

	/**
	 * Equals method.
	 * 
	 * @return <code>true</code> if the class is the same and the module id is equal
	 * @param obj
	 *            the object to be compared
	 */
	@Override
	public final boolean equals(final Object obj) {
		if (!(obj instanceof AbstractModuleTemplate)) {
			return false;
		}

		AbstractModuleTemplate at = (AbstractModuleTemplate) obj;
		try {
			// If either id cannot be obtained, the objects are treated as unequal rather than
			// letting the exception escape.
			return getModuleId().equals(at.getModuleId());
		} catch (ModuleException e) {
			return false;
		}
	}

	/**
	 * Hash code method.
	 * 
	 * @return the hash code of the module id, or 0 if it cannot be obtained
	 */
	@Override
	public final int hashCode() {
		try {
			return getModuleId().hashCode();
		} catch (ModuleException e) {
			// Matches equals: an id that cannot be obtained yields a fixed hash instead of an
			// exception.
			return 0;
		}
	}

	/**
	 * Generate and add in the pom the dependency.
	 * 
	 * @return A map <location,boolean> with the created files. If true it has been created, false otherwise.
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	public final Map<String, Boolean> install() throws ModuleException {
		Map<String, Boolean> map = null;
		try {
			// Order matters: the pom is changed before any file is generated, and postProcess runs
			// only after all files exist.
			preProcess();

			pomManagementAddModule();

			map = filesGenerator();

			postProcess();
		} catch (ModuleException e) {
			// Any ModuleException triggers a rollback through delete(); other exceptions propagate
			// with no rollback.
			try {
				this.delete();
			} catch (ModuleException e1) {
				// Rollback failed too; the original cause is still the one wrapped.
				throw new ModuleException(AppResourcesConstants.MODULE_CORE_INSTALL_ERROR, e);
			}

			// Rollback succeeded, but install still fails, so a caller never gets a map after a
			// partial install.
			throw new ModuleException(AppResourcesConstants.MODULE_CORE_INSTALL_DONE, e);
		}

		return map;
	}

	/**
	 * Remove the dependency and delete all files generated in the installation.
	 * 
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	public final void delete() throws ModuleException {
		// The pom entries go first, then the generated files, then the instrumentation list is
		// rebuilt.
		pomManagementDeleteModule();
		filesRemover();

		InstrumentationXmlGeneratorTemplate ixgt = new InstrumentationXmlGeneratorTemplate(
				(String) properties.get(PROJECT_LOCATION));
		if (ixgt.existsModuleInProject()) {
			// Only other modules are removed from the instrumentation list; when this module is
			// the instrumentation one, the list is left alone.
			if (!getModuleName().equals(ixgt.getModuleName())) {
				ArrayList<String> newInstrumentedModules = new ArrayList<String>();
				for (String module : ixgt.getInstrumentedModules()) {
					if (!module.equals(getModuleName())) {
						newInstrumentedModules.add(module);
					}
				}
				// The instrumentation files are regenerated from the list that no longer holds
				// this module, by deleting and reinstalling them.
				ixgt.addProperty("modulesNameList", newInstrumentedModules);
				ixgt.delete();
				ixgt.install();
			}
		}
	}

	/**
	 * This method is used to check whether the module is already installed into the project.
	 * 
	 * @return true, if the module is found into the pom. False, otherwise.
	 * @throws ModuleException
	 *             if the pom cannot be read
	 */
	public final boolean existsModuleInProject() throws ModuleException {
		try {
			Dependency dependency = new Dependency();
			dependency.setGroupId(getGroupId());
			dependency.setArtifactId(getArtifactId());
			// Presence is judged by group id and artifact id only; any version matches.
			return PomManager.existsModuleInProject((String) properties.get(POM_LOCATION), dependency);
		} catch (MavenException e) {
			throw new ModuleException(e);
		}
	}

	/**
	 * Actions to add the module.
	 * 
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected void pomManagementAddModule() throws ModuleException {
		try {
			Dependency dependency = new Dependency();
			dependency.setGroupId(getGroupId());
			dependency.setArtifactId(getArtifactId());
			// The version is a pom property reference: artifact "foo" gets version
			// "${foo.version}", and property foo.version is set to getVersion() below.
			dependency.setVersion("${" + getDependencyPropertyVersionName() + "}");
			dependency.setExclusions(addExclusions());

			PomManager.addDependency((String) properties.get(POM_LOCATION), dependency);
			PomManager.addProperty((String) properties.get(POM_LOCATION), getDependencyPropertyVersionName(),
					getVersion());
		} catch (MavenException e) {
			throw new ModuleException(e);
		}
	}

	/**
	 * Gets the dependency property version name.
	 * 
	 * @return the name for the module version property
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	private String getDependencyPropertyVersionName() throws ModuleException {
		return getArtifactId() + ".version";
	}

	/**
	 * Actions to delete the module.
	 * 
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected void pomManagementDeleteModule() throws ModuleException {
		try {
			Dependency dependency = new Dependency();
			dependency.setGroupId(getGroupId());
			dependency.setArtifactId(getArtifactId());

			PomManager.deleteDependency((String) properties.get(POM_LOCATION), dependency);
			// Removes the version property added at install, so the dependency and its property
			// leave together.
			PomManager.deleteProperty((String) properties.get(POM_LOCATION), getDependencyPropertyVersionName());
		} catch (MavenException e) {
			throw new ModuleException(AppResourcesConstants.MODULE_CORE_DELETE_ERROR, e);
		}
	}

	/**
	 * Exclusions of the dependency.
	 * 
	 * @return List of {@link Exclusion}
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected List<Exclusion> addExclusions() throws ModuleException {
		return Collections.emptyList();
	}

	/**
	 * Method called before the generation of all files.
	 * 
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected void preProcess() throws ModuleException {

	}

	/**
	 * Method for all file generation method.
	 * 
	 * @return A map <location,boolean> with the created files. If true it has been created, false otherwise.
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected abstract Map<String, Boolean> filesGenerator() throws ModuleException;

	/**
	 * Method for all file removal method.
	 * 
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected abstract void filesRemover() throws ModuleException;

	/**
	 * Method called after the generation of all files.
	 * 
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected void postProcess() throws ModuleException {

	}

	/**
	 * Gets the group id of the artifact.
	 * 
	 * @return the group id
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected abstract String getGroupId() throws ModuleException;

	/**
	 * Gets the artifact id of the artifact.
	 * 
	 * @return the artifact id
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected abstract String getArtifactId() throws ModuleException;

	/**
	 * Gets the module version.
	 * 
	 * @return the module version
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected abstract String getVersion() throws ModuleException;

	/**
	 * Creates the file.
	 * 
	 * @param projectLocation
	 *            project path
	 * @param fileDirectory
	 *            directory where creates the file
	 * @param fileName
	 *            name of the file
	 * @param fileText
	 *            content of the file
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected final void createFile(final String projectLocation, final String fileDirectory, final String fileName,
			final String fileText) throws ModuleException {

		FileOutputStream fos = null;
		try {
			// fileName is appended with no separator, so fileDirectory must end with one.
			File outputFile = new File(projectLocation + fileDirectory);
			if (!outputFile.exists()) {
				outputFile.mkdirs();
			}
			fos = new FileOutputStream(new File(projectLocation + fileDirectory + fileName));
			// getBytes() with no argument encodes with the platform default charset.
			fos.write(fileText.getBytes());
		} catch (IOException e) {
			throw new ModuleException(AppResourcesConstants.MODULE_CORE_FILE_IO_EXCEPTION, e,
					new Object[] { fileName });
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					throw new ModuleException(AppResourcesConstants.MODULE_CORE_FILE_IO_EXCEPTION, e,
							new Object[] { fileName });
				}

			}
		}
	}

	/**
	 * Delete the file indicated.
	 * 
	 * @param projectLocation
	 *            project path
	 * @param fileDirectory
	 *            directory of the file
	 * @param fileName
	 *            name of the file
	 */
	protected final void deleteFile(final String projectLocation, final String fileDirectory, final String fileName) {
		// A missing file is a no-op, and the result of delete() is not checked.
		File file = new File(projectLocation + fileDirectory + fileName);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Delete the directory if it is empty, and then its empty parent directories.
	 * 
	 * @param projectLocation
	 *            project path
	 * @param fileDirectory
	 *            directory to delete, relative to the project path
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected final void deleteEmptyDirectoryRecursiveParent(final String projectLocation, final String fileDirectory)
			throws ModuleException {

		File directory = new File(projectLocation + fileDirectory);
		if (directory.exists()) {
			// Deletes only an empty directory; the climb stops at the first one that still holds
			// entries.
			File[] files = directory.listFiles();
			if (files.length == 0) {
				directory.delete();
				if (directory.getParent() != null) {
					// The parent path is made relative again by cutting off the project location,
					// so it must start with that location; with "/p" and "/src/a" the next call
					// gets "/src".
					deleteEmptyDirectoryRecursiveParent(projectLocation,
							directory.getParent().substring(projectLocation.length()));
				}
			}
		} else {
			// A directory that is already gone does not stop the climb; its parent is still
			// checked.
			if (directory.getParent() != null) {
				deleteEmptyDirectoryRecursiveParent(projectLocation,
						directory.getParent().substring(projectLocation.length()));
			}
		}
	}

	/**
	 * Gets the group id pom.
	 * 
	 * @return the group id pom
	 * @throws ModuleException
	 *             the module exception
	 */
	protected String getGroupIdPOM() throws ModuleException {
		try {
			return PomManager.getGroupId((String) getProperties().get(POM_LOCATION));
		} catch (Exception e) {
			throw new ModuleException(e);
		}
	}

	/**
	 * Replace group id to directory.
	 * 
	 * @param stringToReplace
	 *            the string to replace
	 * @return the string
	 * @throws ModuleException
	 *             {@link ModuleException}
	 */
	protected String replaceGroupIdToDirectory(String stringToReplace) throws ModuleException {
		String groupId = getGroupIdPOM();
		// "cat.gencat.app" becomes "cat/gencat/app", and every "${groupId}" in the input is
		// replaced with it.
		String packageGroupId = groupId.replace(".", "/");
		return stringToReplace.replace("${groupId}", packageGroupId);
	}

	/**
	 * Delete empty directory.
	 * 
	 * @param projectLocation
	 *            project path
	 * @param fileDirectory
	 *            directory to delete, relative to the project path
	 */
	protected final void deleteEmptyDirectory(final String projectLocation, final String fileDirectory) {
		File directory = new File(projectLocation + fileDirectory);
		if (directory.exists()) {
			File[] files = directory.listFiles();
			if (files.length == 0) {
				directory.delete();
			}
		}
	}

	/**
	 * Adds to the pom the properties used in the MongoDB dependencies, named without the version prefix and
	 * valued from the module properties.
	 * 
	 * @param dependencyPropertyList
	 *            properties used in the dependency
	 * @throws ModuleException
	 *             if there is any exception on managing the pom file
	 */
	protected void addMongoDBDependencyProperty(final List<String> dependencyPropertyList) throws ModuleException {
		String pomLocation = (String) getProperties().get(POM_LOCATION);
		for (String property : dependencyPropertyList) {
			try {
				// The pom property name has every occurrence of the version prefix removed, but
				// the value is read under the full name; with prefix "canigo." the key
				// "canigo.mongo.version" is written as "mongo.version".
				PomManager.addProperty(pomLocation, property.replace(this.versionPrefix, ""),
						PropertiesManager.getModuleProperty(property));
			} catch (MavenException e) {
				throw new ModuleException(e.getMessage(), e);
			}
		}
	}

	/**
	 * Decorates the module name and version property to use it into pom file.
	 * 
	 * @param propertyName
	 *            dependency property
	 * @return String
	 */
	protected String decorateDependencyProperty(final String propertyName) {
		// Same prefix removal as the pom property, so with prefix "canigo." the name
		// "canigo.mongo.version" gives "${mongo.version}".
		return "${" + propertyName.replace(this.versionPrefix, "") + "}";
	}

	/**
	 * Gets the properties.
	 * 
	 * @return the properties
	 */
	protected final Map<String, Object> getProperties() {
		return properties;
	}
}
