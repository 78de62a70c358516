/*
 * Builds the Java source of an abstract JUnit 4 test class for a MongoDB equipment repository, as
 * one string, under the package given as the first generate argument. The text is held in a chain
 * of string constants, and generate places the group id between them and returns the result. The
 * line separator inside the constants is fixed for each instance while its fields are initialized:
 * it comes from the value create passes through the static nl, or else from the system property.
 * Use create when a specific separator is needed.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Classe EquipamentMongoRepositoryCoreTestJavaTextGenerator.
 */
public class EquipamentMongoRepositoryCoreTestJavaTextGenerator implements GeneratorInterface {
  /**
   * Hand-off slot that is read only while an instance's fields are being initialized. create sets
   * it just before construction and clears it right after, so it is null between calls.
   */
  protected static String nl;
  /**
   * Chosen once per instance. A separator passed to create wins; otherwise the line.separator
   * system property is used, for example "\n" on Linux or "\r\n" on Windows. It must stay declared
   * above the TEXT constants, which read it during their own initialization; moving it below them
   * would not compile.
   */
  public final String NL = (nl == null) ? System.getProperties().getProperty("line.separator") : nl ;
  /**
   * Opens the generated source, and the group id is appended right after it. Because TEXT_2 begins
   * with ".mongodb.repository;", the id must be a dotted prefix without a trailing dot: "org.demo"
   * gives "package org.demo.mongodb.repository;".
   */
  protected final String TEXT_1 = "package ";
  /**
   * Finishes the package line and lists the imports the test needs: JUnit assertions and method
   * ordering, Bean Validation exceptions, Spring Data paging and sorting, Querydsl predicate types
   * and the generic predicate builder. It ends in the middle of an import so that the group id
   * comes next.
   */
  protected final String TEXT_2 = ".mongodb.repository;" + NL + NL + "import static org.junit.Assert.assertEquals;" + NL + "import static org.junit.Assert.assertNotNull;" + NL + "import static org.junit.Assert.assertTrue;" + NL + NL + "import java.util.ArrayList;" + NL + "import java.util.List;" + NL + "import java.util.Optional;" + NL + "import java.util.Set;" + NL + NL + "import javax.inject.Inject;" + NL + "import javax.validation.ConstraintViolation;" + NL + "import javax.validation.ConstraintViolationException;" + NL + NL + "import org.junit.Before;" + NL + "import org.junit.FixMethodOrder;" + NL + "import org.junit.Test;" + NL + "import org.junit.runners.MethodSorters;" + NL + "import org.springframework.data.domain.Page;" + NL + "import org.springframework.data.domain.PageRequest;" + NL + "import org.springframework.data.domain.Pageable;" + NL + "import org.springframework.data.domain.Sort;" + NL + "import org.springframework.data.domain.Sort.Direction;" + NL + "import org.springframework.data.domain.Sort.Order;" + NL + NL + "import com.querydsl.core.types.OrderSpecifier;" + NL + "import com.querydsl.core.types.Predicate;" + NL + "import com.querydsl.core.types.dsl.BooleanExpression;" + NL + NL + "import cat.gencat.ctti.canigo.arch.persistence.core.querydsl.GenericPredicateBuilder;" + NL + "import ";
  /**
   * Completes the entity import under the group id plus ".mongodb.model" and opens the import of
   * the Querydsl query type, whose package also starts with the group id.
   */
  protected final String TEXT_3 = ".mongodb.model.MongoEquipament;" + NL + "import ";
  /**
   * Body of the generated test class. Its methods run in name order, and setUp empties the
   * repository before each one. The paging test saves 20 documents whose municipi starts with the
   * filter text, then asks for page 1 with 10 per page sorted by "-municipi", and expects 10
   * results. The helper turns page 1 into the zero-based index 0. The sort parser splits on commas
   * and maps a leading "-" to descending, so "-municipi" becomes municipi DESC while "nom" would
   * become nom ASC.
   */
  protected final String TEXT_4 = ".mongodb.model.QMongoEquipament;" + NL + NL + "/**" + NL + " * Test cases for the {@link EquipamentMongoRepository}." + NL + " *" + NL + " * @author exampleuser" + NL + " */" + NL + "@FixMethodOrder(MethodSorters.NAME_ASCENDING)" + NL + "public abstract class EquipamentMongoRepositoryCoreTest {" + NL + NL + "  @Inject" + NL + "  private EquipamentMongoRepository repository;" + NL + NL + "  /**" + NL + "   * Estableix up." + NL + "   */" + NL + "  @Before" + NL + "  public void setUp() {" + NL + "    assertNotNull(repository);" + NL + "    repository.deleteAll();" + NL + "  }" + NL + NL + "  /**" + NL + "   * Test 01 CRUD operations." + NL + "   */" + NL + "  @Test" + NL + "  public void test01CRUDOperations() {" + NL + "    // Test if table is empty" + NL + "    assertTrue(repository.findAll().isEmpty());" + NL + NL + "    // Test save" + NL + "    MongoEquipament mongoEquipament = new MongoEquipament();" + NL + "    mongoEquipament.setNom(\"CAP La Pau\");" + NL + "    mongoEquipament.setMunicipi(\"Barcelona\");" + NL + "    repository.save(mongoEquipament);" + NL + NL + "    // Test insert and recover" + NL + "    MongoEquipament mongoEquipament2 = new MongoEquipament();" + NL + "    mongoEquipament2.setNom(\"CAP Santa Coloma\");" + NL + "    repository.save(mongoEquipament2);" + NL + NL + "    Optional<MongoEquipament> equipament3Optional = repository.findById(mongoEquipament2.getId());" + NL + "    assertTrue(equipament3Optional.isPresent());" + NL + NL + "    MongoEquipament equipament3 = equipament3Optional.get();" + NL + "    assertEquals(mongoEquipament2.getId(), equipament3.getId());" + NL + "    assertEquals(\"CAP Santa Coloma\", equipament3.getNom());" + NL + NL + "    BooleanExpression predicate = QMongoEquipament.mongoEquipament.municipi.eq(mongoEquipament.getMunicipi());" + NL + NL + "    Optional<MongoEquipament> equipament4Optional = repository.findOne(predicate);" + NL + "    assertTrue(equipament4Optional.isPresent());" + NL + NL + "    Iterable<MongoEquipament> equipament5Iterable = repository.findAll(predicate);" + NL + "    assertTrue(equipament5Iterable.iterator().hasNext());" + NL + NL + "    OrderSpecifier<String> orderSpecifier = new OrderSpecifier<>(com.querydsl.core.types.Order.ASC," + NL + "      QMongoEquipament.mongoEquipament.nom);" + NL + NL + "    Iterable<MongoEquipament> equipament6Iterable = repository.findAll(predicate, orderSpecifier);" + NL + "    assertTrue(equipament6Iterable.iterator().hasNext());" + NL + NL + "    // Test delete all" + NL + "    repository.deleteAll();" + NL + "    assertTrue(repository.findAll().isEmpty());" + NL + "  }" + NL + NL + "  /**" + NL + "   * Test 02 multiple CRUD." + NL + "   */" + NL + "  @Test" + NL + "  public void test02MultipleCRUD() {" + NL + "    MongoEquipament mongoEquipament1 = new MongoEquipament();" + NL + "    MongoEquipament mongoEquipament2 = new MongoEquipament();" + NL + "    MongoEquipament mongoEquipament3 = new MongoEquipament();" + NL + "    List<MongoEquipament> list = List.of(mongoEquipament1, mongoEquipament2, mongoEquipament3);" + NL + NL + "    // Test save" + NL + "    mongoEquipament1.setNom(\"equipament1\");" + NL + "    mongoEquipament2.setNom(\"equipament2\");" + NL + "    mongoEquipament3.setNom(\"equipament3\");" + NL + "    repository.saveAll(list);" + NL + "    assertEquals(list.size(), repository.findAll().size());" + NL + NL + "    // Test update" + NL + "    mongoEquipament1.setNom(\"equipament1 updated!\");" + NL + "    mongoEquipament2.setNom(\"equipament2 updated!\");" + NL + "    mongoEquipament3.setNom(\"equipament3 updated!\");" + NL + "    repository.saveAll(list);" + NL + "    assertEquals(list.size(), repository.findAll().size());" + NL + NL + "    List<MongoEquipament> elsMeusEquipaments = repository.findAll();" + NL + "    assertEquals(mongoEquipament1.getId(), elsMeusEquipaments.get(0).getId());" + NL + "    assertEquals(mongoEquipament1.getNom(), elsMeusEquipaments.get(0).getNom());" + NL + "    assertEquals(mongoEquipament2.getId(), elsMeusEquipaments.get(1).getId());" + NL + "    assertEquals(mongoEquipament2.getNom(), elsMeusEquipaments.get(1).getNom());" + NL + "    assertEquals(mongoEquipament3.getId(), elsMeusEquipaments.get(2).getId());" + NL + "    assertEquals(mongoEquipament3.getNom(), elsMeusEquipaments.get(2).getNom());" + NL + NL + "    // Test no exception launched"
      + NL + "    repository.saveAll(new ArrayList<>());" + NL + "  }" + NL + NL + "  /**" + NL + "   * Test 03 nom not null." + NL + "   */" + NL + "  @Test" + NL + "  public void test03NomNotNull() {" + NL + "    MongoEquipament mongoEquipament = new MongoEquipament();" + NL + "    mongoEquipament.setNom(null);" + NL + "    try {" + NL + "      repository.save(mongoEquipament);" + NL + "    } catch (ConstraintViolationException e) {" + NL + "      Set<ConstraintViolation<?>> violations = e.getConstraintViolations();" + NL + "      assertEquals(1, violations.size());" + NL + "      @SuppressWarnings(\"rawtypes\")" + NL + "      ConstraintViolation violation = violations.iterator().next();" + NL + "      assertEquals(\"MongoEquipament's nom must not be null\", violation.getMessageTemplate());" + NL + "    }" + NL + "  }" + NL + NL + "  /**" + NL + "   * Test 04 find by nom query." + NL + "   */" + NL + "  @Test" + NL + "  public void test04FindByNomQuery() {" + NL + "    String text = \"findByNomQuery\";" + NL + "    MongoEquipament mongoEquipament = new MongoEquipament();" + NL + "    mongoEquipament.setNom(text);" + NL + "    mongoEquipament.setMunicipi(text);" + NL + "    repository.save(mongoEquipament);" + NL + NL + "    List<MongoEquipament> mongoEquipamentList = repository.findByNomQuery(text);" + NL + "    assertNotNull(mongoEquipamentList);" + NL + "    assertEquals(1, mongoEquipamentList.size());" + NL + "  }" + NL + NL + "  /**" + NL + "   * Test 05 find by nom like." + NL + "   */" + NL + "  @Test" + NL + "  public void test05FindByNomLike() {" + NL + "    String like = \"Like\";" + NL + "    String text = \"findByNom\" + like;" + NL + "    MongoEquipament mongoEquipament = new MongoEquipament();" + NL + "    mongoEquipament.setNom(text);" + NL + "    mongoEquipament.setMunicipi(text);" + NL + "    repository.save(mongoEquipament);" + NL + NL + "    List<MongoEquipament> mongoEquipamentList = repository.findByNomLike(like, null);" + NL + "    assertNotNull(mongoEquipamentList);" + NL + "    assertEquals(1, mongoEquipamentList.size());" + NL + "  }" + NL + NL + "  /**" + NL + "   * Test 08 find null paginated." + NL + "   */" + NL + "  @Test(expected = IllegalArgumentException.class)" + NL + "  public void test06FindNullPaginated() {" + NL + "    PageRequest nullPage = null;" + NL + "    //noinspection ConstantConditions" + NL + "    repository.findAll(nullPage);" + NL + "  }" + NL + NL + "  /**" + NL + "   * Test 09 find paginated factory expression." + NL + "   */" + NL + "  @Test" + NL + "  public void test07FindPaginatedFactoryExpression() {" + NL + "    String text = \"findPaginatedProjeccio\";" + NL + "    for (int i = 0; i < 20; i++) {" + NL + "      MongoEquipament mongoEquipament = new MongoEquipament();" + NL + "      mongoEquipament.setNom(text + i);" + NL + "      mongoEquipament.setMunicipi(text + i);" + NL + "      repository.save(mongoEquipament);" + NL + "    }" + NL + NL + "    Integer page = 1;" + NL + "    Integer rpp = 10;" + NL + "    String sort = \"-municipi\";" + NL + "    String filter = \"municipi:findPaginatedProjeccio\";" + NL + NL + "    List<MongoEquipament> mongoEquipamentList = findPaginatedFactoryExpression(page, rpp, sort, filter).getContent();" + NL + "    assertNotNull(mongoEquipamentList);" + NL + "    assertEquals((long) rpp, mongoEquipamentList.size());" + NL + "  }" + NL + NL + "  private Predicate getPredicate(String filter) {" + NL + "    GenericPredicateBuilder<MongoEquipament> builder = new GenericPredicateBuilder<>(MongoEquipament.class, \"equipament\");" + NL + "    builder.populateSearchCriteria(filter);" + NL + "    return builder.build();" + NL + "  }" + NL + NL + "  /**" + NL + "   * Find paginated factory expression." + NL + "   *" + NL + "   * @param page   page" + NL + "   * @param rpp    rpp" + NL + "   * @param sort   sort" + NL
      + "   * @param filter filter" + NL + "   * @return page" + NL + "   */" + NL + "  protected Page<MongoEquipament> findPaginatedFactoryExpression(Integer page, Integer rpp, String sort, String filter) {" + NL + "    Predicate predicate = getPredicate(filter);" + NL + "    Pageable pageable = PageRequest.of(page - 1, rpp, getOrdenacio(sort));" + NL + NL + "    if (predicate != null) {" + NL + "      return repository.findAll(predicate, pageable);" + NL + "    } else {" + NL + "      return repository.findAll(pageable);" + NL + "    }" + NL + "  }" + NL + NL + "  private Sort getOrdenacio(String sort) {" + NL + "    List<Order> orders = new ArrayList<>();" + NL + "    if (sort != null && !sort.equals(\"\")) {" + NL + "      String[] fields = sort.split(\",\");" + NL + "      for (String field : fields) {" + NL + "        char direction = field.charAt(0);" + NL + "        if (Character.toString(direction).equals(\"-\")) {" + NL + "          String value = field.substring(1);" + NL + "          orders.add(new Order(Direction.DESC, value));" + NL + "        } else {" + NL + "          orders.add(new Order(Direction.ASC, field));" + NL + "        }" + NL + "      }" + NL + "    }" + NL + "    return Sort.by(orders);" + NL + "  }" + NL + "}";
  /**
   * Trailing line separator, so the generated file ends with a newline after its closing brace.
   */
  protected final String TEXT_5 = NL;

  /**
   * Returns a generator whose NL uses the given separator. It is synchronized on the class so that
   * two concurrent calls cannot overwrite each other's separator in the shared static slot between
   * setting it and constructing. A null argument leaves the system separator in effect.
   */
  public static synchronized EquipamentMongoRepositoryCoreTestJavaTextGenerator create(String lineSeparator)
  {
    // Must be set before construction, because the field initializers, NL first, run inside the
    // constructor and read nl at that moment.
    nl = lineSeparator;
    EquipamentMongoRepositoryCoreTestJavaTextGenerator result = new EquipamentMongoRepositoryCoreTestJavaTextGenerator();
    // Cleared so that later plain constructions fall back to the system separator.
    nl = null;
    return result;
  }

	/**
	 * Returns the complete test source for the group id in args[0]. An empty argument array throws
	 * ArrayIndexOutOfBoundsException, and a non-String first argument throws ClassCastException. A
	 * null group id is written as the text "null" by StringBuffer. Any further arguments are
	 * ignored.
	 */
	@Override
	public String generate(final Object... args){
    final StringBuffer stringBuffer = new StringBuffer();
     // The group id is inserted three times: in the package line and in the two model imports. For
     // example, "org.demo" yields imports of org.demo.mongodb.model.MongoEquipament and
     // org.demo.mongodb.model.QMongoEquipament.
     String groupId = (String) args[0]; 
    // The appends follow the order of the constants, and each constant ends exactly where the
    // group id must be spliced in.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_4);
    // Adds the final line separator after the class body.
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
