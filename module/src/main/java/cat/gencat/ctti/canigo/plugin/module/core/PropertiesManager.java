package cat.gencat.ctti.canigo.plugin.module.core;

import cat.gencat.ctti.canigo.plugin.module.core.constants.AppResourcesConstants;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Gives the module properties (file locations, Maven coordinates and versions), read once from
 * module.properties beside this class on the classpath.
 */
public final class PropertiesManager {

	/** The properties file, relative to this class. */
	private static final String MODULE_PROPERTIES = "module.properties";

	/** The properties, null until first read. */
	private static Properties properties;

	/**
	 * Utility class.
	 */
	private PropertiesManager() {
	}

	/**
	 * Gets a module property.
	 * 
	 * @param key
	 *            the key
	 * @return the value, or null if the key is not there
	 * @throws ModuleException
	 *             if the properties file cannot be read
	 */
	public static synchronized String getModuleProperty(final String key) throws ModuleException {
		// The file is read lazily on the first call. Because the method is synchronized,
		// concurrent first calls load it once and never see a partly filled Properties.
		if (properties == null) {
			Properties loaded = new Properties();
			try (InputStream in = PropertiesManager.class.getResourceAsStream(MODULE_PROPERTIES)) {
				// getResourceAsStream gives null when the file is absent. This turns that into an
				// IOException, so a missing file reaches the same ModuleException as a failed
				// read.
				if (in == null) {
					throw new FileNotFoundException(MODULE_PROPERTIES);
				}
				loaded.load(in);
			} catch (IOException e) {
				throw new ModuleException(AppResourcesConstants.MODULE_CORE_PROPERTIES_IO_EXCEPTION, e);
			}
			// The field is assigned only after a complete load. A failed read leaves it null, so
			// the next call tries again.
			properties = loaded;
		}
		return properties.getProperty(key);
	}
}
