package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Class EquipamentMongoServiceJavaTextGenerator.
 */
public class EquipamentMongoServiceJavaTextGenerator implements GeneratorInterface {

  /**
   * Creates a generator that uses the given line separator.
   *
   * @param lineSeparator line separator
   * @return the equipament mongo service java text generator
   */
  public static synchronized EquipamentMongoServiceJavaTextGenerator create(String lineSeparator) {
    // The static nl must be set before construction because NL is computed from it while the
    // instance fields initialise. The fragments below embed that NL.
    nl = lineSeparator;
    EquipamentMongoServiceJavaTextGenerator result = new EquipamentMongoServiceJavaTextGenerator();
    // Clearing nl makes instances made with plain new use the system line separator. The method is
    // synchronized so callers do not race on the shared static.
    nl = null;
    return result;
  }

  /** The line separator. */
  public final String NL = (nl == null) ? System.getProperties().getProperty("line.separator") : nl;
  /** Line separator handed over by create while an instance is built. */
  protected static String nl;

  /** The Constant packageKeyword. */
  protected final String packageKeyword = "package ";
  
  /** The Constant serviceHeader. */
  protected final String serviceHeader = ".mongodb.service;" + NL + NL + NL + "import java.util.List;" + NL + NL + "import ";
  
  /** The Constant serviceBody. */
  protected final String serviceBody = ".mongodb.dto.MongoEquipamentDTO;" + NL + "import org.springframework.data.domain.Page;" + NL + NL +
          "public interface EquipamentMongoService {" + NL +
          "  Page<MongoEquipamentDTO> findPaginated(final Integer page, final Integer rpp, final String sort, final String filter);" + NL + NL +
          "  List<MongoEquipamentDTO> findAll();" + NL + NL + "  MongoEquipamentDTO getEquipament(Long equipamentId);" + NL + NL +
          "  Long saveEquipament(MongoEquipamentDTO equipamentDTO);" + NL + NL + "  void updateEquipament(MongoEquipamentDTO equipamentDTO);" + NL +
          NL + "  void deleteEquipament(Long equipamentId);" + NL + "}";

  /** The trailing new line. */
  protected final String trailingNewline = NL;

  /** {@inheritDoc} */
  @Override
  public String generate(Object... args) {
    // The output alternates fixed fragments with baseDir, and each fragment begins with the text
    // that directly follows the package prefix.
    final StringBuffer stringBuffer = new StringBuffer();
    // args[0] is the base package. For example, "cat.demo" yields "package
    // cat.demo.mongodb.service;" and an import of cat.demo.mongodb.dto.MongoEquipamentDTO.
    String baseDir = (String) args[0];

    stringBuffer.append(packageKeyword);
    stringBuffer.append(baseDir);
    stringBuffer.append(serviceHeader);
    stringBuffer.append(baseDir);
    stringBuffer.append(serviceBody);
    // The interface fragment stops at its closing brace, so the final line break is added here.
    stringBuffer.append(trailingNewline);
    return stringBuffer.toString();
  }
}
