/*
 * Installs and removes the SGDE integration module by writing or deleting a single properties
 * file. The constructor places message keys and the file's directory and name in the shared map,
 * which the two file hooks read back. Module coordinates are read from module properties each time
 * they are asked for.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.SgdePropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

public class SGDEPropertiesGeneratorTemplate extends AbstractModuleTemplate {

	public SGDEPropertiesGeneratorTemplate(String projectLocation) throws ModuleException {
		// Uses a fresh empty map when the caller supplies none.
		this(projectLocation, new HashMap<String, Object>());
	}

	public SGDEPropertiesGeneratorTemplate(String projectLocation, Map<String, Object> properties)
			throws ModuleException  {
		super(projectLocation, properties);
		
		getProperties().put("groupName", "module.integration.name");
		// This is a message key rather than display text, and it replaces any moduleName the
		// caller passed.
		getProperties().put("moduleName", "module.integration.sgde.name");
		getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("integration.sgde.directory"));
		getProperties().put("fileName", PropertiesManager.getModuleProperty("integration.sgde.file.name"));
	}

	/**
	 * File generator.
	 */
	@Override
	protected final Map<String, Boolean> filesGenerator() throws ModuleException {
		Map<String, Boolean> map = new HashMap<String, Boolean>();
		// projectLocation is read from the map but never put by this class.
		String projectLocation = (String) getProperties().get("projectLocation");
		String fileDirectory = (String) getProperties().get("fileDirectory");
		String fileName = (String) getProperties().get("fileName");
		
		SgdePropertiesTextGenerator sgdeptg = new SgdePropertiesTextGenerator();
		// The SGDE template is rendered with an empty argument array.
		String fileText = sgdeptg.generate(new Object[0]);
		createFile(projectLocation, fileDirectory, fileName, fileText);
		// The key is directory and name concatenated, so a directory without a trailing separator
		// merges with the name.
		map.put(fileDirectory + fileName, Boolean.TRUE);
	
		return map;
	}

	@Override
	protected final void filesRemover() throws ModuleException  {
		String projectLocation = (String) getProperties().get("projectLocation");
		String fileDirectory = (String) getProperties().get("fileDirectory");
		String fileName = (String) getProperties().get("fileName");

		deleteFile(projectLocation, fileDirectory, fileName);
		// Called after deleteFile so the directory can be empty when checked.
		deleteEmptyDirectory(projectLocation, fileDirectory);
	}
	
	@Override
	protected final String getGroupId() throws ModuleException {
		// Looked up on every call, so changes to module properties take effect without rebuilding
		// the template.
		return PropertiesManager.getModuleProperty("integration.sgde.group.id");
	}

	@Override
	protected final String getArtifactId() throws ModuleException  {
		return PropertiesManager.getModuleProperty("integration.sgde.artifact.id");
	}

	@Override
	protected final String getVersion() throws ModuleException {
		return PropertiesManager.getModuleProperty("integration.sgde.version");
	}

	
}
