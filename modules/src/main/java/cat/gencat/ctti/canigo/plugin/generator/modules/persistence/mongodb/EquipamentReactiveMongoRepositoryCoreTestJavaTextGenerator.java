/*
 * Produces the source of an abstract JUnit 4 test, EquipamentReactiveMongoRepositoryCoreTest, that
 * exercises the reactive equipament repository in the caller's base package plus
 * .mongodb.repository. As in the other generators here, create passes a line separator through the
 * static nl field into NL during construction. generate then places the base package between two
 * fixed fragments. The emitted class is abstract, declares no runner and only injects the
 * repository, so a subclass has to supply whatever provides that repository.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Class EquipamentReactiveMongoRepositoryCoreTestJavaTextGenerator.
 */
public class EquipamentReactiveMongoRepositoryCoreTestJavaTextGenerator implements GeneratorInterface {

  /**
   * Creates a generator that uses the given line separator.
   *
   * @param lineSeparator line separator
   * @return the equipament reactive mongo repository core test java text generator
   */
  public static synchronized EquipamentReactiveMongoRepositoryCoreTestJavaTextGenerator create(String lineSeparator) {
    // Publishes the separator for the NL initializer of the instance about to be built.
    // Synchronization keeps another create call from replacing it first.
    nl = lineSeparator;
    // Construction evaluates NL before testHeader and testBody, so both embed the given separator,
    // or the line.separator property when it is null.
    EquipamentReactiveMongoRepositoryCoreTestJavaTextGenerator result = new EquipamentReactiveMongoRepositoryCoreTestJavaTextGenerator();
    // Resets the handoff, so later plain construction falls back to the system separator.
    nl = null;
    return result;
  }

  /** The line separator. */
  public final String NL = (nl == null) ? System.getProperties().getProperty("line.separator") : nl;
  /** Line separator handed over by create while an instance is built. */
  protected static String nl;

  /** The Constant packageKeyword. */
  protected final String packageKeyword = "package ";
  
  /** The Constant testHeader. */
  protected final String testHeader = ".mongodb.repository;" + NL + NL + "import static org.junit.Assert.assertEquals;" + NL +
          "import static org.junit.Assert.assertNotNull;" + NL + "import static org.junit.Assert.assertTrue;" + NL + NL +
          "import java.time.Duration;" + NL + "import java.util.ArrayList;" + NL + "import java.util.List;" + NL + NL +
          "import javax.inject.Inject;" + NL + NL + "import org.junit.Before;" + NL + "import org.junit.FixMethodOrder;" + NL + "import org.junit.Test;" +
          NL + "import org.junit.runners.MethodSorters;" + NL + NL + "import ";
  
  /** The Constant testBody. */
  protected final String testBody = ".mongodb.model.MongoEquipament;" + NL + "import org.springframework.data.domain.Sort;" + NL +
          "import reactor.core.publisher.Flux;" + NL + "import reactor.core.publisher.Mono;" + NL + "import reactor.test.StepVerifier;" + NL + NL +
          "/**" + NL + " * Class EquipamentReactiveMongoRepositoryCoreTest." + NL + " *" + NL + " * @author devuser" + NL + " */" + NL +
          "@FixMethodOrder(MethodSorters.NAME_ASCENDING)" + NL + "public abstract class EquipamentReactiveMongoRepositoryCoreTest {" + NL +
          "  @Inject" + NL + "  EquipamentReactiveMongoRepository repository;" + NL + NL + "  /**" + NL + "   * Estableix up." + NL + "   */" +
          NL + "  @Before" + NL + "  public void setUp() {" + NL + "    assertNotNull(repository);" + NL + "    repository.deleteAll().block(Duration.ofMinutes(1L));" + NL + "  }" +
          NL + NL + "  /**" + NL + "   * Test 1 CRUD operations." + NL + "   */" + NL + "  @Test" + NL + "  public void test1CRUDOperations() {" +
          NL + "    // Test if table is empty" + NL +
          "    Flux<MongoEquipament> mongoEquipamentInitialContent = repository.deleteAll().thenMany(repository.findAll());" +
          NL + "    List<MongoEquipament> mongoEquipamentList = new ArrayList<>();" + NL +
          "    mongoEquipamentInitialContent.subscribe(mongoEquipamentList::add);" + NL + "    assertTrue(mongoEquipamentList.isEmpty());" +
          NL + NL + "    StepVerifier.create(mongoEquipamentInitialContent).expectNextCount(0).expectComplete().verify();" + NL + NL +
          "    // Test save" + NL + "    MongoEquipament mongoEquipament = new MongoEquipament();" + NL +
          "    mongoEquipament.setNom(\"CAP La Pau\");" + NL + "    mongoEquipament.setMunicipi(\"Barcelona\");" + NL +
          "    Mono<MongoEquipament> mongoEquipamentMono = repository.save(mongoEquipament);" + NL +
          "    mongoEquipament = mongoEquipamentMono.block(Duration.ofMinutes(1L));" + NL + "    assert mongoEquipament != null;" + NL +
          "    assertNotNull(mongoEquipament.getId());" + NL + NL + "    // Test insert and recover" + NL +
          "    MongoEquipament mongoEquipament2 = new MongoEquipament();" + NL + "    mongoEquipament2.setNom(\"CAP Santa Coloma\");" + NL +
          "    Mono<MongoEquipament> mongoEquipament2Mono = repository.save(mongoEquipament2);" + NL +
          "    mongoEquipament2 = mongoEquipament2Mono.block(Duration.ofMinutes(1L));" + NL + "    assert mongoEquipament2 != null;" + NL +
          "    assertNotNull(mongoEquipament2.getId());" + NL + NL +
          "    Flux<MongoEquipament> mongoEquipamentFinalContent = repository.findAll();" + NL +
          "    StepVerifier.create(mongoEquipamentFinalContent).expectNextCount(2).thenCancel().verify();" + NL + NL +
          "    Mono<MongoEquipament> mongoEquipament3Mono = repository.findById(mongoEquipament2.getId());" + NL +
          "    MongoEquipament mongoEquipament3 = mongoEquipament3Mono.block(Duration.ofMinutes(1L));" + NL + "    assert mongoEquipament3 != null;" + NL +
          "    assertEquals(mongoEquipament2.getMunicipi(), mongoEquipament3.getMunicipi());" + NL + NL +
          "    Flux<MongoEquipament> mongoEquipamentByNom = repository.findByNomQuery(\"\");" + NL +
          "    StepVerifier.create(mongoEquipamentByNom).expectNextCount(0).thenCancel().verify();" + NL + NL +
          "    Flux<MongoEquipament> mongoEquipamentByNomLike = repository.findByNomLike(\"CAP\", Sort.by(\"nom\"));" + NL +
          "    StepVerifier.create(mongoEquipamentByNomLike).expectNextCount(2).thenCancel().verify();" + NL + NL + "    // Test delete all" +
          NL + "    repository.deleteAll().block(Duration.ofMinutes(1L));" + NL +
          "    Mono<Boolean> existsById = repository.existsById(mongoEquipament2.getId());" + NL +
          "    StepVerifier.create(existsById).expectNext(false).expectComplete().verify();" + NL + "  }" + NL + "}";

  /** The trailing new line. */
  protected final String trailingNewline = NL;

  /** {@inheritDoc} */
  @Override
  public String generate(Object... args) {
    final StringBuffer stringBuffer = new StringBuffer();
    // The base package is the only argument read. A missing or non-String first argument makes the
    // call throw.
    String baseDir = (String) args[0];

    // For base package com.example.app these three appends produce package
    // com.example.app.mongodb.repository; followed by the static JUnit imports and an open import.
    stringBuffer.append(packageKeyword);
    stringBuffer.append(baseDir);
    stringBuffer.append(testHeader);
    // Completes that import as com.example.app.mongodb.model.MongoEquipament.
    stringBuffer.append(baseDir);
    // Appends the test class, whose methods run in name order. setUp checks the injection and
    // empties the collection, blocking up to one minute. The single test saves two equipaments and
    // expects findAll to emit exactly two, findByNomQuery with an empty name to emit none and
    // findByNomLike on CAP to emit two. After deleteAll it expects existsById to report false, so
    // the generated repository must declare both finder methods.
    stringBuffer.append(testBody);
    // Ends the output with one separator after the closing brace.
    stringBuffer.append(trailingNewline);
    return stringBuffer.toString();
  }
}
