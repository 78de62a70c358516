/*
 * Module template for the instrumentation file. Construction records where the file lives, and
 * filesGenerator passes the modulesNameList property to InstrumentationXmlTextGenerator and writes
 * the resulting text. filesRemover deletes the file and then its folder. getInstrumentedModules
 * reads an existing file back, scanning its pointcut ids and mapping each one through
 * POINTCUT_MODULES to a module name, so the modules the current file covers can be learned from
 * the file alone.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.modules.operation.InstrumentationXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.constants.AppResourcesConstants;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Module template that writes the instrumentation file, with a profiling pointcut for each module
 * named in the property modulesNameList (an ArrayList of module names).
 */
public class InstrumentationXmlGeneratorTemplate extends AbstractModuleTemplate {

	/** Property holding the names of the instrumented modules. */
	public static final String MODULES_NAME_LIST = "modulesNameList";

	/** Pointcut id of the instrumentation file. */
	private static final Pattern POINTCUT_ID = Pattern.compile("<aop:pointcut id=\"(\\w+)\"");

	/** Module whose pointcut each id of InstrumentationXmlTextGenerator stands for. */
	private static final Map<String, String> POINTCUT_MODULES = Map.ofEntries(
			Map.entry("profileAntivirus", "module.integration.antivirus.name"),
			Map.entry("profileGECAT", "module.integration.gecat.name"),
			Map.entry("profilePICA", "module.integration.pica.name"),
			Map.entry("profileSAP", "module.integration.sap.name"),
			Map.entry("profileFileUpload", "module.support.file.upload.name"),
			Map.entry("profileMail", "module.support.mail.name"),
			Map.entry("profileMerge", "module.support.merging.name"),
			Map.entry("profileValidation", "module.support.validation.name"),
			Map.entry("profileDocumentum", "module.integration.documentum.name"),
			Map.entry("profilePersistence", "module.persistence.jpa.name"),
			Map.entry("profilePSIS", "module.integration.psis.name"),
			Map.entry("profileSecurity", "module.security.security.name"),
			Map.entry("profileSARCAT", "module.integration.sarcat.name"),
			Map.entry("profileSFTP", "module.support.sftp.name"),
			Map.entry("profileEnotum", "module.integration.enotum.name"),
			Map.entry("profileDNI", "module.integration.dni.pica.name"),
			Map.entry("profileOleExcelView", "module.support.ole.name"),
			Map.entry("profileOleWordView", "module.support.ole.name"));

	public InstrumentationXmlGeneratorTemplate(String projectLocation) throws ModuleException {
		this(projectLocation, new HashMap<String, Object>());
	}

	public InstrumentationXmlGeneratorTemplate(String projectLocation, Map<String, Object> properties)
			throws ModuleException {
		super(projectLocation, properties);

		getProperties().put("groupName", "module.operation.name");
		getProperties().put("moduleName", "module.operation.instrumentation.name");
		// The location keys differ from the PICA template's but are stored under the same property
		// names, which filesGenerator, filesRemover and getInstrumentedModules read back.
		getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("operation.instrumentation.directory"));
		getProperties().put("fileName", PropertiesManager.getModuleProperty("operation.instrumentation.file.name"));
	}

	/**
	 * Gets the modules whose pointcuts the project's instrumentation file holds now, in the order
	 * of the file.
	 * 
	 * @return the module names; none when there is no instrumentation file
	 * @throws ModuleException
	 *             if the file cannot be read
	 */
	public ArrayList<String> getInstrumentedModules() throws ModuleException {
		ArrayList<String> modules = new ArrayList<String>();
		// The path is plain string concatenation of project, directory and name, so a missing
		// directory or name value becomes the text "null" inside the path.
		File file = new File((String) getProperties().get("projectLocation") + getProperties().get("fileDirectory")
				+ getProperties().get("fileName"));
		// No file yet means no instrumented modules, not an error.
		if (!file.exists()) {
			return modules;
		}
		try {
			// The whole file is decoded with the platform default charset. The pattern only
			// matches an id of word characters in double quotes, placed exactly one space after
			// "<aop:pointcut"; other spacing or single quotes go unseen.
			Matcher matcher = POINTCUT_ID.matcher(new String(Files.readAllBytes(file.toPath())));
			while (matcher.find()) {
				// Ids missing from POINTCUT_MODULES give null and are skipped. Two ids can share a
				// module, as profileOleExcelView and profileOleWordView do, so the contains check
				// keeps that module only once. Example: ids profileOleWordView, profileSecurity,
				// profileOleExcelView give [module.support.ole.name,
				// module.security.security.name].
				String module = POINTCUT_MODULES.get(matcher.group(1));
				if (module != null && !modules.contains(module)) {
					modules.add(module);
				}
			}
		} catch (IOException e) {
			// Read errors become a ModuleException with the core I/O key, keeping the original
			// exception as cause.
			throw new ModuleException(AppResourcesConstants.MODULE_CORE_IO_EXCEPTION, e);
		}
		return modules;
	}

	/**
	 * File generator.
	 */
	@Override
	protected final Map<String, Boolean> filesGenerator() throws ModuleException {
		Map<String, Boolean> map = new HashMap<String, Boolean>();
		String projectLocation = (String) getProperties().get("projectLocation");
		String fileDirectory = (String) getProperties().get("fileDirectory");
		String fileName = (String) getProperties().get("fileName");

		InstrumentationXmlTextGenerator ixtg = new InstrumentationXmlTextGenerator();
		// The property is handed over as an Object, with no cast or copy, so whatever the caller
		// stored under modulesNameList reaches the generator unchanged.
		String fileText = ixtg.generate(getProperties().get(MODULES_NAME_LIST));
		createFile(projectLocation, fileDirectory, fileName, fileText);
		// Recorded with Boolean.FALSE, unlike the TRUE the PICA template records.
		map.put(fileDirectory + fileName, Boolean.FALSE);

		return map;
	}

	@Override
	protected final void filesRemover() throws ModuleException {
		String projectLocation = (String) getProperties().get("projectLocation");
		String fileDirectory = (String) getProperties().get("fileDirectory");
		String fileName = (String) getProperties().get("fileName");

		// File first, then the folder, so the folder can be found empty.
		deleteFile(projectLocation, fileDirectory, fileName);
		deleteEmptyDirectory(projectLocation, fileDirectory);
	}

	@Override
	protected final String getGroupId() throws ModuleException {
		// Coordinates are looked up on every call; PropertiesManager keeps the loaded file after
		// its first read.
		return PropertiesManager.getModuleProperty("operation.instrumentation.group.id");
	}

	@Override
	protected final String getArtifactId() throws ModuleException {
		return PropertiesManager.getModuleProperty("operation.instrumentation.artifact.id");
	}

	@Override
	protected final String getVersion() throws ModuleException {
		return PropertiesManager.getModuleProperty("operation.instrumentation.version");
	}
}
