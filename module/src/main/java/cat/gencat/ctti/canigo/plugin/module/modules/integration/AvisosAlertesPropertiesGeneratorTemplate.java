/*
 * Installs and removes the avisos alertes integration module. The constructor records message keys
 * and the properties file's directory and name in the shared map. filesGenerator writes that file
 * and filesRemover deletes it, and each then runs a PICA properties template through an inner
 * subclass. That subclass acts only when existsModuleInProject() reports false. The module's
 * coordinates are looked up in module properties.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.AvisosAlertesPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

public class AvisosAlertesPropertiesGeneratorTemplate extends AbstractModuleTemplate {

	public AvisosAlertesPropertiesGeneratorTemplate(String projectLocation) throws ModuleException {
		// The one-argument form begins with an empty map of its own.
		this(projectLocation, new HashMap<String, Object>());
	}

	public AvisosAlertesPropertiesGeneratorTemplate(String projectLocation, Map<String, Object> properties)
			throws ModuleException {
		super(projectLocation, properties);
		
		getProperties().put("groupName", "module.integration.name");
		getProperties().put("moduleName", "module.integration.avisos.alertes.name");
		// Directory and file name come from module properties at construction; later changes to
		// those properties are not seen by this instance.
		getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("integration.avisos.alertes.directory"));
		getProperties().put("fileName", PropertiesManager.getModuleProperty("integration.avisos.alertes.file.name"));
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
		
		AvisosAlertesPropertiesTextGenerator avisosptg = new AvisosAlertesPropertiesTextGenerator();
		String fileText = avisosptg.generate(new Object[0]);
		createFile(projectLocation, fileDirectory, fileName, fileText);
		// Only this module's file goes into the returned map; files written by the PICA step below
		// are not recorded.
		map.put(fileDirectory + fileName, Boolean.TRUE);

		// The extension is built with the one-argument constructor, so it gets a fresh map rather
		// than this template's properties.
		PicaPropertiesGeneratorTemplateExtension ppgte = new PicaPropertiesGeneratorTemplateExtension(projectLocation);
		ppgte.generator();
		
		return map;
	}

	@Override
	protected final void filesRemover() throws ModuleException  {
		String projectLocation = (String) getProperties().get("projectLocation");
		String fileDirectory = (String) getProperties().get("fileDirectory");
		String fileName = (String) getProperties().get("fileName");

		deleteFile(projectLocation, fileDirectory, fileName);
		// The directory can be found empty only after the file is deleted, which is why this call
		// comes second.
		deleteEmptyDirectory(projectLocation, fileDirectory);
		
		PicaPropertiesGeneratorTemplateExtension ppgte = new PicaPropertiesGeneratorTemplateExtension(projectLocation);
		// PICA cleanup runs only after this module's own file and directory are handled.
		ppgte.remover();
	}
	
	@Override
	protected final String getGroupId() throws ModuleException {
		return PropertiesManager.getModuleProperty("integration.avisos.alertes.group.id");
	}

	@Override
	protected final String getArtifactId() throws ModuleException  {
		return PropertiesManager.getModuleProperty("integration.avisos.alertes.artifact.id");
	}

	@Override
	protected final String getVersion()throws ModuleException {
		return PropertiesManager.getModuleProperty("integration.avisos.alertes.version");
	}
	
	/**
	 * This inner subclass wraps the PICA template's file hooks in public methods, each guarded by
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
			// PICA files are generated only when existsModuleInProject() returns false. If it
			// returns true, nothing is written.
			if (!existsModuleInProject())	{
				filesGenerator();
			}
		}
		
		public void remover() throws ModuleException {
			// The same guard applies on removal, so nothing is deleted while
			// existsModuleInProject() returns true.
			if (!existsModuleInProject()) {
				filesRemover();
			}
		}
		
	}
	
}
