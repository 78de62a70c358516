/*
 * Installs and removes the PSIS integration module. The constructor fills the shared properties
 * map with message keys and the target file's directory and name. filesGenerator writes the
 * rendered properties file and filesRemover deletes it. Each then calls a PICA template through an
 * inner subclass that acts only when existsModuleInProject() is false. The getters return the
 * module's coordinates from module properties.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.PsisPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

public class PsisPropertiesGeneratorTemplate extends AbstractModuleTemplate {

	public PsisPropertiesGeneratorTemplate(String projectLocation) throws ModuleException {
		// Delegates with a new empty map, so no caller properties are carried.
		this(projectLocation, new HashMap<String, Object>());
	}

	public PsisPropertiesGeneratorTemplate(String projectLocation, Map<String, Object> properties)
			throws ModuleException {
		super(projectLocation, properties);
		
		// These are message keys, written after super and therefore replacing same-named caller
		// entries.
		getProperties().put("groupName", "module.integration.name");
		getProperties().put("moduleName", "module.integration.psis.name");
		getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("integration.psis.directory"));
		getProperties().put("fileName", PropertiesManager.getModuleProperty("integration.psis.file.name"));
	}

	/**
	 * File generator.
	 */
	@Override
	protected final Map<String, Boolean> filesGenerator() throws ModuleException  {
		Map<String, Boolean> map = new HashMap<String, Boolean>();
		String projectLocation = (String) getProperties().get("projectLocation");
		String fileDirectory = (String) getProperties().get("fileDirectory");
		String fileName = (String) getProperties().get("fileName");
		
		PsisPropertiesTextGenerator pptg = new PsisPropertiesTextGenerator();
		// The generator receives no arguments.
		String fileText = pptg.generate(new Object[0]);
		createFile(projectLocation, fileDirectory, fileName, fileText);
		// The returned map is keyed by directory plus name joined with no separator, e.g. 'props/'
		// and 'psis.properties' give 'props/psis.properties'.
		map.put(fileDirectory + fileName, Boolean.TRUE);

		PicaPropertiesGeneratorTemplateExtension ppgte = new PicaPropertiesGeneratorTemplateExtension(projectLocation);
		// The PICA step returns nothing, so the returned map holds only the PSIS file.
		ppgte.generator();
		
		return map;
	}

	@Override
	protected final void filesRemover() throws ModuleException  {
		String projectLocation = (String) getProperties().get("projectLocation");
		String fileDirectory = (String) getProperties().get("fileDirectory");
		String fileName = (String) getProperties().get("fileName");

		deleteFile(projectLocation, fileDirectory, fileName);
		// The directory can only be empty, and thus removed, after deleteFile.
		deleteEmptyDirectory(projectLocation, fileDirectory);
		
		PicaPropertiesGeneratorTemplateExtension ppgte = new PicaPropertiesGeneratorTemplateExtension(projectLocation);
		// PICA removal goes through the guarded remover and does nothing when
		// existsModuleInProject() is true.
		ppgte.remover();
	}
	
	@Override
	protected final String getGroupId() throws ModuleException  {
		return PropertiesManager.getModuleProperty("integration.psis.group.id");
	}

	@Override
	protected final String getArtifactId() throws ModuleException  {
		return PropertiesManager.getModuleProperty("integration.psis.artifact.id");
	}

	@Override
	protected final String getVersion() throws ModuleException {
		return PropertiesManager.getModuleProperty("integration.psis.version");
	}

	/**
	 * This subclass gives the PICA template's file hooks public entry points, each guarded by
	 * existsModuleInProject().
	 */
	class PicaPropertiesGeneratorTemplateExtension extends PicaPropertiesGeneratorTemplate	{

		public PicaPropertiesGeneratorTemplateExtension(final String projectLocation, final Map<String, Object> properties) throws ModuleException {
			super(projectLocation, properties);
		}

		public PicaPropertiesGeneratorTemplateExtension(final String projectLocation) throws ModuleException {
			super(projectLocation);
		}		
		
		public void generator() throws ModuleException {
			// Skips writing when existsModuleInProject() returns true.
			if (!existsModuleInProject())	{
				filesGenerator();
			}
		}
		
		public void remover() throws ModuleException {
			// Skips deleting when existsModuleInProject() returns true.
			if (!existsModuleInProject()) {
				filesRemover();
			}
		}
		
	}
	
}
