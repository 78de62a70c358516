package cat.gencat.ctti.canigo.plugin.maven.constants;

/**
 * Maven plugin constants.
 */
public final class MavenConstants {

	/** The Constant GOAL_ARCHETYPE_GENERATE. */
	public static final String GOAL_ARCHETYPE_GENERATE =
			"org.apache.maven.plugins:maven-archetype-plugin:3.2.0:generate";

	/** The Constant ARCHETYPE_GROUP_ID. */
	public static final String ARCHETYPE_GROUP_ID = "-DarchetypeGroupId=";

	/** The Constant ARCHETYPE_ARTIFACT_ID. */
	public static final String ARCHETYPE_ARTIFACT_ID = "-DarchetypeArtifactId=";

	/** The Constant ARCHETYPE_VERSION. */
	public static final String ARCHETYPE_VERSION = "-DarchetypeVersion=";

	/** The Constant ARTIFACT_ID. */
	public static final String ARTIFACT_ID = "-DartifactId=";

	/** The Constant GROUP_ID. */
	public static final String GROUP_ID = "-DgroupId=";

	/** The Constant VERSION. */
	public static final String VERSION = "-Dversion=";

	/** The Constant BATCH_MODE. */
	public static final String BATCH_MODE = "-B";

	/** The Constant MAVEN_RESULT_EXCEPTION. */
	public static final String MAVEN_RESULT_EXCEPTION = "maven.result.exception";

	/** The Constant MAVEN_EXISTS_DEPENDENCY. */
	public static final String MAVEN_EXISTS_DEPENDENCY = "maven.exists.dependency";

	/** The Constant MAVEN_NOT_EXISTS_DEPENDENCY. */
	public static final String MAVEN_NOT_EXISTS_DEPENDENCY =
			"maven.not.exists.dependency";

	/** The Constant MAVEN_ERROR_DEPENDENCY. */
	public static final String MAVEN_ERROR_DEPENDENCY = "maven.error.dependency";

	/** The Constant MAVEN_FILE_NOT_FOUND_EXCEPTION. */
	public static final String MAVEN_FILE_NOT_FOUND_EXCEPTION =
			"maven.file.not.found.exception";

	/** The Constant MAVEN_POM_IO_EXCEPTION. */
	public static final String MAVEN_POM_IO_EXCEPTION = "maven.pom.io.exception";

	/** The Constant MAVEN_XML_PULL_PARSER_EXCEPTION. */
	public static final String MAVEN_XML_PULL_PARSER_EXCEPTION =
			"maven.xml.pull.parser.exception";

	/** The Constant MAVEN_NOT_CANIGO_PROJECT. */
	public static final String MAVEN_NOT_CANIGO_PROJECT =
			"maven.not.canigo.project";

	/**
	 * Instantiates a new maven constants.
	 */
	private MavenConstants() {
	}
}
