/*
 * Installs and removes the antivirus integration module in a generated project. The constructor
 * stores message keys and the properties file's directory and name in the shared properties map.
 * filesGenerator writes that file from a text generator, and filesRemover deletes it. The pom
 * hooks first defer to the base class, then add or remove a scan engine API dependency whose
 * coordinates come from module properties. getGroupId, getArtifactId and getVersion read the
 * module's own coordinates from the same property source on every call.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.AntivirusPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

import org.apache.maven.model.Dependency;

public class AntivirusPropertiesGeneratorTemplate extends AbstractModuleTemplate {

	/**
	 * Starts from an empty map, so only the keys put by the two-argument constructor and its
	 * superclass are present.
	 */
	public AntivirusPropertiesGeneratorTemplate(String projectLocation) throws ModuleException {
		this(projectLocation, new HashMap<String, Object>());
	}

	public AntivirusPropertiesGeneratorTemplate(String projectLocation, Map<String, Object> properties) throws ModuleException {
		super(projectLocation, properties);
		
		// groupName and moduleName hold message keys, not display text. These puts run after
		// super, so they overwrite same-named entries in a caller's map.
		getProperties().put("groupName", "module.integration.name");
		getProperties().put("moduleName", "module.integration.antivirus.name");
		getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("integration.antivirus.directory"));
		getProperties().put("fileName", PropertiesManager.getModuleProperty("integration.antivirus.file.name"));
	}

	/**
	 * File generator.
	 */
	@Override
	protected final Map<String, Boolean> filesGenerator() throws ModuleException {
		Map<String, Boolean> map = new HashMap<String, Boolean>();
		// This class never puts projectLocation, so it must already be in the map.
		String projectLocation = (String) getProperties().get("projectLocation");
		String fileDirectory = (String) getProperties().get("fileDirectory");
		String fileName = (String) getProperties().get("fileName");
		
		AntivirusPropertiesTextGenerator aptg = new AntivirusPropertiesTextGenerator();
		// The template takes no arguments, hence the empty array.
		String fileText = aptg.generate(new Object[0]);
		createFile(projectLocation, fileDirectory, fileName, fileText);
		// The key joins directory and name with no separator: 'conf/' and 'antivirus.properties'
		// give 'conf/antivirus.properties'.
		map.put(fileDirectory + fileName, Boolean.TRUE);
	
		return map;
	}

	@Override
	protected final void filesRemover() throws ModuleException {
		String projectLocation = (String) getProperties().get("projectLocation");
		String fileDirectory = (String) getProperties().get("fileDirectory");
		String fileName = (String) getProperties().get("fileName");
		deleteFile(projectLocation, fileDirectory, fileName);
		// This runs after deleteFile because the directory can only be empty once the file is
		// gone.
		deleteEmptyDirectory(projectLocation, fileDirectory);
	}
	
	/**
	 * <p>
	 * This method move this module to pom module tag. 
	 * </p>
	 *
	 * @throws ModuleException
	 */
	@Override
	protected void pomManagementAddModule() throws ModuleException
	{
		// Call super to add module
		super.pomManagementAddModule();
	
		try {
			// Adding scan-api dependency
			Dependency symDependency = new Dependency();
			symDependency.setGroupId(PropertiesManager.getModuleProperty("integration.antivirus.scanengine.api.group.id"));
			symDependency.setArtifactId(PropertiesManager.getModuleProperty("integration.antivirus.scanengine.api.artifact.id"));
			
			// The version is a property reference named after the artifact id, so artifact
			// 'scan-api' gives '${scan-api.version}'. addProperty below defines that same name,
			// and the two must match for the pom to resolve.
			String symDependencyVersionProperty = symDependency.getArtifactId() + ".version";
			symDependency.setVersion("${" +  symDependencyVersionProperty + "}");
			
			PomManager.addDependency((String) getProperties().get("pomLocation"), symDependency);
		
			// Version property referenced by the dependency
			PomManager.addProperty((String) getProperties().get("pomLocation"), 
					 				symDependencyVersionProperty, 
					 				PropertiesManager.getModuleProperty("integration.antivirus.scanengine.api.version"));
		}
		catch (MavenException e){
			// Maven failures surface as ModuleException, the only checked type this hook declares.
			throw new ModuleException(e);
		}
	}
	
	/**
	 * <p>
	 * This method remove this module to pom module tag. 
	 * </p>
	 *
	 * @throws ModuleException
	 */
	@Override
	protected void pomManagementDeleteModule() throws ModuleException	{
	
		// Call to super to remove module
		super.pomManagementDeleteModule();
		
		try {
			// Removing scan-api dependency
			Dependency symDependency = new Dependency();
			symDependency.setGroupId(PropertiesManager.getModuleProperty("integration.antivirus.scanengine.api.group.id"));
			symDependency.setArtifactId(PropertiesManager.getModuleProperty("integration.antivirus.scanengine.api.artifact.id"));
			
			// Only group and artifact id are set on the dependency passed for removal; no version
			// is given.
			PomManager.deleteDependency((String) getProperties().get("pomLocation"), symDependency);
		}
		catch (MavenException e){
			// Unlike the add hook, this wrapped failure carries the message key
			// module.core.delete.error.
			throw new ModuleException("module.core.delete.error", e);
		}
	}	
	
	
	@Override
	protected final String getGroupId() throws ModuleException {
		// These are the coordinates of this module itself, separate from the scan engine
		// dependency handled in the pom hooks.
		return PropertiesManager.getModuleProperty("integration.antivirus.group.id");
	}

	@Override
	protected final String getArtifactId() throws ModuleException  {
		return PropertiesManager.getModuleProperty("integration.antivirus.artifact.id");
	}

	@Override
	protected final String getVersion() throws ModuleException{
		return PropertiesManager.getModuleProperty("integration.antivirus.version");
	}

}
