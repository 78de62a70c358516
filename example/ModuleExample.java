/*
 * Command-line driver for the module templates. It turns the trailing key=value arguments into a
 * property map and picks one template by module name. It then either installs that template,
 * printing each key of the map that install returns in sorted order, or deletes it. Either way it
 * ends by printing whether the module is still found in the project.
 */
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.AntivirusPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.AvisosAlertesPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.PadroPicaPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.PicaPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.PsisPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.SGDEPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.operation.InstrumentationXmlGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.persistence.JpaPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.persistence.MongoDBPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.security.SecurityPropertiesGeneratorTemplate;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Installs or removes a module in a Maven project folder:
 * java ModuleExample.java install|delete MODULE PROJECT_FOLDER [key=value ...]
 * "true" and "false" are passed as Booleans, modulesNameList as a comma-separated list.
 */
public class ModuleExample {

	public static void main(String[] args) throws Exception {
		// The three positional arguments are action, module and project folder; with fewer, the
		// usage text goes to stderr and the process exits with status 2.
		if (args.length < 3) {
			System.err.println("usage: install|delete SGDE|ANTIVIRUS|AVISOS_ALERTES|PADRO_PICA|PSIS|PICA|JPA|MONGODB"
					+ "|SECURITY|INSTRUMENTATION PROJECT_FOLDER [key=value ...]");
			System.exit(2);
		}
		Map<String, Object> properties = new HashMap<>();
		// Options start at index 3; with exactly three arguments copyOfRange returns an empty
		// array and the map stays empty.
		for (String option : Arrays.copyOfRange(args, 3, args.length)) {
			// Only the first '=' splits an option, so "a=b=c" gives key "a" and value "b=c"; an
			// option with no '=' makes indexOf return -1 and substring throw.
			String key = option.substring(0, option.indexOf('='));
			String value = option.substring(option.indexOf('=') + 1);
			if (key.equals("modulesNameList")) {
				// split drops trailing empty strings, so "x,y," gives [x, y] while "x,,y" keeps an
				// empty middle entry; the result is wrapped in a mutable ArrayList.
				properties.put(key, new ArrayList<>(Arrays.asList(value.split(","))));
			} else if (value.equals("true") || value.equals("false")) {
				properties.put(key, Boolean.valueOf(value));
			} else {
				properties.put(key, value);
			}
		}
		String project = new File(args[2]).getAbsolutePath();
		// An unknown module name throws IllegalArgumentException before any template is built or
		// any file is touched.
		AbstractModuleTemplate template = switch (args[1]) {
			case "SGDE" -> new SGDEPropertiesGeneratorTemplate(project, properties);
			case "ANTIVIRUS" -> new AntivirusPropertiesGeneratorTemplate(project, properties);
			case "AVISOS_ALERTES" -> new AvisosAlertesPropertiesGeneratorTemplate(project, properties);
			case "PADRO_PICA" -> new PadroPicaPropertiesGeneratorTemplate(project, properties);
			case "PSIS" -> new PsisPropertiesGeneratorTemplate(project, properties);
			case "PICA" -> new PicaPropertiesGeneratorTemplate(project, properties);
			case "JPA" -> new JpaPropertiesGeneratorTemplate(project, properties);
			case "MONGODB" -> new MongoDBPropertiesGeneratorTemplate(project, properties);
			case "SECURITY" -> new SecurityPropertiesGeneratorTemplate(project, properties);
			case "INSTRUMENTATION" -> new InstrumentationXmlGeneratorTemplate(project, properties);
			default -> throw new IllegalArgumentException("unknown module " + args[1]);
		};
		// Any action other than exactly "install", a misspelling included, takes the delete
		// branch.
		if (args[0].equals("install")) {
			template.install().keySet().stream().sorted().forEach(file -> System.out.println("wrote " + file));
		} else {
			template.delete();
			System.out.println("removed " + template.getModuleName());
		}
		System.out.println(template.getModuleName() + " installed: " + template.existsModuleInProject());
	}
}
