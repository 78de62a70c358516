/*
 * Writes the Java source of a mapper between the model class and its DTO, in the
 * mongodb.dto.mapper subpackage of the group id. The group id is inserted three times, for the
 * package and two imports, so the DTO and model sources must share it. The emitted class has a
 * private constructor and a single static MAPPER instance. Its two methods copy id, nom and
 * municipi one way or the other.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Classe MongoEquipamentMapperJavaTextGenerator: the plain Java mapper between MongoEquipament and
 * MongoEquipamentDTO that the generated service uses through MAPPER.
 */
public class MongoEquipamentMapperJavaTextGenerator implements GeneratorInterface {
  protected static String nl;

  public static synchronized MongoEquipamentMapperJavaTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    MongoEquipamentMapperJavaTextGenerator result = new MongoEquipamentMapperJavaTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Must precede the TEXT fields, which read NL during construction.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  /**
   * TEXT_2 and TEXT_3 each end with the word import, so the next group id starts the qualified
   * name.
   */
  protected final String TEXT_2 = ".mongodb.dto.mapper;" + NL + NL + "import ";
  protected final String TEXT_3 = ".mongodb.dto.MongoEquipamentDTO;" + NL + "import ";
  /**
   * The copies are field by field, so a field added to the model or DTO needs a matching line here
   * in both methods.
   */
  protected final String TEXT_4 = ".mongodb.model.MongoEquipament;" + NL + NL + "/**" + NL + " * Class MongoEquipamentMapper." + NL + " *" + NL + " * @author codegen" + NL + " */" + NL + "public final class MongoEquipamentMapper {" + NL + NL + "  public static final MongoEquipamentMapper MAPPER = new MongoEquipamentMapper();" + NL + NL + "  private MongoEquipamentMapper() {" + NL + "  }" + NL + NL + "  public MongoEquipament toEquipament(MongoEquipamentDTO equipamentDTO) {" + NL + "    MongoEquipament equipament = new MongoEquipament();" + NL + "    equipament.setId(equipamentDTO.getId());" + NL + "    equipament.setNom(equipamentDTO.getNom());" + NL + "    equipament.setMunicipi(equipamentDTO.getMunicipi());" + NL + "    return equipament;" + NL + "  }" + NL + NL + "  public MongoEquipamentDTO fromEquipament(MongoEquipament equipament) {" + NL + "    MongoEquipamentDTO equipamentDTO = new MongoEquipamentDTO();" + NL + "    equipamentDTO.setId(equipament.getId());" + NL + "    equipamentDTO.setNom(equipament.getNom());" + NL + "    equipamentDTO.setMunicipi(equipament.getMunicipi());" + NL + "    return equipamentDTO;" + NL + "  }" + NL + "}";
  protected final String TEXT_5 = NL;

  @Override
  public String generate(Object ... args) {
    final StringBuffer stringBuffer = new StringBuffer();

    // Example: com.example.app yields package com.example.app.mongodb.dto.mapper; with imports of
    // com.example.app.mongodb.dto.MongoEquipamentDTO and
    // com.example.app.mongodb.model.MongoEquipament.
    String groupId = (String) args[0];

    stringBuffer.append(TEXT_1);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
