/*
 * Produces the source of a Spring Data reactive repository interface for MongoEquipament keyed by
 * Long, in the caller's base package plus .mongodb.repository. create feeds the line separator to
 * NL through the static nl field, and generate places the base package between a header fragment
 * and a body fragment.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Class EquipamentReactiveMongoRepositoryJavaTextGenerator.
 */
public class EquipamentReactiveMongoRepositoryJavaTextGenerator implements GeneratorInterface {

  /**
   * Creates a generator that uses the given line separator.
   *
   * @param lineSeparator line separator
   * @return the equipament reactive mongo repository java text generator
   */
  public static synchronized EquipamentReactiveMongoRepositoryJavaTextGenerator create(String lineSeparator) {
    // Set only for the constructor call below, where the NL initializer reads it.
    nl = lineSeparator;
    EquipamentReactiveMongoRepositoryJavaTextGenerator result = new EquipamentReactiveMongoRepositoryJavaTextGenerator();
    nl = null;
    return result;
  }

  /** The line separator. */
  public final String NL = (nl == null) ? System.getProperties().getProperty("line.separator") : nl;
  /** Line separator handed over by create while an instance is built. */
  protected static String nl;

  /** The Constant packageKeyword. */
  protected final String packageKeyword = "package ";
  
  /** The Constant repositoryHeader. */
  protected final String repositoryHeader = ".mongodb.repository;" + NL + NL + "import ";
  
  /** The Constant repositoryBody. */
  protected final String repositoryBody = ".mongodb.model.MongoEquipament;" + NL + "import org.springframework.data.domain.Sort;" + NL +
          "import org.springframework.data.mongodb.repository.Query;" + NL +
          "import org.springframework.data.mongodb.repository.ReactiveMongoRepository;" +
          NL + "import org.springframework.stereotype.Repository;" + NL + "import reactor.core.publisher.Flux;" + NL + NL + "/**" + NL +
          " * Interface EquipamentReactiveMongoRepository." + NL + " *" + NL + " * @author devuser" + NL + " */" + NL + "@Repository" + NL +
          "public interface EquipamentReactiveMongoRepository extends ReactiveMongoRepository<MongoEquipament, Long> {" + NL + NL +
          "  /**" + NL + "   * Find by nom query." + NL + "   *" + NL + "   * @param nom nom" + NL + "   * @return Flux" + NL + "   */" + NL +
          "  @Query(\"{ nom: ?0 }\")" + NL + "  Flux<MongoEquipament> findByNomQuery(String nom);" + NL + NL +
          "  /**" + NL + "   * Find by nom like." + NL + "   *" + NL + "   * @param nom  nom" + NL + "   * @param sort sort" + NL +
          "   * @return Flux" + NL + "   */" + NL + "  Flux<MongoEquipament> findByNomLike(String nom, Sort sort);" + NL + "}";

  /** The trailing new line. */
  protected final String trailingNewline = NL;

  /** {@inheritDoc} */
  @Override
  public String generate(Object... args) {
    final StringBuffer stringBuffer = new StringBuffer();
    // Only args[0] is used, and it must be a String.
    String baseDir = (String) args[0];

    stringBuffer.append(packageKeyword);
    stringBuffer.append(baseDir);
    // Yields package <base>.mongodb.repository; and opens the import that the next two appends
    // complete as <base>.mongodb.model.MongoEquipament.
    stringBuffer.append(repositoryHeader);
    stringBuffer.append(baseDir);
    // The body declares findByNomQuery and findByNomLike. The @Query { nom: ?0 } on findByNomQuery
    // binds its first argument as an exact match on nom. Spring Data derives the query for
    // findByNomLike from its name, and that method takes a Sort. The generated core test calls
    // both.
    stringBuffer.append(repositoryBody);
    // Leaves one separator after the closing brace.
    stringBuffer.append(trailingNewline);
    return stringBuffer.toString();
  }
}
