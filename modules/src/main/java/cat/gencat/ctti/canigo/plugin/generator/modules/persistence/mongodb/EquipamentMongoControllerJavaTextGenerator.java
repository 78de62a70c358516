/*
 * Builds the Java source of a Spring REST controller, EquipamentMongoController, mapped under
 * /equipaments/mongo, that delegates list, read, create, update and delete requests to an
 * EquipamentMongoService. generate reads the group id from its first argument and writes it three
 * times: as the package prefix and as the prefix of the imported MongoEquipamentDTO and
 * EquipamentMongoService classes. As with the other generators here, create fixes the line
 * separator used in every fragment; without it, the system line.separator applies.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class EquipamentMongoControllerJavaTextGenerator implements GeneratorInterface {
  /**
   * Holds a value only while create is constructing an instance, and the NL initializer reads it
   * once.
   */
  protected static String nl;

  public static synchronized EquipamentMongoControllerJavaTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    EquipamentMongoControllerJavaTextGenerator result = new EquipamentMongoControllerJavaTextGenerator();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".mongodb.endpoints;" + NL + NL + "import ";
  protected final String TEXT_3 = ".mongodb.dto.MongoEquipamentDTO;" + NL + "import ";
  /**
   * In the generated findPaginated, page, rpp and sort default to 1, 10 and "id,-municipi" when
   * absent, while filter stays null. The service result is wrapped in Data and ResponsePage with
   * offset equal to page number times page size. The offset is computed in long, so the product of
   * the two ints cannot overflow. For example, a returned page numbered 2 with size 10 gives
   * offset 20. The other generated methods pass the path id or request body to the service and
   * return its result.
   */
  protected final String TEXT_4 = ".mongodb.service.EquipamentMongoService;" + NL + "import cat.gencat.ctti.canigo.arch.web.rs.model.Data;" + NL + "import cat.gencat.ctti.canigo.arch.web.rs.response.ResponsePage;" + NL + "import io.swagger.annotations.Api;" + NL + "import io.swagger.annotations.ApiParam;" + NL + "import org.springframework.data.domain.Page;" + NL + "import org.springframework.http.MediaType;" + NL + "import org.springframework.web.bind.annotation.*;" + NL + NL + "@Api(tags = {\"canigo-mongo-test\"})" + NL + "@RestController" + NL + "@RequestMapping(\"/equipaments/mongo\")" + NL + "public class EquipamentMongoController {" + NL + NL + "  private final EquipamentMongoService equipamentService;" + NL + NL + "  public EquipamentMongoController(EquipamentMongoService equipamentService) {" + NL + "    this.equipamentService = equipamentService;" + NL + "  }" + NL + NL + "  @GetMapping(produces = { MediaType.APPLICATION_JSON_VALUE })" + NL + "  public ResponsePage<MongoEquipamentDTO> findPaginated(" + NL + "      @ApiParam(value = \"Nombre de p&agrave;gines\", example = \"1\") @RequestParam(defaultValue = \"1\", value = \"page\", required = false) Integer page," + NL + "      @ApiParam(value = \"Valors per p&agrave;gina\", example = \"10\") @RequestParam(defaultValue = \"10\", value = \"rpp\", required = false) Integer rpp," + NL + "      @ApiParam(value = \"Camp Ordenaci&oacute; Ex(id,-municipi)\") @RequestParam(defaultValue = \"id,-municipi\", value = \"sort\", required = false) String sort," + NL + "      @ApiParam(value = \"Filtre Ex(municipi:Cambrils)\") @RequestParam(value = \"filter\", required = false) String filter) {" + NL + "    Page<MongoEquipamentDTO> equipaments = equipamentService.findPaginated(page, rpp, sort, filter);" + NL + "    long offset = (long) equipaments.getNumber() * equipaments.getSize();" + NL + NL + "    Data<MongoEquipamentDTO> data = new Data<>(equipaments.getTotalElements(), equipaments.getSize()," + NL + "        equipaments.getNumberOfElements(), offset, equipaments.getContent());" + NL + "    return new ResponsePage<>(data);" + NL + "  }" + NL + NL + "  @GetMapping(value = \"/{id}\", produces = { MediaType.APPLICATION_JSON_VALUE })" + NL + "  public MongoEquipamentDTO getEquipament(@PathVariable(\"id\") Long equipamentId) {" + NL + "    return equipamentService.getEquipament(equipamentId);" + NL + "  }" + NL + NL + "  @PostMapping(produces = { MediaType.APPLICATION_JSON_VALUE })" + NL + "  public Long saveEquipament(@RequestBody MongoEquipamentDTO equipament) {" + NL + "    return equipamentService.saveEquipament(equipament);" + NL + "  }" + NL + NL + "  @PutMapping(value = \"/{id}\", produces = { MediaType.APPLICATION_JSON_VALUE })" + NL + "  public void updateEquipament(@RequestBody MongoEquipamentDTO equipament) {" + NL + "    equipamentService.updateEquipament(equipament);" + NL + "  }" + NL + NL + "  @DeleteMapping(value = \"/{id}\", produces = { MediaType.APPLICATION_JSON_VALUE })" + NL + "  public void deleteEquipament(@PathVariable(\"id\") Long equipamentId) {" + NL + "    equipamentService.deleteEquipament(equipamentId);" + NL + "  }" + NL + "}";
  protected final String TEXT_5 = NL;

  @Override
  public String generate(Object ... args) {
    final StringBuffer stringBuffer = new StringBuffer();
    
    // A missing first argument throws ArrayIndexOutOfBoundsException, and a value that is not a
    // String throws ClassCastException before anything is written.
    String groupId = (String) args[0];
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_3);
    // This is the third insertion of the group id: with groupId "com.acme" the import becomes
    // com.acme.mongodb.service.EquipamentMongoService.
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_4);
    // Ends the generated source with a line separator after the class's closing brace.
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
