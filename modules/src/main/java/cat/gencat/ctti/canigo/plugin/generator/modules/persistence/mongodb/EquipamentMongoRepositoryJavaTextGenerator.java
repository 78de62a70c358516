/*
 * Produces the source of a Spring Data MongoDB repository interface for the equipment entity,
 * keyed by Long, in the package named by the group id passed to generate. Like the sibling
 * generators, it joins fixed text constants, built with a per-instance line separator, around the
 * group id.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Classe EquipamentMongoRepositoryJavaTextGenerator.
 */
public class EquipamentMongoRepositoryJavaTextGenerator implements GeneratorInterface {
  protected static String nl;

  public static synchronized EquipamentMongoRepositoryJavaTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    EquipamentMongoRepositoryJavaTextGenerator result = new EquipamentMongoRepositoryJavaTextGenerator();
    nl = null;
    return result;
  }

  public final String NL = (nl == null) ? System.getProperties().getProperty("line.separator") : nl ;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".mongodb.repository;" + NL + NL + "import java.util.List;" + NL + NL + "import org.springframework.data.domain.Sort;" + NL + "import org.springframework.data.mongodb.repository.Query;" + NL + NL + "import cat.gencat.ctti.canigo.arch.persistence.mongodb.repository.MongoGenericRepository;" + NL + "import ";
  /**
   * The generated interface declares a string query "{ nom: ?0 }", which binds its first parameter
   * to an exact match on nom. It also declares a derived findByNomLike that takes a Sort as well.
   */
  protected final String TEXT_3 = ".mongodb.model.MongoEquipament;" + NL + NL + "/**" + NL + " * Interface EquipamentMongoRepository." + NL + " *" + NL + " * @author exampleuser" + NL + " */" + NL + "public interface EquipamentMongoRepository extends MongoGenericRepository<MongoEquipament, Long> {" + NL + NL + "  /**" + NL + "   * Find by nom query." + NL + "   *" + NL + "   * @param nom nom" + NL + "   * @return list" + NL + "   */" + NL + "  @Query(\"{ nom: ?0 }\")" + NL + "  List<MongoEquipament> findByNomQuery(String nom);" + NL + NL + "  /**" + NL + "   * Find by nom like." + NL + "   *" + NL + "   * @param nom  nom" + NL + "   * @param sort sort" + NL + "   * @return list" + NL + "   */" + NL + "  List<MongoEquipament> findByNomLike(String nom, Sort sort);" + NL + "}";
  protected final String TEXT_4 = NL;

	@Override
	public String generate(final Object... args){
    final StringBuffer stringBuffer = new StringBuffer();
     // Used twice, in the package line and in the entity import. For example, "org.demo" yields
     // package org.demo.mongodb.repository and import org.demo.mongodb.model.MongoEquipament.
     String groupId = (String) args[0]; 
    stringBuffer.append(TEXT_1);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
