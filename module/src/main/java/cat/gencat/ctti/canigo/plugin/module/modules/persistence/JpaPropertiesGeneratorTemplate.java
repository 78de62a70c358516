/*
 * Installs and removes a JPA persistence module in a generated project. It fills a shared property
 * map with directory and file names read from module properties, writes configuration and SQL
 * script files through text generators, and edits the project POM. Its work happens in the
 * overridden hooks filesGenerator, filesRemover, pomManagementAddModule and
 * pomManagementDeleteModule, and each of them reads its inputs from getProperties(). DATABASE,
 * DIALECT, IS_H2, IS_JNDI, DRIVER_CLASS, projectLocation and pomLocation are read but never set in
 * this class. Each file path is a directory property joined to a file name property, and SQL
 * script names and directories also carry the lowercased database name.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.AppCustomPersistenceJpaXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.DbAppDataSqlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.DbAppSchemaSqlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.H2DbAppDataSqlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.H2DbAppSchemaSqlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.JdbcPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.JndiPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.JpaPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.PersistenceXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.TestAppCustomPersistenceJpaXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Exclusion;
import org.codehaus.plexus.util.xml.pull.XmlPullParserException;

/**
 * 
 * JpaPropertiesGeneratorTemplate class.
 * 
 *
 */
public class JpaPropertiesGeneratorTemplate extends AbstractModuleTemplate {

  /** Constant <code>DATABASE="database"</code> */
  public static final String DATABASE = "database";
  /** Constant <code>DIALECT="dialect"</code> */
  public static final String DIALECT = "dialect";
  /** Constant <code>IS_JNDI="isJNDI"</code> */
  public static final String IS_JNDI = "isJNDI";
  /** Constant <code>IS_H2="isH2"</code> */
  public static final String IS_H2 = "isH2";
  /** Constant <code>DRIVER_CLASS="driverClass"</code> */
  public static final String DRIVER_CLASS = "driverClass";
  /** Constant <code>dataBaseNames</code> */
  public static final String[] dataBaseNames = { "ORACLE", "MYSQL", "POSTGRESQL", "H2" };

  /** Constant <code>JPA_PROPERTIES_FILE_NAME="jpa.file.name"</code> */
  private static final String JPA_PROPERTIES_FILE_NAME = "jpa.file.name";

  /** Constant <code>MAIN_CONFIG_PERSISTENCE_DIRECTORY="main.config.persistence.directory"</code> */
  private static final String MAIN_CONFIG_PERSISTENCE_DIRECTORY = "main.config.persistence.directory";

  /** Constant <code>PERSISTENCE_FILE_NAME="persistence.file.name"</code> */
  private static final String PERSISTENCE_FILE_NAME = "persistence.file.name";

  /** Constant <code>JNDI_PROPERTIES_FILE_NAME="jndi.properties.file.name"</code> */
  private static final String JNDI_PROPERTIES_FILE_NAME = "jndi.properties.file.name";

  /** Constant <code>JDBC_PROPERTIES_FILE_NAME="jdbc.properties.file.name"</code> */
  private static final String JDBC_PROPERTIES_FILE_NAME = "jdbc.properties.file.name";

  /** Constant <code>SPRING_MAIN_DIRECTORY="spring.main.directory"</code> */
  private static final String SPRING_MAIN_DIRECTORY = "spring.main.directory";

  /** Constant <code>SPRING_TEST_DIRECTORY="spring.test.directory"</code> */
  private static final String SPRING_TEST_DIRECTORY = "spring.test.directory";

  /** Constant <code>APP_CUSTOM_PERSISTENCE_JPA_FILE_NAME="app.custom.persistence.jpa.file.Name"</code> */
  private static final String APP_CUSTOM_PERSISTENCE_JPA_FILE_NAME = "app.custom.persistence.jpa.file.Name";

  /** Constant <code>MAIN_SCRIPTS_DIRECTORY="scripts.main.directory"</code> */
  private static final String MAIN_SCRIPTS_DIRECTORY = "scripts.main.directory";

  /** Constant <code>TEST_SCRIPTS_DIRECTORY="scripts.test.directory"</code> */
  private static final String TEST_SCRIPTS_DIRECTORY = "scripts.test.directory";

  /** Constant <code>SCHEMA_SCRIPT_FILE_NAME="schema.script.file.name"</code> */
  private static final String SCHEMA_SCRIPT_FILE_NAME = "schema.script.file.name";

  /** Constant <code>DATA_SCRIPT_FILE_NAME="data.script.file.name"</code> */
  private static final String DATA_SCRIPT_FILE_NAME = "data.script.file.name";

  /** Constant <code>H2_SCHEMA_SCRIPT_FILE_NAME="h2.schema.script.file.name"</code> */
  private static final String H2_SCHEMA_SCRIPT_FILE_NAME = "h2.schema.script.file.name";

  /** Constant <code>H2_DATA_SCRIPT_FILE_NAME="h2.data.script.file.name"</code> */
  private static final String H2_DATA_SCRIPT_FILE_NAME = "h2.data.script.file.name";

  /**
   * Creates an instance of this template.
   *
   * @param projectLocation a {@link java.lang.String} object.
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  public JpaPropertiesGeneratorTemplate(final String projectLocation) throws ModuleException {
    // Delegates with a fresh, empty, mutable HashMap so the other constructor has a map to write
    // into. None of the database settings such as DATABASE or IS_H2 are in it, so they must be
    // added before the generation hooks read them.
    this(projectLocation, new HashMap<String, Object>());
  }

  /**
   * <p>Constructor for JpaPropertiesGeneratorTemplate.</p>
   *
   * @param projectLocation a {@link java.lang.String} object.
   * @param properties a {@link java.util.Map} object.
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  public JpaPropertiesGeneratorTemplate(final String projectLocation, final Map<String, Object> properties)
      throws ModuleException {
    super(projectLocation, properties);

    // These two entries store property keys as literal strings, unlike the entries below, whose
    // values are resolved through PropertiesManager. Because put replaces existing values, any
    // value the caller supplied under these keys is overwritten.
    getProperties().put("groupName", "module.persistence.name");
    getProperties().put("moduleName", "module.persistence.jpa.name");
    // The JPA, JNDI and JDBC properties files all share this directory, both when they are written
    // and when they are removed.
    getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("persistence.jpa.directory"));
    getProperties().put(JPA_PROPERTIES_FILE_NAME, PropertiesManager.getModuleProperty("persistence.jpa.file.name"));

    // The lookup key is the short map key with a prefix, so it becomes
    // "persistence.jpa.main.config.persistence.directory", while the map itself stores the value
    // under the short constant.
    getProperties().put(MAIN_CONFIG_PERSISTENCE_DIRECTORY,
        PropertiesManager.getModuleProperty("persistence.jpa." + MAIN_CONFIG_PERSISTENCE_DIRECTORY));
    // The module property numbered file2 supplies the name of the persistence XML file written by
    // generatePersistenceXml.
    getProperties().put(PERSISTENCE_FILE_NAME, PropertiesManager.getModuleProperty("persistence.jpa.file2.name"));

    // File 3
    getProperties().put(JNDI_PROPERTIES_FILE_NAME, PropertiesManager.getModuleProperty("persistence.jpa.file3.name"));
    // File 4
    getProperties().put(JDBC_PROPERTIES_FILE_NAME, PropertiesManager.getModuleProperty("persistence.jpa.file4.name"));

    // The spring main and test directories both receive a file with the same name,
    // APP_CUSTOM_PERSISTENCE_JPA_FILE_NAME, one from each app custom generator.
    getProperties().put(SPRING_MAIN_DIRECTORY,
        PropertiesManager.getModuleProperty("persistence.jpa." + SPRING_MAIN_DIRECTORY));
    getProperties().put(SPRING_TEST_DIRECTORY,
        PropertiesManager.getModuleProperty("persistence.jpa." + SPRING_TEST_DIRECTORY));

    // File 5
    getProperties().put(APP_CUSTOM_PERSISTENCE_JPA_FILE_NAME,
        PropertiesManager.getModuleProperty("persistence.jpa.file5.name"));

    // The main scripts directory later gets a per-database subdirectory appended, while the test
    // scripts directory is used as it is.
    getProperties().put(MAIN_SCRIPTS_DIRECTORY,
        PropertiesManager.getModuleProperty("persistence.jpa." + MAIN_SCRIPTS_DIRECTORY));
    getProperties().put(TEST_SCRIPTS_DIRECTORY,
        PropertiesManager.getModuleProperty("persistence.jpa." + TEST_SCRIPTS_DIRECTORY));
    // Script name values may contain the token "dataBaseName", which replaceDataBaseName later
    // swaps for the lowercased database name plus "db".
    getProperties().put(SCHEMA_SCRIPT_FILE_NAME,
        PropertiesManager.getModuleProperty("persistence.jpa." + SCHEMA_SCRIPT_FILE_NAME));
    getProperties().put(DATA_SCRIPT_FILE_NAME,
        PropertiesManager.getModuleProperty("persistence.jpa." + DATA_SCRIPT_FILE_NAME));
    // The H2 script names go through the same token replacement as the main ones, so they are also
    // named after the configured database.
    getProperties().put(H2_SCHEMA_SCRIPT_FILE_NAME,
        PropertiesManager.getModuleProperty("persistence.jpa." + H2_SCHEMA_SCRIPT_FILE_NAME));
    getProperties().put(H2_DATA_SCRIPT_FILE_NAME,
        PropertiesManager.getModuleProperty("persistence.jpa." + H2_DATA_SCRIPT_FILE_NAME));
  }

  /** {@inheritDoc} */
  @Override
  protected final Map<String, Boolean> filesGenerator() throws ModuleException {

    // Keys are relative paths built from directory plus file name, without projectLocation. Values
    // are true for the JPA, JNDI and JDBC properties files and false for the XML and SQL files,
    // and this method does not use the flag itself. Writing the same path twice would keep only
    // the last value.
    final Map<String, Boolean> map = new HashMap<String, Boolean>();
    final String jpaPropertiesPathFilename = generateJpaProperties();
    map.put(jpaPropertiesPathFilename, true);
    final String persistenceXmlPathFilename = generatePersistenceXml();
    map.put(persistenceXmlPathFilename, false);
    // Both flags are unboxed in the if statements below, so a missing IS_H2 entry, or a missing
    // IS_JNDI entry when IS_H2 is false, throws NullPointerException.
    final Boolean isH2 = (Boolean) getProperties().get(IS_H2);
    final Boolean isJNDI = (Boolean) getProperties().get(IS_JNDI);
    // With H2, neither connection properties file is written. Otherwise exactly one is written:
    // for example, isH2 false and isJNDI true produces only the JNDI file, and isJNDI false
    // produces only the JDBC file.
    if (!isH2) {
      if (isJNDI) {
        final String jndiPropertiesPathFilename = generateJndiProperties();
        map.put(jndiPropertiesPathFilename, true);
      } else {
        final String jdbcPropertiesPathFilename = generateJdbcProperties();
        map.put(jdbcPropertiesPathFilename, true);
      }
    }

    // This call adds its four script paths to the map itself instead of returning a single path
    // like the other generators.
    generateAllSqlFiles(map);

    // The main and test app custom XML files share one file name and differ only by directory.
    final String appCustomPersistenceJpaXmlPathFilename = generateAppCustomPersistenceJpaXml();
    map.put(appCustomPersistenceJpaXmlPathFilename, false);

    final String testAppCustomPersistenceJpaXmlPathFilename = generateTestAppCustomPersistenceJpaXml();
    map.put(testAppCustomPersistenceJpaXmlPathFilename, false);

    return map;
  }

  /**
   * <p>generateTestAppCustomPersistenceJpaXml.</p>
   *
   * @return a {@link java.lang.String} object.
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private String generateTestAppCustomPersistenceJpaXml() throws ModuleException {
    // projectLocation is used only as the base for createFile and is left out of the returned
    // path.
    final String projectLocation = (String) getProperties().get("projectLocation");
    final String springTestDirectory = (String) getProperties().get(SPRING_TEST_DIRECTORY);
    final String appCustomPersistenceJpaXmlFileName = (String) getProperties()
        .get(APP_CUSTOM_PERSISTENCE_JPA_FILE_NAME);
    final String database = (String) getProperties().get(DATABASE);

    final String groupId = getGroupIdPOM();

    final TestAppCustomPersistenceJpaXmlTextGenerator tacpjxtg = new TestAppCustomPersistenceJpaXmlTextGenerator();
    // The test variant receives the lowercased database name, for example "ORACLE" becomes
    // "oracle", and a null DATABASE throws NullPointerException here.
    final String testAppCustomPersistenceJpaXmlText = tacpjxtg.generate(groupId, database.toLowerCase());

    createFile(projectLocation, springTestDirectory, appCustomPersistenceJpaXmlFileName,
        testAppCustomPersistenceJpaXmlText);

    // Directory and file name are joined exactly as configured, with no separator added, and the
    // result matches the key form used in the filesGenerator map.
    return springTestDirectory + appCustomPersistenceJpaXmlFileName;
  }

  /**
   * <p>generateAppCustomPersistenceJpaXml.</p>
   *
   * @return a {@link java.lang.String} object.
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private String generateAppCustomPersistenceJpaXml() throws ModuleException {
    final String projectLocation = (String) getProperties().get("projectLocation");
    final String springMainDirectory = (String) getProperties().get(SPRING_MAIN_DIRECTORY);
    final String appCustomPersistenceJpaXmlFileName = (String) getProperties()
        .get(APP_CUSTOM_PERSISTENCE_JPA_FILE_NAME);

    final Boolean isH2 = (Boolean) getProperties().get(IS_H2);
    final Boolean isJNDI = (Boolean) getProperties().get(IS_JNDI);
    final String groupId = getGroupIdPOM();

    final AppCustomPersistenceJpaXmlTextGenerator acpjxtg = new AppCustomPersistenceJpaXmlTextGenerator();
    // Unlike the test variant, the main XML is driven by the H2 and JNDI flags plus the groupId
    // taken from the POM, not by the database name.
    final String appCustomPersistenceJpaXmlText = acpjxtg.generate(isH2, isJNDI, groupId);

    createFile(projectLocation, springMainDirectory, appCustomPersistenceJpaXmlFileName,
        appCustomPersistenceJpaXmlText);

    return springMainDirectory + appCustomPersistenceJpaXmlFileName;
  }

  /**
   * <p>generateJdbcProperties.</p>
   *
   * @return a {@link java.lang.String} object.
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private String generateJdbcProperties() throws ModuleException {
    // Dir
    final String projectLocation = (String) getProperties().get("projectLocation");
    final String fileDirectory = (String) getProperties().get("fileDirectory");

    // File JDBC_PROPERTIES_FILE_NAME
    final String file4Name = (String) getProperties().get(JDBC_PROPERTIES_FILE_NAME);
    final String driverClass = (String) getProperties().get(DRIVER_CLASS);

    final JdbcPropertiesTextGenerator jdbc = new JdbcPropertiesTextGenerator();
    // driverClass is passed exactly as stored, so it is null if DRIVER_CLASS was never put into
    // the properties.
    final String file4Text = jdbc.generate(driverClass);
    createFile(projectLocation, fileDirectory, file4Name, file4Text);

    return fileDirectory + file4Name;
  }

  /**
   * <p>generateJndiProperties.</p>
   *
   * @return a {@link java.lang.String} object.
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private String generateJndiProperties() throws ModuleException {
    // DIR
    final String projectLocation = (String) getProperties().get("projectLocation");
    final String fileDirectory = (String) getProperties().get("fileDirectory");

    // File JNDI_PROPERTIES_FILE_NAME
    final String file3Name = (String) getProperties().get(JNDI_PROPERTIES_FILE_NAME);

    final JndiPropertiesTextGenerator jndi = new JndiPropertiesTextGenerator();
    // The JNDI generator takes no arguments, so this file's content does not depend on any
    // property.
    final String file3Text = jndi.generate();
    createFile(projectLocation, fileDirectory, file3Name, file3Text);

    return fileDirectory + file3Name;
  }

  /**
   * <p>generatePersistenceXml.</p>
   *
   * @return a {@link java.lang.String} object.
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private String generatePersistenceXml() throws ModuleException {
    // Dir
    final String projectLocation = (String) getProperties().get("projectLocation");
    final String persistenceDirectory = (String) getProperties().get(MAIN_CONFIG_PERSISTENCE_DIRECTORY);

    // File PERSISTENCE_FILE_NAME
    final String persistenceFileName = (String) getProperties().get(PERSISTENCE_FILE_NAME);

    final String groupId = getGroupIdPOM();

    final PersistenceXmlTextGenerator pxtg = new PersistenceXmlTextGenerator();
    // The persistence XML content depends only on the groupId read from the project POM.
    final String file2Text = pxtg.generate(groupId);

    createFile(projectLocation, persistenceDirectory, persistenceFileName, file2Text);

    return persistenceDirectory + persistenceFileName;
  }

  /**
   * <p>generateJpaProperties.</p>
   *
   * @return a {@link java.lang.String} object.
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private String generateJpaProperties() throws ModuleException {
    // Dir
    final String projectLocation = (String) getProperties().get("projectLocation");
    final String fileDirectory = (String) getProperties().get("fileDirectory");

    // File
    final String jpaPropertiesFileName = (String) getProperties().get(JPA_PROPERTIES_FILE_NAME);
    final String database = (String) getProperties().get(DATABASE);
    final String dialect = (String) getProperties().get(DIALECT);

    final JpaPropertiesTextGenerator jptg = new JpaPropertiesTextGenerator();
    // The database name is passed here unchanged, not lowercased as it is for the script files and
    // the test XML.
    final String fileText = jptg.generate(database, dialect);

    createFile(projectLocation, fileDirectory, jpaPropertiesFileName, fileText);

    return fileDirectory + jpaPropertiesFileName;
  }

  /**
   * <p>generateAllSqlFiles.</p>
   *
   * @param map a {@link java.util.Map} object.
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private void generateAllSqlFiles(Map<String, Boolean> map) throws ModuleException {
    // Dir
    final String projectLocation = (String) getProperties().get("projectLocation");
    final String scriptsMainDirectory = (String) getProperties().get(MAIN_SCRIPTS_DIRECTORY);
    final String scriptsTestDirectory = (String) getProperties().get(TEST_SCRIPTS_DIRECTORY);
    final String database = (String) getProperties().get(DATABASE);

    // delete All Sql files
    deleteAllSqlFiles(projectLocation, scriptsMainDirectory, scriptsTestDirectory);

    // All four databases' scripts were just deleted, so after a change of database only the
    // current database's scripts remain. Main scripts go into a subdirectory named after the
    // database: for example, scripts directory "scripts/" with POSTGRESQL gives
    // "scripts/postgresql/".
    String scriptsMainDirectoryBD = getScriptDirectoryWithDatabase(scriptsMainDirectory, database);
    // File SchemaSql
    final String fileNameSchemaSql = getFileNameSchemaSql(database);

    final DbAppSchemaSqlTextGenerator schemaGenerator = new DbAppSchemaSqlTextGenerator();
    final String fileSchemaText = schemaGenerator.generate(database);

    createFile(projectLocation, scriptsMainDirectoryBD, fileNameSchemaSql, fileSchemaText);
    // The map key uses the per-database subdirectory, so it names the same path that createFile
    // was given.
    map.put(scriptsMainDirectoryBD + fileNameSchemaSql, false);

    // File DataSql
    final String fileNameDataSql = getFileNameDataSql(database);

    final DbAppDataSqlTextGenerator dataGenerator = new DbAppDataSqlTextGenerator();
    final String fileDataText = dataGenerator.generate(database);

    createFile(projectLocation, scriptsMainDirectoryBD, fileNameDataSql, fileDataText);
    map.put(scriptsMainDirectoryBD + fileNameDataSql, false);

    // h2
    // File SchemaSql
    final String h2FileNameSchemaSql = getH2FileNameSchemaSql(database);

    final H2DbAppSchemaSqlTextGenerator h2SchemaGenerator = new H2DbAppSchemaSqlTextGenerator();
    final String h2SchemaText = h2SchemaGenerator.generate(database);

    // H2 scripts are written straight into the test scripts directory, with no per-database
    // subdirectory.
    createFile(projectLocation, scriptsTestDirectory, h2FileNameSchemaSql, h2SchemaText);
    map.put(scriptsTestDirectory + h2FileNameSchemaSql, false);

    // File DataSql
    final String h2FileNameDataSql = getH2FileNameDataSql(database);

    final H2DbAppDataSqlTextGenerator h2DataGenerator = new H2DbAppDataSqlTextGenerator();
    final String h2DataText = h2DataGenerator.generate(database);

    createFile(projectLocation, scriptsTestDirectory, h2FileNameDataSql, h2DataText);
    map.put(scriptsTestDirectory + h2FileNameDataSql, false);
  }

  /**
   * <p>getFileNameSchemaSql.</p>
   *
   * @param database a {@link java.lang.String} object.
   * @return a {@link java.lang.String} object.
   */
  private String getFileNameSchemaSql(String database) {
    // The four name helpers differ only in which property they read, and all of them go through
    // replaceDataBaseName.
    return replaceDataBaseName((String) getProperties().get(SCHEMA_SCRIPT_FILE_NAME), database);
  }

  /**
   * <p>getFileNameDataSql.</p>
   *
   * @param database a {@link java.lang.String} object.
   * @return a {@link java.lang.String} object.
   */
  private String getFileNameDataSql(String database) {
    return replaceDataBaseName((String) getProperties().get(DATA_SCRIPT_FILE_NAME), database);
  }

  /**
   * <p>getH2FileNameSchemaSql.</p>
   *
   * @param database a {@link java.lang.String} object.
   * @return a {@link java.lang.String} object.
   */
  private String getH2FileNameSchemaSql(String database) {
    return replaceDataBaseName((String) getProperties().get(H2_SCHEMA_SCRIPT_FILE_NAME), database);
  }

  /**
   * <p>getH2FileNameDataSql.</p>
   *
   * @param database a {@link java.lang.String} object.
   * @return a {@link java.lang.String} object.
   */
  private String getH2FileNameDataSql(String database) {
    return replaceDataBaseName((String) getProperties().get(H2_DATA_SCRIPT_FILE_NAME), database);
  }

  /**
   * <p>replaceDataBaseName.</p>
   *
   * @param str a {@link java.lang.String} object.
   * @param database a {@link java.lang.String} object.
   * @return a {@link java.lang.String} object.
   */
  private String replaceDataBaseName(String str, String database) {
    // String.replace swaps every occurrence of the token and leaves the name unchanged if the
    // token is absent. For example, "x_dataBaseName.sql" with "MySQL" becomes "x_mysqldb.sql". A
    // null name or database throws NullPointerException.
    return str.replace("dataBaseName", getDataBaseNameFormat(database.toLowerCase()));
  }

  /**
   * <p>getScriptDirectoryWithDatabase.</p>
   *
   * @param scriptsDirectory a {@link java.lang.String} object.
   * @param database a {@link java.lang.String} object.
   * @return a {@link java.lang.String} object.
   */
  private String getScriptDirectoryWithDatabase(String scriptsDirectory, String database) {
    // The database name is appended directly, with a trailing slash. For example, "scripts/" with
    // "H2" gives "scripts/h2/", so the configured directory value controls whether a separator
    // comes before the name.
    return scriptsDirectory + database.toLowerCase() + "/";
  }

  /**
   * <p>getDataBaseNameFormat.</p>
   *
   * @param database a {@link java.lang.String} object.
   * @return a {@link java.lang.String} object.
   */
  private String getDataBaseNameFormat(final String database) {
    // Appends "db" to the lowercased name, so "ORACLE" becomes "oracledb". This is the text that
    // replaces the file name token.
    return database.toLowerCase() + "db";
  }

  /** {@inheritDoc} */
  @Override
  protected final void filesRemover() throws ModuleException {

    // Removal reads no database name or flags. It therefore deletes both the JNDI and the JDBC
    // files, and scripts for every name in dataBaseNames, whatever was generated earlier.
    final String projectLocation = (String) getProperties().get("projectLocation");

    final String propertiesDirectory = (String) getProperties().get("fileDirectory");
    final String jpaPropertiesFileName = (String) getProperties().get(JPA_PROPERTIES_FILE_NAME);

    final String persistenceMainDirectory = (String) getProperties().get(MAIN_CONFIG_PERSISTENCE_DIRECTORY);
    final String persistenceFileName = (String) getProperties().get(PERSISTENCE_FILE_NAME);

    final String jndiPropertiesFileName = (String) getProperties().get(JNDI_PROPERTIES_FILE_NAME);
    final String jdbcPropertiesFileName = (String) getProperties().get(JDBC_PROPERTIES_FILE_NAME);

    final String springMainDirectory = (String) getProperties().get(SPRING_MAIN_DIRECTORY);
    final String springTestDirectory = (String) getProperties().get(SPRING_TEST_DIRECTORY);
    final String appCustomPersistenceJpaXmlFileName = (String) getProperties()
        .get(APP_CUSTOM_PERSISTENCE_JPA_FILE_NAME);

    final String scriptsMainDirectory = (String) getProperties().get(MAIN_SCRIPTS_DIRECTORY);
    final String scriptsTestDirectory = (String) getProperties().get(TEST_SCRIPTS_DIRECTORY);

    // Files are deleted before the deleteEmptyDirectory calls at the end, which use the same
    // directories.
    deleteFile(projectLocation, propertiesDirectory, jpaPropertiesFileName);
    deleteFile(projectLocation, persistenceMainDirectory, persistenceFileName);

    // Only one of these two files can come from a single generation run, and both are deleted
    // because the flags are not consulted here.
    deleteFile(projectLocation, propertiesDirectory, jndiPropertiesFileName);
    deleteFile(projectLocation, propertiesDirectory, jdbcPropertiesFileName);

    deleteAllSqlFiles(projectLocation, scriptsMainDirectory, scriptsTestDirectory);

    // Both copies of the app custom XML are removed: one from the spring main directory and one
    // from the spring test directory.
    deleteFile(projectLocation, springMainDirectory, appCustomPersistenceJpaXmlFileName);

    deleteFile(projectLocation, springTestDirectory, appCustomPersistenceJpaXmlFileName);

    // Only the properties directory and the persistence directory are passed to
    // deleteEmptyDirectory here. The spring directories are not, and the script directories are
    // handled inside deleteAllSqlFiles.
    deleteEmptyDirectory(projectLocation, propertiesDirectory);
    deleteEmptyDirectory(projectLocation, persistenceMainDirectory);
  }

  /**
   * <p>deleteAllSqlFiles.</p>
   *
   * @param projectLocation a {@link java.lang.String} object.
   * @param scriptsMainDirectory a {@link java.lang.String} object.
   * @param scriptsTestDirectory a {@link java.lang.String} object.
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private void deleteAllSqlFiles(String projectLocation, String scriptsMainDirectory, String scriptsTestDirectory)
      throws ModuleException {
    // Loops over the fixed list instead of the configured database, so scripts left by an earlier
    // choice of database are covered too. The uppercase names are lowercased by the helpers, so
    // they match the generated paths.
    for (String database : dataBaseNames) {

      String scriptsMainDirectoryBD = getScriptDirectoryWithDatabase(scriptsMainDirectory, database);
      // File SchemaSql
      final String fileNameSchemaSql = getFileNameSchemaSql(database);
      deleteFile(projectLocation, scriptsMainDirectoryBD, fileNameSchemaSql);
      // File DataSql
      final String fileNameDataSql = getFileNameDataSql(database);
      deleteFile(projectLocation, scriptsMainDirectoryBD, fileNameDataSql);

      // h2
      // File SchemaSql
      final String h2FileNameSchemaSql = getH2FileNameSchemaSql(database);
      deleteFile(projectLocation, scriptsTestDirectory, h2FileNameSchemaSql);
      // File DataSql
      final String h2FileNameDataSql = getH2FileNameDataSql(database);
      deleteFile(projectLocation, scriptsTestDirectory, h2FileNameDataSql);

      // On each of the four iterations, the per-database main subdirectory and the shared test
      // scripts directory are passed to deleteEmptyDirectory.
      deleteEmptyDirectory(projectLocation, scriptsMainDirectoryBD);
      deleteEmptyDirectory(projectLocation, scriptsTestDirectory);
    }
  }

  /** {@inheritDoc} */
  @Override
  protected void pomManagementAddModule() throws ModuleException {
    // A MavenException from the base call or the H2 and Postgres helpers is wrapped here without a
    // message key. The JPA starter and annotation processor helpers catch their own exceptions and
    // use keys.
    try {
      super.pomManagementAddModule();
      // The H2 dependency is removed in both its plain and test-scoped forms before it is added
      // again, so the POM ends up with a single entry whose scope matches the current isH2 value.
      deleteH2Dependency();
      addH2Dependency();
      String database = (String) getProperties().get(DATABASE);
      // The comparison is exact and case-sensitive, so "postgresql" adds nothing and a null
      // DATABASE throws NullPointerException. An existing Postgres dependency is not removed on
      // this path.
      if (database.equals("POSTGRESQL")) {
        addPostgresDependency();
      }
      addSpringBootStarterDataJPADependency();

      addJPAAnnotationProcessor();

    } catch (MavenException e) {
      throw new ModuleException(e);
    }
  }

  /**
   * <p>addSpringBootStarterDataJPADependency.</p>
   *
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private void addSpringBootStarterDataJPADependency() throws ModuleException {
    try {
      // The dependency gets only groupId and artifactId from module properties, with no version or
      // scope set here.
      Dependency springBootStarterDataJpaDependency = new Dependency();
      springBootStarterDataJpaDependency
          .setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.spring.boot.starter.data.jpa.group.id"));
      springBootStarterDataJpaDependency
          .setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.spring.boot.starter.data.jpa.artifact.id"));

      // A single exclusion is attached to the starter dependency, and its coordinates come from
      // module properties.
      List<Exclusion> exclusions = new LinkedList<Exclusion>();
      Exclusion exclusion = new Exclusion();
      exclusion
          .setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.spring.boot.starter.data.jpa.exclusion.group.id"));
      exclusion
          .setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.spring.boot.starter.data.jpa.exclusion.artifact.id"));
      exclusions.add(exclusion);
      springBootStarterDataJpaDependency.setExclusions(exclusions);

      PomManager.addDependency((String) getProperties().get("pomLocation"), springBootStarterDataJpaDependency);
    } catch (MavenException e) {
      throw new ModuleException("module.core.install.error", e);
    }
  }

  /**
   * <p>addJPAAnnotationProcessor.</p>
   *
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private void addJPAAnnotationProcessor() throws ModuleException {
    try {
      // The execution's processor and output directory both come from module properties, and the
      // edit is applied to the POM at pomLocation.
      PomManager.addAptMavenPluginExecution((String) getProperties().get("pomLocation"),
          PropertiesManager.getModuleProperty("persistence.jpa.annotation.processor"),
          PropertiesManager.getModuleProperty("persistence.jpa.annotation.processor.outputDirectory"));
    } catch (IOException | XmlPullParserException e) {
      throw new ModuleException("module.core.io.exception", e);
    } catch (final RuntimeException e) {
      // The two catches use different message keys: I/O and XML parse failures get
      // "module.core.io.exception", and any other runtime failure gets
      // "module.core.install.error".
      throw new ModuleException("module.core.install.error", e);
    }
  }

  /**
   * <p>addPostgresDependency.</p>
   *
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   * @throws cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException if any.
   */
  private void addPostgresDependency() throws ModuleException, MavenException {

    // Declares MavenException instead of catching it, so pomManagementAddModule does the wrapping.
    final Dependency postgresdbDependency = new Dependency();

    postgresdbDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.postgres.group.id"));
    postgresdbDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.postgres.artifact.id"));

    PomManager.addDependency((String) getProperties().get("pomLocation"), postgresdbDependency);
  }

  /**
   * <p>addH2Dependency.</p>
   *
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   * @throws cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException if any.
   */
  private void addH2Dependency() throws ModuleException, MavenException {
    // Unboxed at the if below, so a missing IS_H2 entry throws NullPointerException.
    final Boolean isH2 = (Boolean) getProperties().get(IS_H2);

    final Dependency h2dbDependency = new Dependency();

    h2dbDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.h2.group.id"));
    h2dbDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.h2.artifact.id"));
    // When isH2 is false the dependency is limited to test scope. When isH2 is true no scope is
    // set, so the dependency has the default scope.
    if (!isH2) {
      h2dbDependency.setScope("test");
    }

    PomManager.addDependency((String) getProperties().get("pomLocation"), h2dbDependency);
  }

  /** {@inheritDoc} */
  @Override
  protected void pomManagementDeleteModule() throws ModuleException {
    // The Postgres dependency is deleted whatever the database is, because this path reads no
    // DATABASE value.
    super.pomManagementDeleteModule();
    deleteH2Dependency();
    deletePostgresDependency();
    deleteSpringBootStarterDataJPA();
    deleteJPAAnnotationProcessor();
  }

  /**
   * <p>deleteSpringBootStarterDataJPA.</p>
   *
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private void deleteSpringBootStarterDataJPA() throws ModuleException {
    try {
      Dependency springBootStarterDataJpaDependency = new Dependency();
      springBootStarterDataJpaDependency
          .setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.spring.boot.starter.data.jpa.group.id"));
      springBootStarterDataJpaDependency
          .setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.spring.boot.starter.data.jpa.artifact.id"));

      // Each delete helper checks for the dependency first and calls deleteDependency only when it
      // is present, so removal also runs when nothing was installed.
      if (PomManager.existsModuleInProject((String) getProperties().get("pomLocation"),
          springBootStarterDataJpaDependency)) {
        PomManager.deleteDependency((String) getProperties().get("pomLocation"), springBootStarterDataJpaDependency);
      }
    } catch (MavenException e) {
      throw new ModuleException("module.core.delete.error", e);
    }
  }

  /**
   * <p>deleteJPAAnnotationProcessor.</p>
   *
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private void deleteJPAAnnotationProcessor() throws ModuleException {
    try {
      PomManager.deleteAptMavenPluginExecution((String) getProperties().get("pomLocation"),
          PropertiesManager.getModuleProperty("persistence.jpa.annotation.processor"));
    } catch (IOException | XmlPullParserException e) {
      throw new ModuleException("module.core.io.exception", e);
    } catch (final RuntimeException e) {
      throw new ModuleException("module.core.delete.error", e);
    }
  }

  /**
   * <p>deletePostgresDependency.</p>
   *
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private void deletePostgresDependency() throws ModuleException {

    try {
      final Dependency postgresdbDependency = new Dependency();

      postgresdbDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.postgres.group.id"));
      postgresdbDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.postgres.artifact.id"));

      if (PomManager.existsModuleInProject((String) getProperties().get("pomLocation"), postgresdbDependency)) {
        PomManager.deleteDependency((String) getProperties().get("pomLocation"), postgresdbDependency);
      }
    } catch (MavenException e) {
      throw new ModuleException("module.core.delete.error", e);
    }
  }

  /**
   * <p>deleteH2Dependency.</p>
   *
   * @throws cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException if any.
   */
  private void deleteH2Dependency() throws ModuleException {

    try {
      final Dependency h2dbDependency = new Dependency();

      h2dbDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.h2.group.id"));
      h2dbDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.h2.artifact.id"));

      // The first check uses the dependency with no scope set, which is the form addH2Dependency
      // writes when isH2 is true.
      if (PomManager.existsModuleInProject((String) getProperties().get("pomLocation"), h2dbDependency)) {
        PomManager.deleteDependency((String) getProperties().get("pomLocation"), h2dbDependency);
      }

      // Repetim pero amb scope de test
      h2dbDependency.setScope("test");

      // The same Dependency object, now with test scope, is checked again to match the form
      // written when isH2 is false.
      if (PomManager.existsModuleInProject((String) getProperties().get("pomLocation"), h2dbDependency)) {
        PomManager.deleteDependency((String) getProperties().get("pomLocation"), h2dbDependency);
      }
    } catch (MavenException e) {
      throw new ModuleException("module.core.delete.error", e);
    }
  }

  /** {@inheritDoc} */
  @Override
  protected List<Exclusion> addExclusions() throws ModuleException {
    // Builds a new list on each call, holding one exclusion whose coordinates come from module
    // properties.
    final List<Exclusion> exclusions = new ArrayList<Exclusion>();

    final Exclusion dbcp = new Exclusion();
    dbcp.setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.dbcp.group.id"));
    dbcp.setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.dbcp.artifact.id"));
    exclusions.add(dbcp);

    return exclusions;
  }

  /** {@inheritDoc} */
  @Override
  protected final String getGroupId() throws ModuleException {
    // These three getters give the module's own Maven coordinates, read from module properties on
    // every call. They are final, so subclasses cannot change them.
    return PropertiesManager.getModuleProperty("persistence.jpa.group.id");
  }

  /** {@inheritDoc} */
  @Override
  protected final String getArtifactId() throws ModuleException {
    return PropertiesManager.getModuleProperty("persistence.jpa.artifact.id");
  }

  /** {@inheritDoc} */
  @Override
  protected final String getVersion() throws ModuleException {
    return PropertiesManager.getModuleProperty("persistence.jpa.version");
  }

}
