/*
 * Installs and uninstalls a MongoDB persistence module in a generated project. On install it
 * writes a fixed set of source, test and configuration files and edits the project's Maven POM; on
 * removal it reverses both. The work is split across four overridden hooks of
 * AbstractModuleTemplate: filesGenerator, filesRemover, pomManagementAddModule and
 * pomManagementDeleteModule. These rely on inherited helpers for path resolution, file writes and
 * the shared properties map. Every file location and Maven coordinate is read from module
 * properties by key, so each key pair must stay the same in a writer and its matching remover. The
 * constructor checks the POM once for the JPA module and stores the answer in the properties map;
 * that stored flag later shapes the core XML file and decides whether the shared persistence XML
 * is removed.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.PersistenceXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.CanigoCoreXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EmbeddedBaseMongoFactoryBeanJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EmbeddedMongoFactoryBeanJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EmbeddedReactiveMongoFactoryBeanJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentEmbeddedMongoConfigJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentEmbeddedMongoServiceTestJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentEmbeddedReactiveMongoConfigJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentEmbeddedReactiveMongoRepositoryTestJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentMongoConfigJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentMongoControllerJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentMongoRepositoryCoreTestJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentMongoRepositoryJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentMongoServiceCoreTestJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentMongoServiceImplJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentMongoServiceJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentReactiveMongoConfigJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentReactiveMongoRepositoryCoreTestJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentReactiveMongoRepositoryJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.MongoEquipamentDTOJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.MongoEquipamentJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.MongoEquipamentListenerJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.MongoEquipamentMapperJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.MongodbPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Exclusion;
import org.codehaus.plexus.util.xml.pull.XmlPullParserException;

/**
 * This class extends from {@link AbstractModuleTemplate} and update the code to add MongoDB functionality on Framework based project
 */
public class MongoDBPropertiesGeneratorTemplate extends AbstractModuleTemplate {

	/**
	 * Property flag indicating module JPA exists in project
	 */
	public static final String EXISTS_JPA = "existsJPA";
	
	/**
	 * Constructor
	 * 
	 * @param projectLocation
	 *            base location of the generated project
	 * @throws ModuleException
	 *             When a module error happens
	 */
	public MongoDBPropertiesGeneratorTemplate(final String projectLocation) throws ModuleException {
		// Delegates with a new empty HashMap, so a caller with no properties of its own still
		// reaches the two-argument constructor. That constructor then adds groupName, moduleName
		// and existsJPA to the properties.
		this(projectLocation, new HashMap<>());
	}
	
	/**
	 * Constructor
	 * 
	 * @param projectLocation
	 *            Generated project base location
	 */
	public MongoDBPropertiesGeneratorTemplate(final String projectLocation, final Map<String, Object> aProperties) throws ModuleException {
		// The base constructor runs first. The pomLocation lookup below reads the properties only
		// after it returns, so that key must be present by then, whether the caller supplied it or
		// the base constructor put it there.
		super(projectLocation, aProperties);
		
		// Both values are stored as the key strings themselves, not as resolved text; nothing in
		// this class resolves them.
		getProperties().put("groupName", "module.persistence.name");
		getProperties().put("moduleName", "module.persistence.mongodb.name");

		// JPA detection happens once, here. The result stays fixed in the properties map for the
		// life of this instance, so a JPA module added or removed afterwards by other means is not
		// seen by generateCanigoCoreXml or filesRemover.
		try {
			// The probe dependency carries only a group id and an artifact id read from the
			// persistence.jpa keys, with no version or scope set.
			final Dependency dependency = new Dependency();
			dependency.setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.group.id"));
			dependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.artifact.id"));
			
			final Boolean existsJPA = PomManager.existsModuleInProject((String) getProperties().get("pomLocation"), dependency);
			// Stored as a Boolean object under EXISTS_JPA. existsJpaModule casts it back, so any
			// other code that writes this key must also store a Boolean, or the cast throws
			// ClassCastException.
			getProperties().put(EXISTS_JPA, existsJPA);
		}
		catch (MavenException e) {
			// Only the cause is wrapped here, without one of the message keys that the POM edit
			// methods further down pass to ModuleException.
			throw new ModuleException(e);
		}
		
	}

	/**
	 * Builds the single exclusion attached to the Spring Boot data MongoDB starter. Its
	 * coordinates come from the starter's exclusion keys. A new instance is returned on every call.
	 */
	private static Exclusion getSpringBootLoggingExclusion() throws ModuleException {
		final Exclusion springBootLoggingExclusion = new Exclusion();

		springBootLoggingExclusion.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.spring.boot.starter.data.mongodb.exclusion.group.id"));
		springBootLoggingExclusion.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.spring.boot.starter.data.mongodb.exclusion.artifact.id"));

		return springBootLoggingExclusion;
	}
	
	/**
	 * Reads back the flag stored by the constructor. It is consulted when the core XML is written,
	 * both on install and on removal, and when filesRemover decides whether to delete the
	 * persistence XML.
	 */
	private Boolean existsJpaModule() {
		return (Boolean) getProperties().get(EXISTS_JPA);
	}
	
	/**
	 * Writes each module file and returns a map from each written file's path, relative to the
	 * project location, to a Boolean. Only the MongoDB properties file is mapped to TRUE; every
	 * other entry is FALSE, and the meaning of that flag is left to the caller. Twenty-four
	 * entries are added when every resolved path is distinct. Because this is a HashMap, two keys
	 * resolving to the same path would leave a single entry holding the later flag. A
	 * ModuleException from any step ends the sequence, and files already written stay in place.
	 */
	@Override
	protected Map<String, Boolean> filesGenerator() throws ModuleException {
		final Map<String, Boolean> map = new HashMap<>();
		// Each generate method writes its file and returns the directory and filename joined with
		// no separator. For example, directory src/main/java/app/ and filename A.java give
		// src/main/java/app/A.java, but a directory without the trailing slash gives
		// src/main/java/appA.java. The key therefore reads as a path only when the configured
		// directory ends with a separator.
		final String equipamentMongoRepositoryPathFileName = generateEquipamentMongoRepository();
		map.put(equipamentMongoRepositoryPathFileName , Boolean.FALSE);
		final String mongoEquipamentListenerPathFileName = generateMongoEquipamentListener();
		map.put(mongoEquipamentListenerPathFileName , Boolean.FALSE);
		final String mongoEquipamentPathFileName = generateMongoEquipament();
		map.put(mongoEquipamentPathFileName , Boolean.FALSE);
		final String mongoEquipamentDtoPathFileName = generateMongoEquipamentDTO();
		map.put(mongoEquipamentDtoPathFileName , Boolean.FALSE);
		final String mongoEquipamentMapperPathFileName = generateMongoEquipamentMapper();
		map.put(mongoEquipamentMapperPathFileName , Boolean.FALSE);
		
		// This is the only entry in the map set to TRUE.
		final String mongodbPropertiesPathFileName = generateMongodbProperties();
		map.put(mongodbPropertiesPathFileName , Boolean.TRUE);
		
        //Test Mongo Embedded files
		final String equipamentEmbeddedMongoConfigPathFileName = generateEquipamentEmbeddedMongoConfig();
		map.put(equipamentEmbeddedMongoConfigPathFileName , Boolean.FALSE);
	    final String equipamentEmbeddedMongoRepositoryTestPathFileName = generateEquipamentEmbeddedMongoRepositoryTest();
	    map.put(equipamentEmbeddedMongoRepositoryTestPathFileName , Boolean.FALSE);
	    final String equipamentMongoRepositoryCoreTestPathFileName = generateEquipamentMongoRepositoryCoreTest();
	    map.put(equipamentMongoRepositoryCoreTestPathFileName, Boolean.FALSE);
	    
	    //Mongo
		final String equipamentMongoConfigPathFileName = generateEquipamentMongoConfig();
		map.put(equipamentMongoConfigPathFileName , Boolean.FALSE);
		
		//Reactive Mongo Files
		final String equipamentReactiveMongoRepositoryPathFileName = generateEquipamentReactMongoRepository();
		map.put(equipamentReactiveMongoRepositoryPathFileName , Boolean.FALSE);
		
		final String equipamentReactMongoConfigPathFileName = generateEquipamentReactMongoConfig();
		map.put(equipamentReactMongoConfigPathFileName , Boolean.FALSE);
		//Embedded Reactive Mongo Files
		final String embeddedReactMongoFactoryBeanPathFileName = generateEmbeddedReactiveMongoFactoryBean();
		map.put(embeddedReactMongoFactoryBeanPathFileName , Boolean.FALSE);
		
		final String equipamentEmbeddedReactMongoConfigPathFileName = generateEquipamentEmbeddedReactMongoConfig();
		map.put(equipamentEmbeddedReactMongoConfigPathFileName , Boolean.FALSE);

	    //Service And Controller
		final String equipamentMongoServicePathFileName = generateEquipamentMongoService();
		map.put(equipamentMongoServicePathFileName , Boolean.FALSE);
		final String equipamentMongoServiceImplPathFileName = generateEquipamentMongoServiceImpl();
		map.put(equipamentMongoServiceImplPathFileName , Boolean.FALSE);
		final String equipamentMongoControllerPathFileName = generateEquipamentMongoController();
		map.put(equipamentMongoControllerPathFileName , Boolean.FALSE);



		// No step feeds a returned value into another. Reordering these calls only changes which
		// files already exist on disk when a later step fails.
		final String equipamentReactMongoRepositoryCoreTestPathFileName = generateEquipamentReactMongoRepositoryCoreTest();
		map.put(equipamentReactMongoRepositoryCoreTestPathFileName, Boolean.FALSE);
		final String equipamentEmbeddedReactMongoRepositoryTestPathFileName = generateEquipamentEmbeddedReactMongoRepositoryTest();
		map.put(equipamentEmbeddedReactMongoRepositoryTestPathFileName, Boolean.FALSE);

		//Other

		final String embeddedMongoFactoryBeanPathFileName = generateEmbeddedMongoFactoryBean();
		map.put(embeddedMongoFactoryBeanPathFileName , Boolean.FALSE);
		final String embeddedBaseMongoFactoryBeanPathFileName = generateEmbeddedBaseMongoFactoryBean();
		map.put(embeddedBaseMongoFactoryBeanPathFileName , Boolean.FALSE);

		//CanigoCoreXml
		final boolean mongoEnabled = true;
		generateCanigoCoreXml(mongoEnabled);
		
		//tests
		final String equipamentMongoServiceCoreTestPathFileName = generateEquipamentMongoServiceCoreTest();
		map.put(equipamentMongoServiceCoreTestPathFileName , Boolean.FALSE);
		final String equipamentEmbeddedMongoServiceTestPathFileName = generateEquipamentEmbeddedMongoServiceTest();
		map.put(equipamentEmbeddedMongoServiceTestPathFileName , Boolean.FALSE);

		// Written whether or not JPA is installed, at the location the JPA keys name. On removal
		// this file is kept when the constructor found JPA in the POM.
		final String persistenceXmlPathFilename = generatePersistenceXml();
	    map.put(persistenceXmlPathFilename, Boolean.FALSE);

		return map;
	}

	/**
	 * Writes the core XML, whose content depends on three inputs: the project group id, the JPA
	 * flag captured at construction, and mongoEnabled, which is true on install and false on
	 * removal. Unlike the other writers it returns nothing, so its path never enters the
	 * filesGenerator map.
	 */
	private void generateCanigoCoreXml(boolean mongoEnabled) throws ModuleException {
        final String canigoCoreXmlDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.canigoCoreXml.directory"));
        final String canigoCoreXmlFilename = PropertiesManager.getModuleProperty("persistence.mongodb.canigoCoreXml.filename");
        final CanigoCoreXmlTextGenerator textGenerator = new CanigoCoreXmlTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM(),existsJpaModule(),mongoEnabled);
        createFile((String) getProperties().get("projectLocation"), canigoCoreXmlDirectory, canigoCoreXmlFilename, text);
	}

	/**
	 * Each writer follows the same steps. It resolves the directory from a properties key through
	 * replaceGroupIdToDirectory, reads the filename from the matching key, and renders the text
	 * with the project group id from getGroupIdPOM. It then writes the file under projectLocation
	 * and returns the project-relative key. A new generator is created on every call.
	 * deleteEquipamentMongoConfig reads the same two equipamentMongoConfig keys, so both key names
	 * must change together.
	 */
	private String generateEquipamentMongoConfig() throws ModuleException {
        final String equipamentMongoConfigDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoConfig.directory"));
        final String equipamentMongoConfigFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoConfig.filename");
        final EquipamentMongoConfigJavaTextGenerator textGenerator = new EquipamentMongoConfigJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentMongoConfigDirectory, equipamentMongoConfigFilename, text);
		return equipamentMongoConfigDirectory+equipamentMongoConfigFilename;
	}

	/**
	 * Writes the repository core test file from the equipamentMongoRepositoryCoreTest keys.
	 * deleteEquipamentMongoRepositoryCoreTest has to resolve exactly the same directory and
	 * filename for removal to find this file.
	 */
	private String generateEquipamentMongoRepositoryCoreTest() throws ModuleException {
        final String equipamentMongoRepositoryCoreTestDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepositoryCoreTest.directory"));
        final String equipamentMongoRepositoryCoreTestFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepositoryCoreTest.filename");
        final EquipamentMongoRepositoryCoreTestJavaTextGenerator textGenerator = new EquipamentMongoRepositoryCoreTestJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentMongoRepositoryCoreTestDirectory, equipamentMongoRepositoryCoreTestFilename, text);
		return equipamentMongoRepositoryCoreTestDirectory+equipamentMongoRepositoryCoreTestFilename;
	}

	/**
	 * Writes the embedded repository test file at the location named by the
	 * equipamentEmbeddedMongoRepositoryTest keys. It runs right after the embedded config writer
	 * in filesGenerator, and its remover runs right after the embedded config remover in
	 * filesRemover.
	 */
	private String generateEquipamentEmbeddedMongoRepositoryTest() throws ModuleException {
        final String equipamentEmbeddedMongoRepositoryTestDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoRepositoryTest.directory"));
        final String equipamentEmbeddedMongoRepositoryTestFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoRepositoryTest.filename");
        final EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator textGenerator = new EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoRepositoryTestDirectory, equipamentEmbeddedMongoRepositoryTestFilename, text);
		return equipamentEmbeddedMongoRepositoryTestDirectory+equipamentEmbeddedMongoRepositoryTestFilename;
	}

	/**
	 * First file of the embedded test group in filesGenerator. Its location comes from the
	 * equipamentEmbeddedMongoConfig keys, and deleteEquipamentEmbeddedMongoConfig removes it from
	 * the same resolved place.
	 */
	private String generateEquipamentEmbeddedMongoConfig() throws ModuleException {
        final String equipamentEmbeddedMongoConfigDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoConfig.directory"));
        final String equipamentEmbeddedMongoConfigFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoConfig.filename");
        final EquipamentEmbeddedMongoConfigJavaTextGenerator textGenerator = new EquipamentEmbeddedMongoConfigJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoConfigDirectory, equipamentEmbeddedMongoConfigFilename, text);
		return equipamentEmbeddedMongoConfigDirectory+equipamentEmbeddedMongoConfigFilename;
	}

	/**
	 * MongodbPropertiesTextGenerator.generate takes no arguments, so unlike every other writer
	 * here, this file's text does not depend on the project's group id. Only its directory passes
	 * through replaceGroupIdToDirectory. Its returned key is the one filesGenerator maps to TRUE.
	 */
	private String generateMongodbProperties() throws ModuleException {
        final String mongodbPropertiesDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.properties.directory"));
        final String mongodbPropertiesFilename = PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.properties.filename");
        final MongodbPropertiesTextGenerator textGenerator = new MongodbPropertiesTextGenerator();
        final String text = textGenerator.generate();
        createFile((String) getProperties().get("projectLocation"), mongodbPropertiesDirectory, mongodbPropertiesFilename, text);
		return mongodbPropertiesDirectory+mongodbPropertiesFilename;
	}

	/**
	 * Writes the file produced by MongoEquipamentJavaTextGenerator at the location named by the
	 * mongoEquipament keys, with the project group id passed into the text.
	 */
	private String generateMongoEquipament() throws ModuleException {
        final String mongoEquipamentDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipament.directory"));
        final String mongoEquipamentFilename = PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipament.filename");
        final MongoEquipamentJavaTextGenerator textGenerator = new MongoEquipamentJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), mongoEquipamentDirectory, mongoEquipamentFilename, text);
		return mongoEquipamentDirectory+mongoEquipamentFilename;		
	}

	/**
	 * Writes the file produced by MongoEquipamentDTOJavaTextGenerator. Its location keys use the
	 * uppercase DTO spelling, mongoEquipamentDTO, and deleteMongoEquipamentDTO must use the same
	 * spelling to find it.
	 */
	private String generateMongoEquipamentDTO() throws ModuleException {
        final String mongoEquipamentDtoDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentDTO.directory"));
        final String mongoEquipamentDtoFilename = PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentDTO.filename");
        final MongoEquipamentDTOJavaTextGenerator textGenerator = new MongoEquipamentDTOJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), mongoEquipamentDtoDirectory, mongoEquipamentDtoFilename, text);
		return mongoEquipamentDtoDirectory+mongoEquipamentDtoFilename;
	}

	/**
	 * Writes the file produced by MongoEquipamentMapperJavaTextGenerator at the
	 * mongoEquipamentMapper location. It is the last of the five files written before the
	 * properties file in filesGenerator.
	 */
	private String generateMongoEquipamentMapper() throws ModuleException {
        final String mongoEquipamentMapperDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentMapper.directory"));
        final String mongoEquipamentMapperFilename = PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentMapper.filename");
        final MongoEquipamentMapperJavaTextGenerator textGenerator = new MongoEquipamentMapperJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), mongoEquipamentMapperDirectory, mongoEquipamentMapperFilename, text);
		return mongoEquipamentMapperDirectory+mongoEquipamentMapperFilename;
	}

	/**
	 * Writes the file produced by MongoEquipamentListenerJavaTextGenerator. It is the second file
	 * written in filesGenerator and the second removed in filesRemover, keeping the same relative
	 * position in both.
	 */
	private String generateMongoEquipamentListener() throws ModuleException {
        final String mongoEquipamentListenerDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentListener.directory"));
        final String mongoEquipamentListenerFilename = PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentListener.filename");
        final MongoEquipamentListenerJavaTextGenerator textGenerator = new MongoEquipamentListenerJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), mongoEquipamentListenerDirectory, mongoEquipamentListenerFilename, text);
		return mongoEquipamentListenerDirectory+mongoEquipamentListenerFilename;
	}

	/**
	 * First writer called by filesGenerator, and its remover is also the first call in
	 * filesRemover. The location comes from the equipamentMongoRepository keys.
	 */
	private String generateEquipamentMongoRepository() throws ModuleException {
        final String equipamentMongoRepositoryDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepository.directory"));
        final String equipamentMongoRepositoryFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepository.filename");
        final EquipamentMongoRepositoryJavaTextGenerator textGenerator = new EquipamentMongoRepositoryJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentMongoRepositoryDirectory, equipamentMongoRepositoryFilename, text);
		return equipamentMongoRepositoryDirectory+equipamentMongoRepositoryFilename;
	}

	
	/**
	 * The method name says React, but the property keys and generator class say Reactive. A
	 * maintainer searching by key must look for equipamentReactiveMongoConfig, not the method
	 * name.
	 */
	private String generateEquipamentReactMongoConfig() throws ModuleException {
        final String equipamentReactMongoConfigDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentReactiveMongoConfig.directory"));
        final String equipamentReactMongoConfigFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentReactiveMongoConfig.filename");
        final EquipamentReactiveMongoConfigJavaTextGenerator textGenerator = new EquipamentReactiveMongoConfigJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentReactMongoConfigDirectory, equipamentReactMongoConfigFilename, text);
		return equipamentReactMongoConfigDirectory + equipamentReactMongoConfigFilename;
		
	}
	
	/**
	 * Writes the embedded reactive config at the equipamentEmbeddedReactiveMongoConfig location.
	 * In filesGenerator it follows the embedded reactive factory bean writer. In filesRemover its
	 * remover comes before the factory bean remover.
	 */
	private String generateEquipamentEmbeddedReactMongoConfig() throws ModuleException {
        final String equipamentEmbeddedReactMongoConfigDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedReactiveMongoConfig.directory"));
        final String equipamentEmbeddedReactMongoConfigFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedReactiveMongoConfig.filename");
        final EquipamentEmbeddedReactiveMongoConfigJavaTextGenerator textGenerator = new EquipamentEmbeddedReactiveMongoConfigJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentEmbeddedReactMongoConfigDirectory, equipamentEmbeddedReactMongoConfigFilename, text);
		return equipamentEmbeddedReactMongoConfigDirectory + equipamentEmbeddedReactMongoConfigFilename;
		
	}

	/**
	 * Writes the file produced by EquipamentMongoServiceJavaTextGenerator. It opens the service
	 * and controller group, which is written in the order service, implementation, controller.
	 */
	private String generateEquipamentMongoService() throws ModuleException {
        final String equipamentMongoServiceDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoService.directory"));
        final String equipamentMongoServiceFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoService.filename");
        final EquipamentMongoServiceJavaTextGenerator textGenerator = new EquipamentMongoServiceJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentMongoServiceDirectory, equipamentMongoServiceFilename, text);
		return equipamentMongoServiceDirectory+equipamentMongoServiceFilename;
	}

	/**
	 * Writes the file produced by EquipamentMongoServiceImplJavaTextGenerator at the
	 * equipamentMongoServiceImpl location. It is called between the service writer and the
	 * controller writer.
	 */
	private String generateEquipamentMongoServiceImpl() throws ModuleException {
        final String equipamentMongoServiceImplDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoServiceImpl.directory"));
        final String equipamentMongoServiceImplFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoServiceImpl.filename");
        final EquipamentMongoServiceImplJavaTextGenerator textGenerator = new EquipamentMongoServiceImplJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentMongoServiceImplDirectory, equipamentMongoServiceImplFilename, text);
		return equipamentMongoServiceImplDirectory+equipamentMongoServiceImplFilename;
	}

	/**
	 * Writes the file produced by EquipamentMongoControllerJavaTextGenerator. It is the last of
	 * the service and controller group in filesGenerator, and its remover also follows the service
	 * removers in filesRemover.
	 */
	private String generateEquipamentMongoController() throws ModuleException {
        final String equipamentMongoControllerDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoController.directory"));
        final String equipamentMongoControllerFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoController.filename");
        final EquipamentMongoControllerJavaTextGenerator textGenerator = new EquipamentMongoControllerJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentMongoControllerDirectory, equipamentMongoControllerFilename, text);
		return equipamentMongoControllerDirectory+equipamentMongoControllerFilename;
	}

	
	/**
	 * Writes the embedded reactive factory bean. Its keys use the full word Reactive, as in
	 * embeddedReactiveMongoFactoryBean, matching the name of this method.
	 */
	private String generateEmbeddedReactiveMongoFactoryBean() throws ModuleException {
        final String embeddedReactiveMongoFactoryBeanDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.embeddedReactiveMongoFactoryBean.directory"));
        final String embeddedReactiveMongoFactoryBeanFilename = PropertiesManager.getModuleProperty("persistence.mongodb.embeddedReactiveMongoFactoryBean.filename");
        final EmbeddedReactiveMongoFactoryBeanJavaTextGenerator textGenerator = new EmbeddedReactiveMongoFactoryBeanJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), embeddedReactiveMongoFactoryBeanDirectory, embeddedReactiveMongoFactoryBeanFilename, text);
		return embeddedReactiveMongoFactoryBeanDirectory + embeddedReactiveMongoFactoryBeanFilename;
	}

	/**
	 * Writes the reactive repository at the equipamentReactiveMongoRepository location. It opens
	 * the reactive group in filesGenerator, and its remover opens the reactive group in
	 * filesRemover.
	 */
	private String generateEquipamentReactMongoRepository() throws ModuleException {
        final String equipamentReactMongoRepositoryDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentReactiveMongoRepository.directory"));
        final String equipamentReactMongoRepositoryFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentReactiveMongoRepository.filename");
        final EquipamentReactiveMongoRepositoryJavaTextGenerator textGenerator = new EquipamentReactiveMongoRepositoryJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentReactMongoRepositoryDirectory, equipamentReactMongoRepositoryFilename, text);
		return equipamentReactMongoRepositoryDirectory+equipamentReactMongoRepositoryFilename;
	}

	/**
	 * Writes the reactive repository core test. The call in filesGenerator comes after the
	 * controller, not with the other reactive writers, but the key pair is still
	 * equipamentReactiveMongoRepositoryCoreTest.
	 */
	private String generateEquipamentReactMongoRepositoryCoreTest() throws ModuleException {
       final String equipamentReactMongoRepositoryCoreTestDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentReactiveMongoRepositoryCoreTest.directory"));
       final String equipamentReactMongoRepositoryCoreTestFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentReactiveMongoRepositoryCoreTest.filename");
       final EquipamentReactiveMongoRepositoryCoreTestJavaTextGenerator textGenerator = new EquipamentReactiveMongoRepositoryCoreTestJavaTextGenerator();
       final String text = textGenerator.generate(getGroupIdPOM());
       createFile((String) getProperties().get("projectLocation"), equipamentReactMongoRepositoryCoreTestDirectory, equipamentReactMongoRepositoryCoreTestFilename, text);
		return equipamentReactMongoRepositoryCoreTestDirectory+equipamentReactMongoRepositoryCoreTestFilename;
	}
	
	/**
	 * Writes the embedded reactive repository test from the
	 * equipamentEmbeddedReactiveMongoRepositoryTest keys. It is called straight after the reactive
	 * core test writer.
	 */
	private String generateEquipamentEmbeddedReactMongoRepositoryTest() throws ModuleException {
        final String equipamentEmbeddedReactMongoRepositoryTestDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedReactiveMongoRepositoryTest.directory"));
        final String equipamentEmbeddedReactMongoRepositoryTestFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedReactiveMongoRepositoryTest.filename");
        final EquipamentEmbeddedReactiveMongoRepositoryTestJavaTextGenerator textGenerator = new EquipamentEmbeddedReactiveMongoRepositoryTestJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentEmbeddedReactMongoRepositoryTestDirectory, equipamentEmbeddedReactMongoRepositoryTestFilename, text);
		return equipamentEmbeddedReactMongoRepositoryTestDirectory+equipamentEmbeddedReactMongoRepositoryTestFilename;
	}
	
	/**
	 * Writes the embedded factory bean produced by EmbeddedMongoFactoryBeanJavaTextGenerator.
	 * Together with the base factory bean, it is written just before the core XML.
	 */
	private String generateEmbeddedMongoFactoryBean() throws ModuleException {
        final String embeddedMongoFactoryBeanDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.embeddedMongoFactoryBean.directory"));
        final String embeddedMongoFactoryBeanFilename = PropertiesManager.getModuleProperty("persistence.mongodb.embeddedMongoFactoryBean.filename");
        final EmbeddedMongoFactoryBeanJavaTextGenerator textGenerator = new EmbeddedMongoFactoryBeanJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), embeddedMongoFactoryBeanDirectory, embeddedMongoFactoryBeanFilename, text);
		return embeddedMongoFactoryBeanDirectory + embeddedMongoFactoryBeanFilename;
	}

	/**
	 * Writes the base embedded factory bean at the embeddedBaseMongoFactoryBean location. This is
	 * the last file added to the map before the core XML is written.
	 */
	private String generateEmbeddedBaseMongoFactoryBean() throws ModuleException {
        final String embeddedBaseMongoFactoryBeanDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.embeddedBaseMongoFactoryBean.directory"));
        final String embeddedBaseMongoFactoryBeanFilename = PropertiesManager.getModuleProperty("persistence.mongodb.embeddedBaseMongoFactoryBean.filename");
        final EmbeddedBaseMongoFactoryBeanJavaTextGenerator textGenerator = new EmbeddedBaseMongoFactoryBeanJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), embeddedBaseMongoFactoryBeanDirectory, embeddedBaseMongoFactoryBeanFilename, text);
		return embeddedBaseMongoFactoryBeanDirectory + embeddedBaseMongoFactoryBeanFilename;
	}
	
	/**
	 * Writes the service core test. It is called after the core XML, so a failure while writing
	 * the core XML leaves this file and the later ones unwritten.
	 */
	private String generateEquipamentMongoServiceCoreTest() throws ModuleException {
        final String equipamentMongoServiceCoreTestDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoServiceCoreTest.directory"));
        final String equipamentMongoServiceCoreTestFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoServiceCoreTest.filename");
        final EquipamentMongoServiceCoreTestJavaTextGenerator textGenerator = new EquipamentMongoServiceCoreTestJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentMongoServiceCoreTestDirectory, equipamentMongoServiceCoreTestFilename, text);
		return equipamentMongoServiceCoreTestDirectory+equipamentMongoServiceCoreTestFilename;
	}

	/**
	 * Writes the embedded service test from the equipamentEmbeddedMongoServiceTest keys. It comes
	 * right after the service core test in both filesGenerator and filesRemover.
	 */
	private String generateEquipamentEmbeddedMongoServiceTest() throws ModuleException {
        final String equipamentEmbeddedMongoServiceTestDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoServiceTest.directory"));
        final String equipamentEmbeddedMongoServiceTestFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoServiceTest.filename");
        final EquipamentEmbeddedMongoServiceTestJavaTextGenerator textGenerator = new EquipamentEmbeddedMongoServiceTestJavaTextGenerator();
        final String text = textGenerator.generate(getGroupIdPOM());
        createFile((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoServiceTestDirectory, equipamentEmbeddedMongoServiceTestFilename, text);
		return equipamentEmbeddedMongoServiceTestDirectory+equipamentEmbeddedMongoServiceTestFilename;
	}
	/**
	 * Unlike the other writers, this one takes its location from persistence.jpa keys,
	 * main.config.persistence.directory and file2.name, so the file sits where the JPA module
	 * keeps its own. The group id is read once into a local variable and passed to
	 * PersistenceXmlTextGenerator.
	 */
	private String generatePersistenceXml() throws ModuleException {
		final String persistenceDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.jpa.main.config.persistence.directory"));
		final String persistenceFileName = PropertiesManager.getModuleProperty("persistence.jpa.file2.name");
		final String groupId = getGroupIdPOM();
		final PersistenceXmlTextGenerator pxtg = new PersistenceXmlTextGenerator();	
		final String file2Text = pxtg.generate(groupId);
		createFile((String) getProperties().get("projectLocation"), persistenceDirectory, persistenceFileName, file2Text);
		return persistenceDirectory +persistenceFileName;	
	}

	/**
	 * Undoes filesGenerator. Each remover reads the same key pair as its matching writer, deletes
	 * the file, and then passes its directory to deleteEmptyDirectoryRecursiveParent. Removal
	 * order differs from creation order. The core XML is rewritten rather than deleted. The
	 * persistence XML is the only file whose removal depends on state: the JPA flag captured by
	 * the constructor. A ModuleException from any remover ends the sequence with earlier files
	 * already gone.
	 */
	@Override
	protected void filesRemover() throws ModuleException {
	
		deleteEquipamentMongoRepository();
		deleteMongoEquipamentListener();
		deleteMongoEquipament();
		deleteMongoEquipamentDTO(); 
		deleteMongoEquipamentMapper();
		
		//MongoTestEmbedded
		deleteMongodbProperties();
		deleteEquipamentEmbeddedMongoConfig(); 
	    deleteEquipamentEmbeddedMongoRepositoryTest(); 
	    deleteEquipamentMongoRepositoryCoreTest();
	    
	    //Mongo
		deleteEquipamentMongoConfig();
		
		//ReactiveMongoFiles
		deleteEquipamentReactMongoRepository();
		deleteEquipamentMongoService();
		deleteEquipamentMongoServiceImpl();
		deleteEquipamentMongoController();
		deleteEquipamentEmbeddedReactMongoRepositoryTest();
		deleteEquipamentReactMongoRepositoryCoreTest();
		deleteEquipamentEmbeddedReactMongoConfig();
		deleteEmbeddedReactiveMongoFactoryBean();
		deleteEquipamentReactMongoConfig();		
		//FactoryBeansFiles
		deleteEmbeddedMongoFactoryBean();
		deleteEmbeddedBaseMongoFactoryBean();
		//CanigoCoreXml
		final boolean mongoEnabled = false;
		// The core XML is regenerated with mongoEnabled false instead of being deleted. The JPA
		// flag is passed again, so the rewritten text still depends on what the constructor found.
		generateCanigoCoreXml(mongoEnabled);
		
		//tests
		deleteEquipamentMongoServiceCoreTest();
		deleteEquipamentEmbeddedMongoServiceTest();
		// The file at the persistence.jpa.* location stays while the JPA module uses it.
		if (!existsJpaModule()) {
			deletePersistenceXml();
		}

	}
	/**
	 * deleteFile runs before deleteEmptyDirectoryRecursiveParent, so the directory handed to the
	 * second call no longer holds this file when it is examined. Both calls receive the project
	 * location and the directory resolved from the equipamentMongoConfig key, the same one its
	 * writer used.
	 */
	private void deleteEquipamentMongoConfig() throws ModuleException {
		final String equipamentMongoConfigDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoConfig.directory"));
		final String equipamentMongoConfigFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoConfig.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentMongoConfigDirectory, equipamentMongoConfigFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentMongoConfigDirectory);
	}
	/**
	 * Removes the repository core test file. The directory is resolved again from its property
	 * rather than taken from the key returned at install, so the property must not change between
	 * install and removal.
	 */
	private void deleteEquipamentMongoRepositoryCoreTest() throws ModuleException {
		final String equipamentMongoRepositoryCoreTestDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepositoryCoreTest.directory"));
		final String equipamentMongoRepositoryCoreTestFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepositoryCoreTest.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentMongoRepositoryCoreTestDirectory, equipamentMongoRepositoryCoreTestFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentMongoRepositoryCoreTestDirectory);
	}

	/**
	 * Removes the embedded repository test file from the location named by the
	 * equipamentEmbeddedMongoRepositoryTest keys, then passes that directory to the
	 * parent-directory cleanup.
	 */
	private void deleteEquipamentEmbeddedMongoRepositoryTest() throws ModuleException {
		final String equipamentEmbeddedMongoRepositoryTestDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoRepositoryTest.directory"));
		final String equipamentEmbeddedMongoRepositoryTestFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoRepositoryTest.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoRepositoryTestDirectory, equipamentEmbeddedMongoRepositoryTestFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoRepositoryTestDirectory);
	}

	/**
	 * Removes the embedded config file. In filesRemover it runs after the properties file and
	 * before the embedded repository test, the same relative order used when they were written.
	 */
	private void deleteEquipamentEmbeddedMongoConfig() throws ModuleException {
		final String equipamentEmbeddedMongoConfigDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoConfig.directory"));
		final String equipamentEmbeddedMongoConfigFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoConfig.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoConfigDirectory, equipamentEmbeddedMongoConfigFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoConfigDirectory);
	}

	/**
	 * Removes the MongoDB properties file. This is the file that filesGenerator mapped to TRUE;
	 * removal treats it exactly like the FALSE entries.
	 */
	private void deleteMongodbProperties() throws ModuleException {
		final String mongodbPropertiesDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.properties.directory"));
		final String mongodbPropertiesFilename = PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.properties.filename");
		deleteFile((String) getProperties().get("projectLocation"), mongodbPropertiesDirectory, mongodbPropertiesFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), mongodbPropertiesDirectory);
	}

	/**
	 * Removes the file written by generateMongoEquipament, using the mongoEquipament directory and
	 * filename keys, then hands the directory to the cleanup call.
	 */
	private void deleteMongoEquipament() throws ModuleException {
		final String mongoEquipamentDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipament.directory"));
		final String mongoEquipamentFilename = PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipament.filename");
		deleteFile((String) getProperties().get("projectLocation"), mongoEquipamentDirectory, mongoEquipamentFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), mongoEquipamentDirectory);
		
	}

	/**
	 * Removes the file written by generateMongoEquipamentDTO. The key spelling mongoEquipamentDTO
	 * must match its writer exactly, or deleteFile is pointed at a different path.
	 */
	private void deleteMongoEquipamentDTO() throws ModuleException {
		final String mongoEquipamentDtoDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentDTO.directory"));
		final String mongoEquipamentDtoFilename = PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentDTO.filename");
		deleteFile((String) getProperties().get("projectLocation"), mongoEquipamentDtoDirectory, mongoEquipamentDtoFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), mongoEquipamentDtoDirectory);
		
	}

	/**
	 * Removes the file written by generateMongoEquipamentMapper. It is the last of the five files
	 * removed before the properties file in filesRemover.
	 */
	private void deleteMongoEquipamentMapper() throws ModuleException {
		final String mongoEquipamentMapperDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentMapper.directory"));
		final String mongoEquipamentMapperFilename = PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentMapper.filename");
		deleteFile((String) getProperties().get("projectLocation"), mongoEquipamentMapperDirectory, mongoEquipamentMapperFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), mongoEquipamentMapperDirectory);
		
	}

	/**
	 * Removes the file written by generateMongoEquipamentListener from the location resolved
	 * through the mongoEquipamentListener keys.
	 */
	private void deleteMongoEquipamentListener() throws ModuleException {
		final String mongoEquipamentListenerDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentListener.directory"));
		final String mongoEquipamentListenerFilename = PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentListener.filename");
		deleteFile((String) getProperties().get("projectLocation"), mongoEquipamentListenerDirectory, mongoEquipamentListenerFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), mongoEquipamentListenerDirectory);
		
	}

	/**
	 * First call in filesRemover. It removes the repository file resolved from the
	 * equipamentMongoRepository keys, then the directory cleanup runs on the same directory.
	 */
	private void deleteEquipamentMongoRepository() throws ModuleException {
		final String equipamentMongoRepositoryDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepository.directory"));
		final String equipamentMongoRepositoryFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepository.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentMongoRepositoryDirectory, equipamentMongoRepositoryFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentMongoRepositoryDirectory);
	}

	/**
	 * Last of the reactive removers, called after the embedded reactive factory bean. The method
	 * name says React, while the keys say equipamentReactiveMongoConfig.
	 */
	private void deleteEquipamentReactMongoConfig() throws ModuleException {
		final String equipamentReactMongoConfigDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentReactiveMongoConfig.directory"));
		final String equipamentReactMongoConfigFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentReactiveMongoConfig.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentReactMongoConfigDirectory, equipamentReactMongoConfigFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentReactMongoConfigDirectory);
	}
	
	/**
	 * Removes the embedded reactive config from the equipamentEmbeddedReactiveMongoConfig
	 * location. It runs before the embedded reactive factory bean remover.
	 */
	private void deleteEquipamentEmbeddedReactMongoConfig() throws ModuleException {
		final String equipamentEmbeddedReactMongoConfigDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedReactiveMongoConfig.directory"));
		final String equipamentEmbeddedReactMongoConfigFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedReactiveMongoConfig.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentEmbeddedReactMongoConfigDirectory, equipamentEmbeddedReactMongoConfigFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentEmbeddedReactMongoConfigDirectory);
	}

	/**
	 * Removes the embedded reactive factory bean, then runs the directory cleanup on its
	 * directory, as every remover here does.
	 */
	private void deleteEmbeddedReactiveMongoFactoryBean() throws ModuleException {
		final String embeddedReactiveMongoFactoryBeanDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.embeddedReactiveMongoFactoryBean.directory"));
		final String embeddedReactiveMongoFactoryBeanFilename = PropertiesManager.getModuleProperty("persistence.mongodb.embeddedReactiveMongoFactoryBean.filename");
		deleteFile((String) getProperties().get("projectLocation"), embeddedReactiveMongoFactoryBeanDirectory, embeddedReactiveMongoFactoryBeanFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), embeddedReactiveMongoFactoryBeanDirectory);
		
	}

	/**
	 * First of the reactive group in filesRemover, called right after the Mongo config remover and
	 * before the service removers that follow it in the same block.
	 */
	private void deleteEquipamentReactMongoRepository() throws ModuleException {
		final String equipamentReactMongoRepositoryDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentReactiveMongoRepository.directory"));
		final String equipamentReactMongoRepositoryFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentReactiveMongoRepository.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentReactMongoRepositoryDirectory, equipamentReactMongoRepositoryFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentReactMongoRepositoryDirectory);
	}

	/**
	 * Removes the service file resolved from the equipamentMongoService keys. In filesRemover it
	 * sits inside the reactive block, not in a group of its own as in filesGenerator.
	 */
	private void deleteEquipamentMongoService() throws ModuleException {
		final String equipamentMongoServiceDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoService.directory"));
		final String equipamentMongoServiceFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoService.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentMongoServiceDirectory, equipamentMongoServiceFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentMongoServiceDirectory);
	}

	/**
	 * Removes the service implementation file from the equipamentMongoServiceImpl location,
	 * followed by the directory cleanup.
	 */
	private void deleteEquipamentMongoServiceImpl() throws ModuleException {
		final String equipamentMongoServiceImplDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoServiceImpl.directory"));
		final String equipamentMongoServiceImplFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoServiceImpl.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentMongoServiceImplDirectory, equipamentMongoServiceImplFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentMongoServiceImplDirectory);
	}

	/**
	 * Removes the controller file. It runs after both service removers and before the reactive
	 * test removers in filesRemover.
	 */
	private void deleteEquipamentMongoController() throws ModuleException {
		final String equipamentMongoControllerDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoController.directory"));
		final String equipamentMongoControllerFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoController.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentMongoControllerDirectory, equipamentMongoControllerFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentMongoControllerDirectory);
	}

	/**
	 * Removes the reactive repository core test from the location named by the
	 * equipamentReactiveMongoRepositoryCoreTest keys.
	 */
	private void deleteEquipamentReactMongoRepositoryCoreTest() throws ModuleException {
		final String equipamentReactMongoRepositoryCoreTestDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentReactiveMongoRepositoryCoreTest.directory"));
		final String equipamentReactMongoRepositoryCoreTestFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentReactiveMongoRepositoryCoreTest.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentReactMongoRepositoryCoreTestDirectory, equipamentReactMongoRepositoryCoreTestFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentReactMongoRepositoryCoreTestDirectory);
	}
	
	/**
	 * Removes the embedded reactive repository test. In filesRemover it runs before the reactive
	 * core test, the reverse of the order in which filesGenerator wrote them.
	 */
	private void deleteEquipamentEmbeddedReactMongoRepositoryTest() throws ModuleException {
		final String equipamentEmbeddedReactMongoRepositoryTestDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedReactiveMongoRepositoryTest.directory"));
		final String equipamentEmbeddedReactMongoRepositoryTestFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedReactiveMongoRepositoryTest.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentEmbeddedReactMongoRepositoryTestDirectory, equipamentEmbeddedReactMongoRepositoryTestFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentEmbeddedReactMongoRepositoryTestDirectory);
	}

	/**
	 * Removes the embedded factory bean from the embeddedMongoFactoryBean location. It and the
	 * base factory bean are both gone before the core XML is rewritten.
	 */
	private void deleteEmbeddedMongoFactoryBean() throws ModuleException {
		final String embeddedMongoFactoryBeanDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.embeddedMongoFactoryBean.directory"));
		final String embeddedMongoFactoryBeanFilename = PropertiesManager.getModuleProperty("persistence.mongodb.embeddedMongoFactoryBean.filename");
		deleteFile((String) getProperties().get("projectLocation"), embeddedMongoFactoryBeanDirectory, embeddedMongoFactoryBeanFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), embeddedMongoFactoryBeanDirectory);
	}

	/**
	 * Removes the base embedded factory bean. This is the last file deleted before the core XML is
	 * rewritten with mongoEnabled false.
	 */
	private void deleteEmbeddedBaseMongoFactoryBean() throws ModuleException {
		final String embeddedBaseMongoFactoryBeanDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.embeddedBaseMongoFactoryBean.directory"));
		final String embeddedBaseMongoFactoryBeanFilename = PropertiesManager.getModuleProperty("persistence.mongodb.embeddedBaseMongoFactoryBean.filename");
		deleteFile((String) getProperties().get("projectLocation"), embeddedBaseMongoFactoryBeanDirectory, embeddedBaseMongoFactoryBeanFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), embeddedBaseMongoFactoryBeanDirectory);
	}

	/**
	 * Removes the service core test. It runs after the core XML rewrite, so a failure during that
	 * rewrite leaves this file and the embedded service test in place.
	 */
	private void deleteEquipamentMongoServiceCoreTest() throws ModuleException {
		final String equipamentMongoServiceCoreTestDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoServiceCoreTest.directory"));
		final String equipamentMongoServiceCoreTestFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoServiceCoreTest.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentMongoServiceCoreTestDirectory, equipamentMongoServiceCoreTestFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentMongoServiceCoreTestDirectory);
	}

	/**
	 * Removes the embedded service test. It is the last unconditional deletion in filesRemover.
	 */
	private void deleteEquipamentEmbeddedMongoServiceTest() throws ModuleException {
		final String equipamentEmbeddedMongoServiceTestDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoServiceTest.directory"));
		final String equipamentEmbeddedMongoServiceTestFilename = PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoServiceTest.filename");
		deleteFile((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoServiceTestDirectory, equipamentEmbeddedMongoServiceTestFilename);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoServiceTestDirectory);
	}
	
	/**
	 * Called only when the constructor found no JPA module. It resolves the same persistence.jpa
	 * keys as generatePersistenceXml, so it removes exactly the file that writer produced, and the
	 * directory cleanup then covers the JPA configuration directory.
	 */
	private void deletePersistenceXml() throws ModuleException {
		final String persistenceMainDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.jpa.main.config.persistence.directory"));
		final String persistenceFileName = PropertiesManager.getModuleProperty("persistence.jpa.file2.name");
		deleteFile((String) getProperties().get("projectLocation"), persistenceMainDirectory, persistenceFileName);
		deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), persistenceMainDirectory);
	}
	

	/**
	 * The base step runs first. Then come the version properties, the data MongoDB starter, the
	 * nine dependencies from getDependencyList and the annotation processor execution, in that
	 * order. The version properties are registered before the dependencies whose versions
	 * decorateDependencyProperty builds from the same keys. A failure in any step leaves the POM
	 * edits already made in place.
	 */
	@Override
	protected void pomManagementAddModule() throws ModuleException {
		super.pomManagementAddModule();
		addMongoDBDependencyProperty();
		addSpringBootStarterDataMongoDbDependency();
		addMongoDependency();
		addMongoAnnotationProcessor();
	}

	/**
	 * Sets the inherited versionPrefix to the common key prefix and then hands twelve version keys
	 * to the inherited overload of the same name. The assignment comes before the call so that the
	 * overload sees this prefix. The nine keys used in getDependencyList all appear in this list.
	 */
	private void addMongoDBDependencyProperty() throws ModuleException {
		versionPrefix = "persistence.mongodb.";
		addMongoDBDependencyProperty(List.of(
			"persistence.mongodb.de.flapdoodle.embed.mongo.version",
			"persistence.mongodb.embedmongo.spring.version",
			"persistence.mongodb.bson.version",
			"persistence.mongodb.mongodb.driver.core.version",
			"persistence.mongodb.mongodb.driver.sync.version",
			"persistence.mongodb.mongodb.driver.legacy.version",
			"persistence.mongodb.mongodb.driver.reactivestreams.version",
			"persistence.mongodb.reactor.core.version",
			"persistence.mongodb.reactor.test.version",
			"persistence.mongodb.querydsl.version",
			"persistence.mongodb.mongodb.version",
			"persistence.mongodb.embedded-mongo.version"));
	}

	/**
	 * Adds each of the nine dependencies built by getDependencyList to the POM at pomLocation, in
	 * list order. Unlike deleteMongoDependency, it makes no presence check first. A MavenException
	 * on any one stops the loop, leaves earlier additions in the POM, and is rethrown with
	 * module.core.install.error.
	 */
	private void addMongoDependency() throws ModuleException {
		try {
			for (final Dependency dependency : getDependencyList()) {
				PomManager.addDependency((String) getProperties().get("pomLocation"), dependency);
			}
		}
		catch (final MavenException e) {
			throw new ModuleException("module.core.install.error", e);
		}
	}
	
	/**
	 * Adds the data MongoDB starter with no version set and a one-element exclusion list from
	 * getSpringBootLoggingExclusion. The exclusions are held in a mutable LinkedList, unlike the
	 * List.of used for the embed Spring dependency.
	 */
	private void addSpringBootStarterDataMongoDbDependency() throws ModuleException {
		try {

			final Dependency springBootStarterDataMongodbDependency = new Dependency();
			springBootStarterDataMongodbDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.spring.boot.starter.data.mongodb.group.id"));
			springBootStarterDataMongodbDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.spring.boot.starter.data.mongodb.artifact.id"));

			final List<Exclusion> exclusions = new LinkedList<>();
			exclusions.add(getSpringBootLoggingExclusion());
			springBootStarterDataMongodbDependency.setExclusions(exclusions);

			PomManager.addDependency((String) getProperties().get("pomLocation"), springBootStarterDataMongodbDependency);
		}
		catch (final MavenException e) {
			throw new ModuleException("module.core.install.error", e);
		}
	}
	
	/**
	 * Registers an annotation processor execution using the processor and outputDirectory values
	 * from module properties. I/O and XML parsing failures map to module.core.io.exception; any
	 * other runtime failure maps to module.core.install.error. deleteMongoAnnotationProcessor
	 * identifies the execution by the same processor property, so the two must agree.
	 */
	private void addMongoAnnotationProcessor() throws ModuleException {
		try {
			PomManager.addAptMavenPluginExecution((String) getProperties().get("pomLocation"),
					PropertiesManager.getModuleProperty("persistence.mongodb.mongo.annotation.processor"),
					PropertiesManager.getModuleProperty("persistence.mongodb.mongo.annotation.processor.outputDirectory"));
		}
		catch (IOException | XmlPullParserException e) {
			throw new ModuleException("module.core.io.exception", e);
		}
		catch (final RuntimeException e) {
			throw new ModuleException("module.core.install.error", e);
		}
	}

	/**
	 * Mirrors pomManagementAddModule after the base step: the starter, then the nine dependencies,
	 * then the annotation processor. Each dependency removal checks for presence first, so a POM
	 * that already lacks one of them never reaches deleteDependency for that entry.
	 */
	@Override
	protected void pomManagementDeleteModule() throws ModuleException {
		super.pomManagementDeleteModule();
		
        deleteSpringBootStarterDataMongoDb();
        deleteMongoDependency();
        deleteMongoAnnotationProcessor();
	}
	
	/**
	 * Builds nine dependency descriptors, newly created on each call, in the order used for both
	 * adding and deleting. The first two carry an explicit scope from properties. The other seven
	 * set none, which Maven treats as compile scope. Every version goes through
	 * decorateDependencyProperty with a key that addMongoDBDependencyProperty also registers.
	 * List.of makes the returned list immutable, so callers can iterate it but not change it.
	 */
	private List<Dependency> getDependencyList() throws ModuleException {
		final Dependency deFlapdoodleEmbedMongoDependency = new Dependency();
		deFlapdoodleEmbedMongoDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.de.flapdoodle.embed.mongo.group.id"));
		deFlapdoodleEmbedMongoDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.de.flapdoodle.embed.mongo.artifact.id"));
		deFlapdoodleEmbedMongoDependency.setVersion(decorateDependencyProperty("persistence.mongodb.de.flapdoodle.embed.mongo.version"));
		deFlapdoodleEmbedMongoDependency.setScope(PropertiesManager.getModuleProperty("persistence.mongodb.de.flapdoodle.embed.mongo.scope"));

		final Dependency embedMongoSpringDependency = new Dependency();
		embedMongoSpringDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.embedmongo.spring.group.id"));
		embedMongoSpringDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.embedmongo.spring.artifact.id"));
		embedMongoSpringDependency.setVersion(decorateDependencyProperty("persistence.mongodb.embedmongo.spring.version"));
		embedMongoSpringDependency.setScope(PropertiesManager.getModuleProperty("persistence.mongodb.embedmongo.spring.scope"));
		// The embed Spring dependency is the only entry in this list with an exclusion, built new
		// by getMongoJavaDriverExclusion. Wrapping it in List.of makes that exclusion list
		// immutable.
		embedMongoSpringDependency.setExclusions(List.of(getMongoJavaDriverExclusion()));

		final Dependency bsonDependency = new Dependency();
		bsonDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.bson.group.id"));
		bsonDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.bson.artifact.id"));
		bsonDependency.setVersion(decorateDependencyProperty("persistence.mongodb.bson.version"));

		final Dependency mongodbDriverCoreDependency = new Dependency();
		mongodbDriverCoreDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.driver.core.group.id"));
		mongodbDriverCoreDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.driver.core.artifact.id"));
		mongodbDriverCoreDependency.setVersion(decorateDependencyProperty("persistence.mongodb.mongodb.driver.core.version"));

		final Dependency mongodbDriverSyncDependency = new Dependency();
		mongodbDriverSyncDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.driver.sync.group.id"));
		mongodbDriverSyncDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.driver.sync.artifact.id"));
		mongodbDriverSyncDependency.setVersion(decorateDependencyProperty("persistence.mongodb.mongodb.driver.sync.version"));

		final Dependency mongodbDriverLegacyDependency = new Dependency();
		mongodbDriverLegacyDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.driver.legacy.group.id"));
		mongodbDriverLegacyDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.driver.legacy.artifact.id"));
		mongodbDriverLegacyDependency.setVersion(decorateDependencyProperty("persistence.mongodb.mongodb.driver.legacy.version"));

		final Dependency mongodbDriverReactivestreamsDependency = new Dependency();
		mongodbDriverReactivestreamsDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.driver.reactivestreams.group.id"));
		mongodbDriverReactivestreamsDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.driver.reactivestreams.artifact.id"));
		mongodbDriverReactivestreamsDependency.setVersion(decorateDependencyProperty("persistence.mongodb.mongodb.driver.reactivestreams.version"));

		final Dependency reactorCoreDependency = new Dependency();
		reactorCoreDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.reactor.core.group.id"));
		reactorCoreDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.reactor.core.artifact.id"));
		reactorCoreDependency.setVersion(decorateDependencyProperty("persistence.mongodb.reactor.core.version"));

		final Dependency reactorTestDependency = new Dependency();
		reactorTestDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.reactor.test.group.id"));
		reactorTestDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.reactor.test.artifact.id"));
		reactorTestDependency.setVersion(decorateDependencyProperty("persistence.mongodb.reactor.test.version"));

		return List.of(
			deFlapdoodleEmbedMongoDependency,
			embedMongoSpringDependency,
			bsonDependency,
			mongodbDriverCoreDependency,
			mongodbDriverSyncDependency,
			mongodbDriverLegacyDependency,
			mongodbDriverReactivestreamsDependency,
			reactorCoreDependency,
			reactorTestDependency);
	}

	/**
	 * Builds the exclusion attached to the embed Spring dependency from the mongo.java.driver
	 * group and artifact keys. A new object is returned on each call, so descriptors from separate
	 * getDependencyList calls never share one.
	 */
	private static Exclusion getMongoJavaDriverExclusion() throws ModuleException {
		final Exclusion mongoJavaDriverExclusion = new Exclusion();

		mongoJavaDriverExclusion.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.mongo.java.driver.group.id"));
		mongoJavaDriverExclusion.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.mongo.java.driver.artifact.id"));

		return mongoJavaDriverExclusion;
	}
	
	/**
	 * Walks the same nine descriptors as addMongoDependency, rebuilt from properties, and deletes
	 * each one only if existsModuleInProject reports it in the POM. A MavenException aborts the
	 * loop, leaving later entries in place, and is rethrown with module.core.delete.error.
	 */
	private void deleteMongoDependency() throws ModuleException {

		try {
			for (final Dependency dependency : getDependencyList()) {
				if (PomManager.existsModuleInProject((String) getProperties().get("pomLocation"), dependency)) {
					PomManager.deleteDependency((String) getProperties().get("pomLocation"), dependency);
				}	
			}
		}
		catch (final MavenException e) {
			throw new ModuleException("module.core.delete.error", e);
		}

	}
	
	/**
	 * Removes the annotation processor execution named by the same processor property the install
	 * step used; no output directory is passed to identify it. The error mapping matches the
	 * install step, except that runtime failures become module.core.delete.error.
	 */
	private void deleteMongoAnnotationProcessor() throws ModuleException {
		try {
			PomManager.deleteAptMavenPluginExecution((String) getProperties().get("pomLocation"),
				PropertiesManager.getModuleProperty("persistence.mongodb.mongo.annotation.processor"));
		}
		catch (IOException | XmlPullParserException e) {
			throw new ModuleException("module.core.io.exception", e);
		}
		catch (final RuntimeException e) {
			throw new ModuleException("module.core.delete.error", e);
		}
	}
	
	/**
	 * Builds a probe with only the starter's group and artifact ids and none of the exclusions
	 * added at install. It deletes the starter only when the probe is found in the POM, so
	 * removing it from a POM that never had it does nothing.
	 */
	private void deleteSpringBootStarterDataMongoDb() throws ModuleException {
		try {

			final Dependency springBootStarterDataMongodbDependency = new Dependency();
			springBootStarterDataMongodbDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.spring.boot.starter.data.mongodb.group.id"));
			springBootStarterDataMongodbDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.spring.boot.starter.data.mongodb.artifact.id"));

			if (PomManager.existsModuleInProject((String) getProperties().get("pomLocation"), springBootStarterDataMongodbDependency)) {
				PomManager.deleteDependency((String) getProperties().get("pomLocation"), springBootStarterDataMongodbDependency);
			}

		}
		catch (final MavenException e) {
			throw new ModuleException("module.core.delete.error", e);
		}
	}

	/**
	 * Supplies this module's own group id from the persistence.mongodb.group.id property. This is
	 * distinct from the project group id returned by getGroupIdPOM, which the file writers pass
	 * into their generated text.
	 */
	@Override
	protected String getGroupId() throws ModuleException {
		return PropertiesManager.getModuleProperty("persistence.mongodb.group.id");
	}

	/**
	 * Supplies this module's own artifact id from the persistence.mongodb.artifact.id property,
	 * read fresh on every call.
	 */
	@Override
	protected String getArtifactId() throws ModuleException {
		return PropertiesManager.getModuleProperty("persistence.mongodb.artifact.id");
	}

	/**
	 * Returns the module version as the plain property value. It does not go through
	 * decorateDependencyProperty, which the dependency versions in getDependencyList use.
	 */
	@Override
	protected String getVersion() throws ModuleException {
		return PropertiesManager.getModuleProperty("persistence.mongodb.version");
	}

}
