/*
 * Installs and removes the padro PICA integration module. Construction puts message keys and the
 * properties file's location into the shared map. filesGenerator renders and writes that file, and
 * filesRemover deletes it and its directory if empty. Both methods then hand off to an inner PICA
 * template subclass guarded by existsModuleInProject(). Group, artifact and version for the module
 * are read from module properties.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.PadroPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

public class PadroPicaPropertiesGeneratorTemplate extends AbstractModuleTemplate {

	public PadroPicaPropertiesGeneratorTemplate(String projectLocation) throws ModuleException {
		this(projectLocation, new HashMap<String, Object>());
	}

	public PadroPicaPropertiesGeneratorTemplate(String projectLocation, Map<String, Object> properties)
			throws ModuleException {
		super(projectLocation, properties);
		
		// Both names are message keys resolved elsewhere. Putting them after super overrides any
		// values the caller supplied under these keys.
		getProperties().put("groupName", "module.integration.name");
		getProperties().put("moduleName", "module.integration.padro.pica.name");
		getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("integration.padro.pica.directory"));
		getProperties().put("fileName", PropertiesManager.getModuleProperty("integration.padro.pica.file.name"));
	}

	/**
	 * File generator.
	 */
	@Override
	protected final Map<String, Boolean> filesGenerator() throws ModuleException {
		Map<String, Boolean> map = new HashMap<String, Boolean>();
		String projectLocation = (String) getProperties().get("projectLocation");
		String fileDirectory = (String) getProperties().get("fileDirectory");
		// The file location was stored by the constructor, while projectLocation must already be
		// in the map.
		String fileName = (String) getProperties().get("fileName");
		
		PadroPropertiesTextGenerator padroptg = new PadroPropertiesTextGenerator();
		// PadroPropertiesTextGenerator is called with an empty argument array.
		String fileText = padroptg.generate(new Object[0]);
		createFile(projectLocation, fileDirectory, fileName, fileText);
		// Directory and name are concatenated directly, so the directory value needs its own
		// trailing separator.
		map.put(fileDirectory + fileName, Boolean.TRUE);

		PicaPropertiesGeneratorTemplateExtension ppgte = new PicaPropertiesGeneratorTemplateExtension(projectLocation);
		// Any PICA file creation from this call is not reflected in the returned map.
		ppgte.generator();
		
		return map;
	}

	@Override
	protected final void filesRemover() throws ModuleException  {
		String projectLocation = (String) getProperties().get("projectLocation");
		String fileDirectory = (String) getProperties().get("fileDirectory");
		String fileName = (String) getProperties().get("fileName");

		deleteFile(projectLocation, fileDirectory, fileName);
		// Runs only after the file deletion, since the directory is removed only when empty.
		deleteEmptyDirectory(projectLocation, fileDirectory);
		
		PicaPropertiesGeneratorTemplateExtension ppgte = new PicaPropertiesGeneratorTemplateExtension(projectLocation);
		// This creates a new extension with its own map; nothing from this template's properties
		// is shared with it.
		ppgte.remover();
	}
	
	@Override
	protected final String getGroupId() throws ModuleException {
		return PropertiesManager.getModuleProperty("integration.padro.pica.group.id");
	}

	@Override
	protected final String getArtifactId() throws ModuleException  {
		return PropertiesManager.getModuleProperty("integration.padro.pica.artifact.id");
	}

	@Override
	protected final String getVersion()throws ModuleException {
		return PropertiesManager.getModuleProperty("integration.padro.pica.version");
	}
	
	/**
	 * Exposes guarded generator and remover entry points over the PICA template's file hooks.
	 */
	class PicaPropertiesGeneratorTemplateExtension extends PicaPropertiesGeneratorTemplate	{

		public PicaPropertiesGeneratorTemplateExtension(final String projectLocation, final Map<String, Object> properties) throws ModuleException {
			super(projectLocation, properties);
		}

		public PicaPropertiesGeneratorTemplateExtension(final String projectLocation) throws ModuleException {
			super(projectLocation);
		}		
		
		public void generator() throws ModuleException {
			// Generation is skipped when existsModuleInProject() is true.
			if (!existsModuleInProject())	{
				filesGenerator();
			}
		}
		
		public void remover() throws ModuleException {
			// Removal is likewise skipped when existsModuleInProject() is true.
			if (!existsModuleInProject()) {
				filesRemover();
			}
		}
		
	}
	
}
