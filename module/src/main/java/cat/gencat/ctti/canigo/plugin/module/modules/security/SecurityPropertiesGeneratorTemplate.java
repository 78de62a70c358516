/*
 * Generates and removes a project's security configuration files from text generators, and
 * supplies the Maven coordinates and exclusions for the security dependency. The constructor fills
 * the shared properties map with file names and directories from the module configuration. It also
 * records whether a JPA module is present and, if so, whether it uses a JNDI or a JDBC file.
 * filesGenerator reads these values together with caller-supplied flags (jwt, the provider keys
 * and authorization) to choose which files to write. filesRemover deletes those files and rewrites
 * two Java config files in a default form. isSAMLProvider affects both which files are generated
 * and which dependency coordinates are returned.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.modules.security.AppCustomSecurityXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.HqldbDataSqlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.HqldbSchemaSqlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.MetadadesGicarPRETextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.OracleDataSqlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.OracleSchemaSqlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.SecurityPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.SecurityUsersPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.SwaggerConfigTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.security.WebSecurityConfigTextGenerator;
import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Exclusion;

/**
 * Every step reads one shared property map; projectLocation and pomLocation are read here but
 * never set here, so they must already be in the map when the constructor runs.
 */
public class SecurityPropertiesGeneratorTemplate extends AbstractModuleTemplate
{
  /**
   * Exists JPA module constant.
   */
  public static final String EXISTS_JPA = "existsJPA";

  /**
   * Is JNDI module constant.
   */
  public static final String IS_JNDI = "isJNDI";

  /**
   * These private key strings must equal the literal keys the constructor writes, because the
   * constructor writes literals while filesGenerator and filesRemover read through these
   * constants.
   */
  private static final String FILE2_NAME = "file2Name";

  private static final String FILE3_DIRECTORY = "file3Directory";

  private static final String FILE3_NAME = "file3Name";

  private static final String FILE4_DIRECTORY = "file4Directory";

  private static final String FILE4_NAME = "file4Name";

  private static final String FILE5_NAME = "file5Name";

  private static final String FILE6_DIRECTORY = "file6Directory";

  private static final String FILE6_NAME = "file6Name";

  /**
   * The key text differs from the constant name and must stay "h2SqlDirectory" to match the
   * constructor.
   */
  private static final String HQLDB_SQL_DIRECTORY = "h2SqlDirectory";

  private static final String ORACLE_SQL_DIRECTORY = "oracleSqlDirectory";

  /**
   * The module properties.
   */
  public static final String JWT = "jwt";

  /**
   * Key for the authorization type, a String compared with the AUTHORIZATION_* values; it may be
   * absent, in which case no authorization branch is taken and filesRemover falls back to GICAR.
   */
  public static final String AUTHORIZATION = "authorization";

  /**
   * AUTHORIZATION_ARXIU and PROVIDER_ARXIU hold the same text, as do AUTHORIZATION_BD and
   * PROVIDER_BBDD; the first of each pair is compared with the authorization value, the second is
   * a property key.
   */
  public static final String AUTHORIZATION_ARXIU = "ARXIU";

  public static final String AUTHORIZATION_BD = "BBDD";

  public static final String AUTHORIZATION_GICAR = "GICAR";

  private static final String HQLDB_DATA = "hqldbData";

  private static final String HQLDB_SCHEMA = "hqldbSchema";

  private static final String ORACLE_DATA = "oracleData";

  private static final String ORACLE_SCHEMA = "oracleSchema";

  public static final String PROVIDERS = "providers";

  /**
   * The ARXIU, BBDD and GICAR provider keys are unboxed directly in filesGenerator, so each must
   * map to a non-null Boolean before files are generated.
   */
  public static final String PROVIDER_ARXIU = "ARXIU";

  public static final String PROVIDER_BBDD = "BBDD";

  public static final String PROVIDER_GICAR = "GICAR";

  public static final String PROVIDER_SACE = "SACE";

  /**
   * Read only through isSAMLProvider, which treats a missing entry as false.
   */
  public static final String PROVIDER_SAML = "SAML";

  /**
   * {@inheritDoc}
   */
  public SecurityPropertiesGeneratorTemplate(final String projectLocation)
      throws ModuleException
  {
    // Passes a new empty map, so caller flags such as jwt and the provider keys must be added to
    // getProperties() before filesGenerator runs.
    this(projectLocation, new HashMap<String, Object>());
  }

  /**
   * {@inheritDoc}
   */
  public SecurityPropertiesGeneratorTemplate(final String projectLocation, final Map<String, Object> properties)
      throws ModuleException
  {
    super(projectLocation, properties);

    getProperties().put("groupName", "module.security.name");
    getProperties().put("moduleName", "module.security.security.name");

    //@formatter:off
    getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("security.security.directory"));
    getProperties().put("fileName", PropertiesManager.getModuleProperty("security.security.file.name"));
    getProperties().put("file2Name", PropertiesManager.getModuleProperty("security.security.file2.name"));
    getProperties().put("file3Directory", PropertiesManager.getModuleProperty("security.security.directory3"));
    getProperties().put("file3Name", PropertiesManager.getModuleProperty("security.security.file3.name"));
    // Only this directory goes through replaceGroupIdToDirectory; filesGenerator writes both the
    // fileName4 and fileName5 files under it.
    getProperties().put("file4Directory", replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("security.security.directory4")));
    getProperties().put("file4Name", PropertiesManager.getModuleProperty("security.security.file4.name"));
    getProperties().put("file5Name", PropertiesManager.getModuleProperty("security.security.file5.name"));
    getProperties().put("file6Directory", PropertiesManager.getModuleProperty("security.security.directory6"));
    getProperties().put("file6Name", PropertiesManager.getModuleProperty("security.security.file6.name"));
    getProperties().put("h2SqlDirectory", PropertiesManager.getModuleProperty("security.security.h2db.directory.sql"));
    getProperties().put("hqldbData", PropertiesManager.getModuleProperty("security.security.h2db.data.name"));
    getProperties().put("hqldbSchema", PropertiesManager.getModuleProperty("security.security.h2db.schema.name"));
    getProperties().put("oracleSqlDirectory", PropertiesManager.getModuleProperty("security.security.oracle.directory.sql"));
    getProperties().put("oracleData", PropertiesManager.getModuleProperty("security.security.oracle.data.name"));
    getProperties().put("oracleSchema", PropertiesManager.getModuleProperty("security.security.oracle.schema.name"));
    //@formatter:on

    //Check if JPA module exists
    try
    {
      // Only group and artifact ids are set on this probe dependency; no version is given.
      final Dependency dependency = new Dependency();

      dependency.setGroupId(PropertiesManager.getModuleProperty("persistence.jpa.group.id"));
      dependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.jpa.artifact.id"));

      // The lookup uses the pom path already in the map; the result is cached under EXISTS_JPA and
      // is not recomputed later.
      final Boolean existsJpa = PomManager.existsModuleInProject((String) getProperties().get("pomLocation"), dependency);

      getProperties().put(EXISTS_JPA, existsJpa);

      if (existsJpa)
      {
        final String jpaDirectory = PropertiesManager.getModuleProperty("persistence.jpa.directory");
        final String jndiName = PropertiesManager.getModuleProperty("persistence.jpa.file3.name");
        final String jdbcName = PropertiesManager.getModuleProperty("persistence.jpa.file4.name");

        //Jndi

        final File jndiFile = new File(getProperties().get("projectLocation") + jpaDirectory + jndiName);

        // Paths are joined by plain concatenation with no separator added, so the configured
        // directory and names must supply any slashes themselves.
        final File jdbcFile = new File(getProperties().get("projectLocation") + jpaDirectory + jdbcName);

        // The JNDI file wins when both exist, and null is stored when neither exists. When JPA is
        // absent the key is never set, so readers of IS_JNDI can see true, false or null.
        if (jndiFile.exists())
        {
          getProperties().put(IS_JNDI, Boolean.TRUE);
        }
        else if (jdbcFile.exists())
        {
          getProperties().put(IS_JNDI, Boolean.FALSE);
        }
        else
        {
          getProperties().put(IS_JNDI, null);
        }
      }
    }
    catch (final MavenException e)
    {
      // Wraps the Maven failure so that construction fails with the module's own exception type.
      throw new ModuleException(e);
    }
  }

  /**
   * Is JPA module exists.
   * 
   * @return Is JPA module exists.
   */
  public Boolean existsJpaModule()
  {
    // Returns the value cached by the constructor; the pom is not checked again, so later pom
    // changes are not seen.
    return (Boolean) getProperties().get(EXISTS_JPA);
  }

  /**
   * Returns each written path (directory plus name) mapped to a Boolean flag. Some paths are
   * written by more than one branch below but keep a single map entry.
   */
  @Override
  protected final Map<String, Boolean> filesGenerator() throws ModuleException
  {
    final Map<String, Boolean> map = new HashMap<>();

    final String projectLocation = (String) getProperties().get("projectLocation");
    final String fileDirectory = (String) getProperties().get("fileDirectory");
    final String fileName = (String) getProperties().get("fileName");
    final String fileName2 = (String) getProperties().get(FILE2_NAME);
    final String fileDirectory3 = (String) getProperties().get(FILE3_DIRECTORY);
    final String fileName3 = (String) getProperties().get(FILE3_NAME);
    final String fileDirectory4 = (String) getProperties().get(FILE4_DIRECTORY);
    final String fileName4 = (String) getProperties().get(FILE4_NAME);
    final String fileName5 = (String) getProperties().get(FILE5_NAME);
    final String fileDirectory6 = (String) getProperties().get(FILE6_DIRECTORY);
    final String fileName6 = (String) getProperties().get(FILE6_NAME);
    final String hqldbSqlDirectory = (String) getProperties().get(HQLDB_SQL_DIRECTORY);
    final String hqldbData = (String) getProperties().get(HQLDB_DATA);
    final String hqldbSchema = (String) getProperties().get(HQLDB_SCHEMA);
    final String oracleSqlDirectory = (String) getProperties().get(ORACLE_SQL_DIRECTORY);
    final String oracleData = (String) getProperties().get(ORACLE_DATA);
    final String oracleSchema = (String) getProperties().get(ORACLE_SCHEMA);

    // This value may be null (JPA absent, or neither config file found); it is never unboxed here
    // and is passed to the generators unchanged.
    final Boolean isJNDI = (Boolean) getProperties().get(SecurityPropertiesGeneratorTemplate.IS_JNDI);

    // Takes the text after the last slash and lowercases it, so "/home/dev/MyApp" gives "myapp".
    // With no slash, lastIndexOf returns -1 and the whole string is used; a trailing slash would
    // give an empty name.
    final String applicationName = projectLocation.substring(projectLocation.lastIndexOf("/") + 1).toLowerCase();

    //Properties
    final Boolean isJWT = (Boolean) getProperties().get(JWT);

    // isJWT, isBBDDProvider, isArxiuProvider and isGICARProvider are unboxed in the conditions
    // below, so a missing key fails there.
    final Boolean isBBDDProvider = (Boolean) getProperties().get(PROVIDER_BBDD);

    final Boolean isArxiuProvider = (Boolean) getProperties().get(PROVIDER_ARXIU);

    final Boolean isGICARProvider = (Boolean) getProperties().get(PROVIDER_GICAR);

    // This flag is fixed at false, so the first condition reduces to BBDD or GICAR, and every
    // generator receives false at this flag's position.
    final Boolean isLDAPProvider = false;

    // Unlike the other flags, a missing SAML entry yields false instead of failing.
    final Boolean isSamlProvider = isSAMLProvider();

    final String authorizationType = (String) getProperties().get(AUTHORIZATION);

    //security.properties
    if (isBBDDProvider || isGICARProvider || isLDAPProvider)
    {
      //@formatter:off
      final SecurityPropertiesTextGenerator sptg = new SecurityPropertiesTextGenerator();

      // Flags are passed by position; the later SecurityPropertiesTextGenerator calls keep the
      // same order, with only the GICAR slot changed in the SAML/GICAR branch.
      final String fileText = sptg.generate(new Object[] {  isBBDDProvider, isJNDI, isGICARProvider, isLDAPProvider, isJWT, isSamlProvider });

      createFile(projectLocation, fileDirectory, fileName, fileText);

      // The SAML and Arxiu blocks below may write this same path again; the map key is identical,
      // so one entry remains.
      map.put(fileDirectory + fileName, Boolean.TRUE);
      //@formatter:on

      if (isBBDDProvider || AUTHORIZATION_BD.equals(authorizationType))
      {
        // data.sql
        final HqldbDataSqlTextGenerator hdstg = new HqldbDataSqlTextGenerator();

        // SQL files are produced for the BBDD provider or BBDD authorization, but only inside the
        // BBDD/GICAR branch. So BBDD authorization with neither the BBDD nor the GICAR provider
        // set produces no SQL files.
        final String fileText3 = hdstg.generate(new Object[0]);

        createFile(projectLocation, hqldbSqlDirectory, hqldbData, fileText3);

        // All four SQL paths are recorded with FALSE, unlike the properties files, which get TRUE.
        map.put(hqldbSqlDirectory + hqldbData, Boolean.FALSE);

        // schema.sql
        final HqldbSchemaSqlTextGenerator hsstg = new HqldbSchemaSqlTextGenerator();

        final String fileText4 = hsstg.generate(new Object[0]);

        createFile(projectLocation, hqldbSqlDirectory, hqldbSchema, fileText4);

        map.put(hqldbSqlDirectory + hqldbSchema, Boolean.FALSE);

        // data.sql (ORACLE)
        final OracleDataSqlTextGenerator odstg = new OracleDataSqlTextGenerator();

        final String fileText5 = odstg.generate(new Object[0]);

        createFile(projectLocation, oracleSqlDirectory, oracleData, fileText5);

        map.put(oracleSqlDirectory + oracleData, Boolean.FALSE);

        // schema.sql (ORACLE)
        final OracleSchemaSqlTextGenerator osstg = new OracleSchemaSqlTextGenerator();

        final String fileText6 = osstg.generate(new Object[0]);

        createFile(projectLocation, oracleSqlDirectory, oracleSchema, fileText6);

        map.put(oracleSqlDirectory + oracleSchema, Boolean.FALSE);
      }
    }

    // This block runs independently of the one above. With GICAR authorization the GICAR flag is
    // forced to true, so SAML on, GICAR provider off and authorization GICAR still yields a file
    // generated with the GICAR flag set.
    if (isSamlProvider)
    {
      //SamlAuthenticationProvider
      if (AUTHORIZATION_GICAR.equals(authorizationType))
      {
        //@formatter:off
        final SecurityPropertiesTextGenerator sptg = new SecurityPropertiesTextGenerator();

        final String fileText = sptg.generate(new Object[] { isBBDDProvider, isJNDI, true, isLDAPProvider, isJWT, isSamlProvider });
        //@formatter:on

        createFile(projectLocation, fileDirectory, fileName, fileText);

        map.put(fileDirectory + fileName, Boolean.TRUE);
      }
      else
      {
        //@formatter:off
        final SecurityPropertiesTextGenerator sptg = new SecurityPropertiesTextGenerator();

        final String fileText = sptg.generate(new Object[] { isBBDDProvider, isJNDI, isGICARProvider, isLDAPProvider, isJWT, isSamlProvider });

        createFile(projectLocation, fileDirectory, fileName, fileText);
        //@formatter:on

        map.put(fileDirectory + fileName, Boolean.TRUE);
      }
    }

    // ARXIU authorization enters this block even when the ARXIU provider flag is false.
    // security.properties is rewritten here only with JWT, while the users file is always written
    // here, into fileDirectory.
    if (isArxiuProvider || AUTHORIZATION_ARXIU.equals(authorizationType))
    {
      //security.properties
      if (isJWT)
      {
        //@formatter:off
        final SecurityPropertiesTextGenerator sptg = new SecurityPropertiesTextGenerator();

        final String fileText = sptg.generate(new Object[] { isBBDDProvider, isJNDI, isGICARProvider, isLDAPProvider, isJWT, isSamlProvider });

        createFile(projectLocation, fileDirectory, fileName, fileText);
        //@formatter:on

        map.put(fileDirectory + fileName, Boolean.TRUE);
      }

      //security-users.properties
      //@formatter:off
      final SecurityUsersPropertiesTextGenerator suptg = new SecurityUsersPropertiesTextGenerator();

      final String fileText2 = suptg.generate(new Object[0]);

      createFile(projectLocation, fileDirectory, fileName2, fileText2);
      //@formatter:on

      map.put(fileDirectory + fileName2, Boolean.TRUE);
    }

    //app-custom-security.xml
    //@formatter:off
    AppCustomSecurityXmlTextGenerator acsxtg = new AppCustomSecurityXmlTextGenerator();

    // This file is generated on every run regardless of the flags; authorizationType may be null
    // and is passed as is.
    String fileText3 = acsxtg.generate(new Object[] { isBBDDProvider, isLDAPProvider, isArxiuProvider, isSamlProvider, isGICARProvider, authorizationType });

    createFile(projectLocation, fileDirectory3, fileName3, fileText3);
    //@formatter:on

    map.put(fileDirectory3 + fileName3, Boolean.TRUE);

    //WebSecurityConfig.java
    deleteFile(projectLocation, fileDirectory4, fileName4);

    //@formatter:off
    final WebSecurityConfigTextGenerator wsctg = new WebSecurityConfigTextGenerator();

    // The existing file is deleted first and then recreated. The seventh positional argument is
    // false here and true in filesRemover.
    final String fileText4 = wsctg.generate(new Object[] { applicationName, isBBDDProvider, isGICARProvider, isLDAPProvider, isArxiuProvider, isJWT, false, isSamlProvider, authorizationType });
    //@formatter:on

    createFile(projectLocation, fileDirectory4, fileName4, fileText4);
    map.put(fileDirectory4 + fileName4, Boolean.FALSE);

    //SwaggerConfig.java
    deleteFile(projectLocation, fileDirectory4, fileName5);

    //@formatter:off
    final SwaggerConfigTextGenerator sctg = new SwaggerConfigTextGenerator();

    // SwaggerConfig shares fileDirectory4 with WebSecurityConfig and differs only by name
    // (fileName5); it is also deleted before being recreated.
    final String fileText5 = sctg.generate(new Object[] { applicationName, isJWT });
    //@formatter:on

    createFile(projectLocation, fileDirectory4, fileName5, fileText5);
    map.put(fileDirectory4 + fileName5, Boolean.FALSE);

    // The metadata file is written only with SAML, into fileDirectory6, after any existing copy is
    // deleted.
    if (isSamlProvider)
    {
      //GICAR metadata file (PRE)
      deleteFile(projectLocation, fileDirectory6, fileName6);

      final MetadadesGicarPRETextGenerator mgptg = new MetadadesGicarPRETextGenerator();

      final String fileText6 = mgptg.generate(new Object[0]);

      createFile(projectLocation, fileDirectory6, fileName6, fileText6);

      map.put(fileDirectory6 + fileName6, Boolean.FALSE);
    }

    return map;
  }

  /**
   * Deletes every file filesGenerator can produce, whatever the current flags, then rewrites
   * WebSecurityConfig and SwaggerConfig with all flags off. Those two files therefore remain in
   * the project in a default form.
   */
  @Override
  protected final void filesRemover() throws ModuleException
  {
    final String projectLocation = (String) getProperties().get("projectLocation");
    final String fileDirectory = (String) getProperties().get("fileDirectory");
    final String fileName = (String) getProperties().get("fileName");
    final String fileName2 = (String) getProperties().get(FILE2_NAME);
    final String fileDirectory3 = (String) getProperties().get(FILE3_DIRECTORY);
    final String fileName3 = (String) getProperties().get(FILE3_NAME);
    final String fileDirectory4 = (String) getProperties().get(FILE4_DIRECTORY);
    final String fileName4 = (String) getProperties().get(FILE4_NAME);
    final String fileName5 = (String) getProperties().get(FILE5_NAME);
    final String fileDirectory6 = (String) getProperties().get(FILE6_DIRECTORY);
    final String fileName6 = (String) getProperties().get(FILE6_NAME);
    final String hqldbSqlDirectory = (String) getProperties().get(HQLDB_SQL_DIRECTORY);
    final String hqldbData = (String) getProperties().get(HQLDB_DATA);
    final String hqldbSchema = (String) getProperties().get(HQLDB_SCHEMA);
    final String oracleSqlDirectory = (String) getProperties().get(ORACLE_SQL_DIRECTORY);
    final String oracleData = (String) getProperties().get(ORACLE_DATA);
    final String oracleSchema = (String) getProperties().get(ORACLE_SCHEMA);

    //Properties
    final String gicarAuthorization = getProperties().get(AUTHORIZATION) != null ? (String) getProperties().get(AUTHORIZATION) : AUTHORIZATION_GICAR;

    final String applicationName = projectLocation.substring(projectLocation.lastIndexOf("/") + 1).toLowerCase();

    // No flag is consulted, so files that were never generated are also passed to deleteFile.
    deleteFile(projectLocation, fileDirectory, fileName);
    deleteFile(projectLocation, fileDirectory, fileName2);
    deleteFile(projectLocation, hqldbSqlDirectory, hqldbData);
    deleteFile(projectLocation, hqldbSqlDirectory, hqldbSchema);
    deleteFile(projectLocation, oracleSqlDirectory, oracleData);
    deleteFile(projectLocation, oracleSqlDirectory, oracleSchema);
    deleteFile(projectLocation, fileDirectory3, fileName3);
    // Deleted before regeneration below, in the same order as in filesGenerator.
    deleteFile(projectLocation, fileDirectory4, fileName4);
    deleteFile(projectLocation, fileDirectory6, fileName6);

    //@formatter:off
    final WebSecurityConfigTextGenerator wsctg = new WebSecurityConfigTextGenerator();

    // Same positional order as in filesGenerator, with the provider, JWT and SAML flags false and
    // the seventh argument true.
    final String fileText4 = wsctg.generate(new Object[] { applicationName, false, false, false, false, false, true, false, gicarAuthorization });
    //@formatter:on
    createFile(projectLocation, fileDirectory4, fileName4, fileText4);

    deleteFile(projectLocation, fileDirectory4, fileName5);

    //@formatter:off
    final SwaggerConfigTextGenerator sctg = new SwaggerConfigTextGenerator();

    final String fileText5 = sctg.generate(new Object[] { applicationName, false });
    //@formatter:on

    createFile(projectLocation, fileDirectory4, fileName5, fileText5);

    // Runs after the files are deleted so these directories can be empty. Only fileDirectory and
    // the two SQL directories are tried; fileDirectory3, fileDirectory4 and fileDirectory6 are
    // left in place.
    deleteEmptyDirectory(projectLocation, fileDirectory);
    deleteEmptyDirectory(projectLocation, hqldbSqlDirectory);
    deleteEmptyDirectory(projectLocation, oracleSqlDirectory);
  }

  @Override
  protected void pomManagementAddModule() throws ModuleException
  {
    // Delegates unchanged to the base class, as does pomManagementDeleteModule below.
    super.pomManagementAddModule();
  }

  @Override
  protected void pomManagementDeleteModule() throws ModuleException
  {
    super.pomManagementDeleteModule();
  }

  @Override
  protected final List<Exclusion> addExclusions() throws ModuleException
  {
    // With SAML this returns null rather than an empty list. Otherwise it returns a list holding
    // one exclusion, the taglibs artifact built from the configured group and artifact ids.
    if (isSAMLProvider())
    {
      return null;
    }

    //Transitive exclusions
    final List<Exclusion> exclusions = new ArrayList<>();

    //@formatter:off
    final Exclusion exclusionTaglib = new Exclusion();
    exclusionTaglib.setGroupId(PropertiesManager.getModuleProperty("security.security.taglibs.group.id"));
    exclusionTaglib.setArtifactId(PropertiesManager.getModuleProperty("security.security.taglibs.artifact.id"));
    //@formatter:on

    exclusions.add(exclusionTaglib);

    return exclusions;
  }

  @Override
  protected final String getGroupId() throws ModuleException
  {
    // The group id is the same with or without SAML; only the artifact id and version switch.
    return PropertiesManager.getModuleProperty("security.security.group.id");
  }

  @Override
  protected final String getArtifactId() throws ModuleException
  {
    // Artifact id and version both branch on isSAMLProvider, so a consistent SAML flag yields a
    // matching artifact/version pair.
    if (isSAMLProvider())
    {
      return PropertiesManager.getModuleProperty("security.saml.artifact.id");
    }

    return PropertiesManager.getModuleProperty("security.security.artifact.id");
  }

  @Override
  protected final String getVersion() throws ModuleException
  {
    if (isSAMLProvider())
    {
      return PropertiesManager.getModuleProperty("security.saml.version");
    }

    return PropertiesManager.getModuleProperty("security.security.version");
  }

  /**
   * A missing SAML entry reads as false, and a present one is unboxed; a value that is not a
   * Boolean would fail the cast.
   */
  protected boolean isSAMLProvider()
  {
    return getProperties().get(PROVIDER_SAML) != null && (Boolean) getProperties().get(PROVIDER_SAML);
  }
}
