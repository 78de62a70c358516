/*
 * Writes the Java source of a MongoDB document class mapped to the equipaments collection. The
 * class has a Long id, a nom field marked NotNull and a municipi field, each with a getter and
 * setter. The first generate argument is the base package, and the class lands in its
 * mongodb.model subpackage. create fixes the line separator used in the emitted source.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Classe MongoEquipamentJavaTextGenerator: the MongoEquipament document that the generated
 * repositories, service and tests use, and from which the Querydsl processor builds
 * QMongoEquipament.
 */
public class MongoEquipamentJavaTextGenerator implements GeneratorInterface {
  protected static String nl;

  public static synchronized MongoEquipamentJavaTextGenerator create(String lineSeparator) {
    nl = lineSeparator;
    MongoEquipamentJavaTextGenerator result = new MongoEquipamentJavaTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Must precede TEXT_2, which reads NL during construction; a null nl falls back to
   * line.separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * TEXT_1 and TEXT_2 surround the group id to form the package declaration.
   */
  protected final String TEXT_1 = "package ";
  /**
   * The validation message on nom is the one the generated repository test expects.
   */
  protected final String TEXT_2 = ".mongodb.model;" + NL + NL + "import javax.validation.constraints.NotNull;" + NL + NL + "import org.springframework.data.annotation.Id;" + NL + "import org.springframework.data.mongodb.core.mapping.Document;" + NL + NL + "/**" + NL + " * Class MongoEquipament." + NL + " *" + NL + " * @author codegen" + NL + " */" + NL + "@Document(collection = \"equipaments\")" + NL + "public class MongoEquipament {" + NL + NL + "  @Id" + NL + "  private Long id;" + NL + NL + "  @NotNull(message = \"MongoEquipament's nom must not be null\")" + NL + "  private String nom;" + NL + NL + "  private String municipi;" + NL + NL + "  public Long getId() {" + NL + "    return id;" + NL + "  }" + NL + NL + "  public void setId(Long id) {" + NL + "    this.id = id;" + NL + "  }" + NL + NL + "  public String getNom() {" + NL + "    return nom;" + NL + "  }" + NL + NL + "  public void setNom(String nom) {" + NL + "    this.nom = nom;" + NL + "  }" + NL + NL + "  public String getMunicipi() {" + NL + "    return municipi;" + NL + "  }" + NL + NL + "  public void setMunicipi(String municipi) {" + NL + "    this.municipi = municipi;" + NL + "  }" + NL + "}";
  /**
   * Gives the emitted source a final line break after the closing brace.
   */
  protected final String TEXT_3 = NL;

  @Override
  public String generate(Object ... args) {
    final StringBuffer stringBuffer = new StringBuffer();

    // Example: com.example.app yields package com.example.app.mongodb.model; and a null group id
    // yields package null.mongodb.model; in the output.
    String groupId = (String) args[0];

    stringBuffer.append(TEXT_1);
    stringBuffer.append(groupId);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
