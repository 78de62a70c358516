package cat.gencat.ctti.canigo.plugin.module.core.constants;

/**
 * Constants related to internationalization.
 */
public final class AppResourcesConstants {

	/** CONSTANT MODULE_INTEGRATION_NAME. */
	public static final String MODULE_INTEGRATION_NAME = "module.integration.name";

	/** CONSTANT MODULE_OPERATION_NAME. */
	public static final String MODULE_OPERATION_NAME = "module.operation.name";

	/** CONSTANT MODULE_PERSISTENCE_NAME. */
	public static final String MODULE_PERSISTENCE_NAME = "module.persistence.name";

	/** CONSTANT MODULE_SECURITY_NAME. */
	public static final String MODULE_SECURITY_NAME = "module.security.name";

	/** CONSTANT MODULE_SUPPORT_NAME. */
	public static final String MODULE_SUPPORT_NAME = "module.support.name";

	/** CONSTANT MODULE_INTEGRATION_ANTIVIRUS_NAME. */
	public static final String MODULE_INTEGRATION_ANTIVIRUS_NAME = "module.integration.antivirus.name";

	/** CONSTANT MODULE_INTEGRATION_AVISOS_ALERTES_NAME. */
	public static final String MODULE_INTEGRATION_AVISOS_ALERTES_NAME = "module.integration.avisos.alertes.name";

	/** CONSTANT MODULE_INTEGRATION_ENOTUM_NAME. */
	public static final String MODULE_INTEGRATION_ENOTUM_NAME = "module.integration.enotum.name";

	/** CONSTANT MODULE_INTEGRATION_DNI_NAME. */
	public static final String MODULE_INTEGRATION_DNI_NAME = "module.integration.dni.name";

	/** CONSTANT MODULE_INTEGRATION_PICA_NAME. */
	public static final String MODULE_INTEGRATION_PICA_NAME = "module.integration.pica.name";

	/** CONSTANT MODULE_INTEGRATION_PSIS_NAME. */
	public static final String MODULE_INTEGRATION_PSIS_NAME = "module.integration.psis.name";

	/** CONSTANT MODULE_INTEGRATION_SARCAT_NAME. */
	public static final String MODULE_INTEGRATION_SARCAT_NAME = "module.integration.sarcat.name";

	/** CONSTANT MODULE_INTEGRATION_SARCAT_PICA_NAME. */
	public static final String MODULE_INTEGRATION_SARCAT_PICA_NAME = "module.integration.sarcat.pica.name";

	/** CONSTANT MODULE_INTEGRATION_ICC_NAME. */
	public static final String MODULE_INTEGRATION_ICC_NAME = "module.integration.icc.name";

	/** CONSTANT MODULE_INTEGRATION_PSGD_NAME. */
	public static final String MODULE_INTEGRATION_PSGD_NAME = "module.integration.psgd.name";

	/** CONSTANT MODULE_INTEGRATION_SGDE_NAME. */
	public static final String MODULE_INTEGRATION_SGDE_NAME = "module.integration.sgde.name";

	/** CONSTANT MODULE_INTEGRATION_SSC_NAME. */
	public static final String MODULE_INTEGRATION_SSC_NAME = "module.integration.ssc.name";

	/** CONSTANT MODULE_INTEGRATION_TRIBUTS_NAME. */
	public static final String MODULE_INTEGRATION_TRIBUTS_NAME = "module.integration.tributs.name";

	/** CONSTANT MODULE_INTEGRATION_PADRO_PICA_NAME. */
	public static final String MODULE_INTEGRATION_PADRO_PICA_NAME = "module.integration.padro.pica.name";

	/** CONSTANT MODULE_OPERATION_INSTRUMENTATION_NAME. */
	public static final String MODULE_OPERATION_INSTRUMENTATION_NAME = "module.operation.instrumentation.name";

	/** CONSTANT MODULE_OPERATION_LOGGING_NAME. */
	public static final String MODULE_OPERATION_LOGGING_NAME = "module.operation.logging.name";

	/** CONSTANT MODULE_PERSISTENCE_JPA_NAME. */
	public static final String MODULE_PERSISTENCE_JPA_NAME = "module.persistence.jpa.name";

	/** CONSTANT MODULE_PERSISTENCE_MONGODB_NAME. */
	public static final String MODULE_PERSISTENCE_MONGODB_NAME = "module.persistence.mongodb.name";

	/** CONSTANT MODULE_SECURITY_SECURITY_NAME. */
	public static final String MODULE_SECURITY_SECURITY_NAME = "module.security.security.name";

	/** CONSTANT MODULE_SUPPORT_FILE_UPLOAD_NAME. */
	public static final String MODULE_SUPPORT_FILE_UPLOAD_NAME = "module.support.file.upload.name";

	/** CONSTANT MODULE_SUPPORT_MAIL_NAME. */
	public static final String MODULE_SUPPORT_MAIL_NAME = "module.support.mail.name";

	/** CONSTANT MODULE_SUPPORT_MERGING_NAME. */
	public static final String MODULE_SUPPORT_MERGING_NAME = "module.support.merging.name";

	/** CONSTANT MODULE_SUPPORT_OLE_NAME. */
	public static final String MODULE_SUPPORT_OLE_NAME = "module.support.ole.name";

	/** CONSTANT MODULE_SUPPORT_SFTP_NAME. */
	public static final String MODULE_SUPPORT_SFTP_NAME = "module.support.sftp.name";

	/** CONSTANT MODULE_SUPPORT_VALIDATION_NAME. */
	public static final String MODULE_SUPPORT_VALIDATION_NAME = "module.support.validation.name";

	/** CONSTANT MODULE_SUPPORT_IMATGES_NAME. */
	public static final String MODULE_SUPPORT_IMATGES_NAME = "module.support.imatges.name";

	/** CONSTANT MODULE_SUPPORT_LOPD_NAME. */
	public static final String MODULE_SUPPORT_LOPD_NAME = "module.support.lopd.name";

	/** CONSTANT MODULE_CORE_INSTALL_DONE. */
	public static final String MODULE_CORE_INSTALL_DONE = "module.core.install.done";

	/** CONSTANT MODULE_CORE_INSTALL_ERROR. */
	public static final String MODULE_CORE_INSTALL_ERROR = "module.core.install.error";

	/** CONSTANT MODULE_CORE_DELETE_ERROR. */
	public static final String MODULE_CORE_DELETE_ERROR = "module.core.delete.error";

	/** CONSTANT MODULE_CORE_FILE_IO_EXCEPTION. */
	public static final String MODULE_CORE_FILE_IO_EXCEPTION = "module.core.file.io.exception";

	/** CONSTANT MODULE_CORE_UNSUPPORTED_ENCODING_EXCEPTION. */
	public static final String MODULE_CORE_UNSUPPORTED_ENCODING_EXCEPTION = "module.core.unsupported.encoding.exception";

	/** CONSTANT MODULE_CORE_IO_EXCEPTION. */
	public static final String MODULE_CORE_IO_EXCEPTION = "module.core.io.exception";

	/** CONSTANT MODULE_CORE_PROPERTIES_IO_EXCEPTION. */
	public static final String MODULE_CORE_PROPERTIES_IO_EXCEPTION = "module.core.properties.io.exception";

	/**
	 * Utility constructor.
	 */
	private AppResourcesConstants() {
	}

}
