package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Class MongoEquipamentDTOJavaTextGenerator.
 */
public class MongoEquipamentDTOJavaTextGenerator implements GeneratorInterface {

  /**
   * Creates a generator that uses the given line separator.
   *
   * @param lineSeparator line separator
   * @return the mongo equipament DTO java text generator
   */
  public static synchronized MongoEquipamentDTOJavaTextGenerator create(String lineSeparator) {
    // The static nl must be set before construction because NL is initialised from it, and dtoBody
    // is built with that NL.
    nl = lineSeparator;
    MongoEquipamentDTOJavaTextGenerator result = new MongoEquipamentDTOJavaTextGenerator();
    // Clearing nl makes instances built with new default to the system line separator. The method
    // is synchronized because nl is shared static state.
    nl = null;
    return result;
  }

  /** The line separator. */
  public final String NL = (nl == null) ? System.getProperties().getProperty("line.separator") : nl;
  /** Line separator handed over by create while an instance is built. */
  protected static String nl;

  /** The Constant packageKeyword. */
  protected final String packageKeyword = "package ";
  
  /** The Constant dtoBody. */
  protected final String dtoBody = ".mongodb.dto;" + NL + NL + "import java.io.Serializable;" + NL + NL + "public class MongoEquipamentDTO implements Serializable {" + NL + "  private static final long serialVersionUID = 5489232886377415814L;" + NL + "  private Long id;" + NL + "  private String nom;" + NL + "  private String municipi;" + NL + NL + "  public Long getId() {" + NL +
          "    return id;" + NL + "  }" + NL + NL + "  public void setId(Long id) {" + NL + "    this.id = id;" + NL + "  }" + NL + NL + "  public String getNom() {" + NL + "    return nom;" + NL + "  }" + NL + NL + "  public void setNom(String nom) {" + NL + "    this.nom = nom;" + NL + "  }" + NL + NL + "  public String getMunicipi() {" + NL + "    return municipi;" + NL + "  }" + NL + NL + "  public void setMunicipi(String municipi) {" + NL + "    this.municipi = municipi;" + NL + "  }" + NL +
          "}";

  /** The trailing new line. */
  protected final String trailingNewline = NL;

  /** {@inheritDoc} */
  @Override
  public String generate(Object... args) {
    // The DTO has no project imports, so baseDir is needed only once, in the package declaration.
    final StringBuffer stringBuffer = new StringBuffer();
    // args[0] is the base package, for example "cat.demo" giving "package cat.demo.mongodb.dto;".
    // A missing or non-String argument throws.
    String baseDir = (String) args[0];

    stringBuffer.append(packageKeyword);
    stringBuffer.append(baseDir);
    stringBuffer.append(dtoBody);
    // dtoBody ends at the closing brace, so this appends the file's final line break.
    stringBuffer.append(trailingNewline);
    return stringBuffer.toString();
  }
}
