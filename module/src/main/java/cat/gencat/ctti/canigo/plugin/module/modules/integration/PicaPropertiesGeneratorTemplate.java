/*
 * Module template for the PICA integration. The constructor records the file location read from
 * module.properties. filesGenerator writes the generated text there and reports its path, and
 * filesRemover deletes the file and then its folder. The Maven coordinates also come from
 * module.properties.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.PicaPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * Module template that writes the PICA properties file into a project. The PSIS, Padró PICA and
 * Avisos i Alertes templates also write and remove that file through it while this module is not
 * installed.
 */
public class PicaPropertiesGeneratorTemplate extends AbstractModuleTemplate {

	public PicaPropertiesGeneratorTemplate(String projectLocation) throws ModuleException {
		this(projectLocation, new HashMap<String, Object>());
	}

	public PicaPropertiesGeneratorTemplate(String projectLocation, Map<String, Object> properties)
			throws ModuleException {
		super(projectLocation, properties);

		getProperties().put("groupName", "module.integration.name");
		getProperties().put("moduleName", "module.integration.pica.name");
		// getModuleProperty returns null for a missing key and that null is stored as is; an
		// unreadable properties file makes construction itself fail with ModuleException.
		getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("integration.pica.directory"));
		getProperties().put("fileName", PropertiesManager.getModuleProperty("integration.pica.file.name"));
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

		PicaPropertiesTextGenerator picaptg = new PicaPropertiesTextGenerator();
		// The PICA text takes no parameters, so an empty argument array is passed.
		String fileText = picaptg.generate(new Object[0]);
		createFile(projectLocation, fileDirectory, fileName, fileText);
		// The key is directory and name joined with no separator added; the value is Boolean.TRUE,
		// whereas the instrumentation template records FALSE for its file.
		map.put(fileDirectory + fileName, Boolean.TRUE);

		return map;
	}

	@Override
	protected final void filesRemover() throws ModuleException {
		String projectLocation = (String) getProperties().get("projectLocation");
		String fileDirectory = (String) getProperties().get("fileDirectory");
		String fileName = (String) getProperties().get("fileName");

		// The file goes first, so that deleteEmptyDirectory can find the folder empty once the
		// file is gone.
		deleteFile(projectLocation, fileDirectory, fileName);
		deleteEmptyDirectory(projectLocation, fileDirectory);
	}

	@Override
	protected final String getGroupId() throws ModuleException {
		// Each coordinate getter looks its key up again, which costs only a lookup after
		// PropertiesManager's first load.
		return PropertiesManager.getModuleProperty("integration.pica.group.id");
	}

	@Override
	protected final String getArtifactId() throws ModuleException {
		return PropertiesManager.getModuleProperty("integration.pica.artifact.id");
	}

	@Override
	protected final String getVersion() throws ModuleException {
		return PropertiesManager.getModuleProperty("integration.pica.version");
	}
}
