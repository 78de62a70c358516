/*
 * Produces the source of an abstract JUnit 4 test class for an equipment service that works on
 * DTOs, with the group id from generate setting its package and its DTO import. As in the sibling
 * generators, the text lives in constants built with a line separator chosen when the instance is
 * created, and generate joins them with the group id in between.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Classe EquipamentMongoServiceCoreTestJavaTextGenerator.
 */
public class EquipamentMongoServiceCoreTestJavaTextGenerator implements GeneratorInterface {
  /**
   * Set by create only for the length of one construction, then cleared again.
   */
  protected static String nl;

  /**
   * Synchronized so that the static slot holds this call's separator while the new instance reads
   * it. A null argument means the system separator is used.
   */
  public static synchronized EquipamentMongoServiceCoreTestJavaTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    EquipamentMongoServiceCoreTestJavaTextGenerator result = new EquipamentMongoServiceCoreTestJavaTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Declared before the TEXT constants because they concatenate it during their own
   * initialization.
   */
  public final String NL = (nl == null) ? System.getProperties().getProperty("line.separator") : nl ;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".mongodb.service;" + NL + NL + "import ";
  /**
   * Before each test, the generated code empties the service by fetching all DTOs and deleting
   * each by id. Save returns the new id, which the test writes back onto the DTO so that later
   * updates and lookups address the same document. The multiple-CRUD test then expects findAll to
   * return the three entries in the order they were saved.
   */
  protected final String TEXT_3 = ".mongodb.dto.MongoEquipamentDTO;" + NL + "import org.junit.Assert;" + NL + "import org.junit.Before;" + NL + "import org.junit.FixMethodOrder;" + NL + "import org.junit.Test;" + NL + "import org.junit.runners.MethodSorters;" + NL + NL + "import javax.inject.Inject;" + NL + "import java.util.List;" + NL + NL + "@FixMethodOrder(MethodSorters.NAME_ASCENDING)" + NL + "public abstract class EquipamentMongoServiceCoreTest {" + NL + "  @Inject" + NL + "  private EquipamentMongoService service;" + NL + NL + "  @Before" + NL + "  public void settingUp() {" + NL + "    Assert.assertNotNull(service);" + NL + "    deleteAll();" + NL + "  }" + NL + NL + "  private void deleteAll() {" + NL + "    service.findAll().forEach(equipamentDTO -> service.deleteEquipament(equipamentDTO.getId()));" + NL + "  }" + NL + NL + "  @Test" + NL + "  public void test1CRUDOperations() {" + NL + "    // Test if is empty" + NL + "    Assert.assertTrue(service.findAll().isEmpty());" + NL + NL + "    // Test save" + NL + "    MongoEquipamentDTO equipament = new MongoEquipamentDTO();" + NL + "    equipament.setNom(\"CAP La Pau\");" + NL + "    equipament.setMunicipi(\"Barcelona\");" + NL + "    long id = service.saveEquipament(equipament);" + NL + "    equipament.setId(id);" + NL + NL + "    // Test insert and recover" + NL + "    MongoEquipamentDTO equipament2 = new MongoEquipamentDTO();" + NL + "    equipament2.setNom(\"CAP Santa Coloma\");" + NL + "    long id2 = service.saveEquipament(equipament2);" + NL + "    equipament2.setId(id2);" + NL + NL + "    MongoEquipamentDTO equipament3 = service.getEquipament(equipament2.getId());" + NL + "    Assert.assertEquals(equipament2.getId(), equipament3.getId());" + NL + "    Assert.assertEquals(\"CAP Santa Coloma\", equipament3.getNom());" + NL + NL + "    // Test delete all" + NL + "    service.findAll().forEach(equipamentDTO -> service.deleteEquipament(equipamentDTO.getId()));" + NL + "  }" + NL + NL + "  @Test" + NL + "  public void test2MultipleCRUD() {" + NL + "    // Test if is empty" + NL + "    Assert.assertTrue(service.findAll().isEmpty());" + NL + "    MongoEquipamentDTO equipament1 = new MongoEquipamentDTO();" + NL + "    MongoEquipamentDTO equipament2 = new MongoEquipamentDTO();" + NL + "    MongoEquipamentDTO equipament3 = new MongoEquipamentDTO();" + NL + "    List<MongoEquipamentDTO> list = List.of(equipament1, equipament2, equipament3);" + NL + NL + "    // Test save" + NL + "    equipament1.setNom(\"equipament1\");" + NL + "    equipament2.setNom(\"equipament2\");" + NL + "    equipament3.setNom(\"equipament3\");" + NL + "    list.forEach(equipamentDTO -> equipamentDTO.setId(service.saveEquipament(equipamentDTO)));" + NL + "    Assert.assertEquals(list.size(), service.findAll().size());" + NL + NL + "    // Test update" + NL + "    equipament1.setNom(\"equipament1 updated!\");" + NL + "    equipament2.setNom(\"equipament2 updated!\");" + NL + "    equipament3.setNom(\"equipament3 updated!\");" + NL + "    list.forEach(service::updateEquipament);" + NL + "    Assert.assertEquals(list.size(), service.findAll().size());" + NL + NL + "    List<MongoEquipamentDTO> elsMeusEquipaments = service.findAll();" + NL + "    Assert.assertEquals(equipament1.getId(), elsMeusEquipaments.get(0).getId());" + NL + "    Assert.assertEquals(equipament1.getNom(), elsMeusEquipaments.get(0).getNom());" + NL + "    Assert.assertEquals(equipament2.getId(), elsMeusEquipaments.get(1).getId());" + NL + "    Assert.assertEquals(equipament2.getNom(), elsMeusEquipaments.get(1).getNom());" + NL + "    Assert.assertEquals(equipament3.getId(), elsMeusEquipaments.get(2).getId());" + NL + "    Assert.assertEquals(equipament3.getNom(), elsMeusEquipaments.get(2).getNom());" + NL + "  }" + NL + "}";
  /**
   * Ends the generated file with a line separator.
   */
  protected final String TEXT_4 = NL;

	/**
	 * Returns the service test source for the group id in args[0]. An empty argument array fails
	 * with ArrayIndexOutOfBoundsException, and a non-String first argument fails with
	 * ClassCastException.
	 */
	@Override
	public String generate(final Object... args){
    final StringBuffer stringBuffer = new StringBuffer();
     // Appears twice in the output. For example, "org.demo" gives package org.demo.mongodb.service
     // and import org.demo.mongodb.dto.MongoEquipamentDTO.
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
