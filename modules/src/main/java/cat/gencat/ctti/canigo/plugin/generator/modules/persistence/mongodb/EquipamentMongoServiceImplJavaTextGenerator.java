/*
 * Produces the Java source of a Spring service class, EquipamentMongoServiceImpl, as one string
 * built from fixed template fragments with a caller-supplied base package spliced between them. A
 * generator is obtained through create, which passes a line separator to the new instance through
 * the static nl field. The instance fixes that separator in NL, and every fragment built at
 * construction embeds it. generate then appends the fragments in a fixed order, putting the base
 * package before each fragment that begins with a dot, so the output depends only on the separator
 * and that single argument.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Class EquipamentMongoServiceImplJavaTextGenerator.
 */
public class EquipamentMongoServiceImplJavaTextGenerator implements GeneratorInterface {

  /**
   * Creates a generator that uses the given line separator.
   *
   * @param lineSeparator line separator
   * @return the equipament mongo service impl java text generator
   */
  public static synchronized EquipamentMongoServiceImplJavaTextGenerator create(String lineSeparator) {
    // Hands the separator to the NL field initializer. The method is synchronized so two
    // concurrent create calls cannot overwrite each other's value between this assignment and the
    // construction below.
    nl = lineSeparator;
    // Field initializers run in declaration order, and NL is declared before every fragment, so
    // each fragment already holds the chosen separator. A null lineSeparator makes NL fall back to
    // the line.separator system property.
    EquipamentMongoServiceImplJavaTextGenerator result = new EquipamentMongoServiceImplJavaTextGenerator();
    // Clearing nl means an instance built later with plain new uses the system separator, not the
    // value from this call.
    nl = null;
    return result;
  }

  /** The line separator. */
  public final String NL = (nl == null) ? System.getProperties().getProperty("line.separator") : nl;
  /** Line separator handed over by create while an instance is built. */
  protected static String nl;

  /** The Constant packageKeyword. */
  protected final String packageKeyword = "package ";
  
  /** The Constant serviceImplHeader. */
  protected final String serviceImplHeader = ".mongodb.service.impl;" + NL + NL + "import ";
  
  /** The Constant dtoImport. */
  protected final String dtoImport = ".mongodb.dto.MongoEquipamentDTO;" + NL + "import ";
  
  /** The Constant mapperImport. */
  protected final String mapperImport = ".mongodb.dto.mapper.MongoEquipamentMapper;" + NL + "import ";
  
  /** The Constant modelImport. */
  protected final String modelImport = ".mongodb.model.MongoEquipament;" + NL + "import ";
  
  /** The Constant qModelImport. */
  protected final String qModelImport = ".mongodb.model.QMongoEquipament;" + NL + "import ";
  
  /** The Constant repositoryImport. */
  protected final String repositoryImport = ".mongodb.repository.EquipamentMongoRepository;" + NL + "import ";
  
  /** The Constant serviceImportsAndBody. */
  protected final String serviceImportsAndBody = ".mongodb.service.EquipamentMongoService;" + NL +
          "import cat.gencat.ctti.canigo.arch.persistence.core.querydsl.GenericPredicateBuilder;" + NL +
          "import com.querydsl.core.types.dsl.BooleanExpression;" + NL +
          "import org.springframework.context.annotation.Lazy;" + NL +
          "import org.springframework.data.domain.Page;" + NL +
          "import org.springframework.data.domain.PageRequest;" + NL +
          "import org.springframework.data.domain.Pageable;" + NL +
          "import org.springframework.data.domain.Sort;" + NL +
          "import org.springframework.stereotype.Service;" + NL +
          "import org.springframework.transaction.annotation.Propagation;" + NL +
          "import org.springframework.transaction.annotation.Transactional;" + NL +
          NL + "import javax.inject.Inject;" + NL + "import java.util.Arrays;" + NL + "import java.util.List;" + NL + "import java.util.stream.Collectors;" + NL +
          NL + "@Service(\"equipamentMongoService\")" + NL + "@Lazy" + NL + "public class EquipamentMongoServiceImpl implements EquipamentMongoService {" + NL +
          NL + "  @Inject" + NL + "  private EquipamentMongoRepository mongoRepository;" + NL + NL + "  @Override" +
          NL + "  public List<MongoEquipamentDTO> findAll() {" + NL +
          "    return mongoRepository.findAll().stream().map(MongoEquipamentMapper.MAPPER::fromEquipament).collect(Collectors.toList());" +
          NL + "  }" + NL + NL + "  @Override" + NL + "  public Page<MongoEquipamentDTO> findPaginated(Integer page, Integer rpp, String sort," +
          NL + "      String filter) {" + NL + "    GenericPredicateBuilder<MongoEquipament> builder = new GenericPredicateBuilder<>(MongoEquipament.class," +
          NL + "        \"mongoEquipament\");" + NL + "    builder.populateSearchCriteria(filter);" + NL +
          "    Pageable pageable = PageRequest.of(page - 1, rpp, getOrder(sort));" + NL + NL +
          "    BooleanExpression predicate = builder.build();" + NL + "    if (predicate == null) {" + NL +
          "      predicate = QMongoEquipament.mongoEquipament.id.ne(0L);" + NL + "    }" + NL + NL +
          "    return mongoRepository.findAll(predicate, pageable).map(MongoEquipamentMapper.MAPPER::fromEquipament);" + NL + "  }" + NL + NL +
          "  private Sort getOrder(String fields) {" + NL + "    if (fields == null) {" + NL + "      return Sort.unsorted();" + NL + "    }" + NL +
          "    return Sort.by(Arrays.stream(fields.split(\",\"))" + NL +
          "        .map(field -> Character.toString(field.charAt(0)).equals(\"-\")" + NL +
          "            ? new Sort.Order(Sort.Direction.DESC, field.substring(1))" + NL +
          "            : new Sort.Order(Sort.Direction.ASC, field))" + NL + "        .collect(Collectors.toList()));" + NL + "  }" + NL + NL +
          "  @Override" + NL + "  public MongoEquipamentDTO getEquipament(Long equipamentId) {" + NL +
          "    return mongoRepository.findById(equipamentId).map(MongoEquipamentMapper.MAPPER::fromEquipament).orElse(null);" + NL + "  }" + NL + NL +
          "  @Override" + NL + "  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)" + NL +
          "  public Long saveEquipament(MongoEquipamentDTO equipamentDTO) {" + NL +
          "    return mongoRepository.save(MongoEquipamentMapper.MAPPER.toEquipament(equipamentDTO)).getId();" + NL + "  }" + NL + NL + "  @Override" + NL +
          "  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)" + NL +
          "  public void updateEquipament(MongoEquipamentDTO equipamentDTO) {" + NL +
          "    mongoRepository.save(MongoEquipamentMapper.MAPPER.toEquipament(equipamentDTO));" + NL + "  }" + NL + NL + "  @Override" + NL +
          "  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)" + NL +
          "  public void deleteEquipament(Long equipamentId) {" + NL + "    MongoEquipament equipament = new MongoEquipament();" + NL +
          "    equipament.setId(equipamentId);" + NL + "    mongoRepository.delete(equipament);" + NL + "  }" + NL +
          "}";

  /** The trailing new line. */
  protected final String trailingNewline = NL;

  /** {@inheritDoc} */
  @Override
  public String generate(Object... args) {
    final StringBuffer stringBuffer = new StringBuffer();
    // Only the first argument is read. With no arguments the call throws
    // ArrayIndexOutOfBoundsException, and a non-String argument throws ClassCastException.
    // StringBuffer appends a null base package as the text null.
    String baseDir = (String) args[0];

    // Each fragment ends just before a package name, and the next fragment begins with that name's
    // dot-led tail, so the appends must keep this alternating order. For base package
    // com.example.app the first three produce package com.example.app.mongodb.service.impl;
    // followed by a blank line and import.
    stringBuffer.append(packageKeyword);
    stringBuffer.append(baseDir);
    stringBuffer.append(serviceImplHeader);
    // Each pair below completes one import; for example, com.example.app yields import
    // com.example.app.mongodb.dto.MongoEquipamentDTO; and the fragment then opens the next import.
    stringBuffer.append(baseDir);
    stringBuffer.append(dtoImport);
    stringBuffer.append(baseDir);
    stringBuffer.append(mapperImport);
    stringBuffer.append(baseDir);
    stringBuffer.append(modelImport);
    stringBuffer.append(baseDir);
    stringBuffer.append(qModelImport);
    stringBuffer.append(baseDir);
    stringBuffer.append(repositoryImport);
    stringBuffer.append(baseDir);
    // Completes the service interface import and adds the rest of the class. In the generated
    // findPaginated the page number is one-based and is passed as page - 1, and a null predicate
    // falls back to id != 0. getOrder splits sort on commas, and a leading minus means descending,
    // so -nom,municipi sorts by nom DESC, then municipi ASC. A null sort gives unsorted results.
    stringBuffer.append(serviceImportsAndBody);
    // Ends the generated source with one separator after the closing brace.
    stringBuffer.append(trailingNewline);
    return stringBuffer.toString();
  }
}
