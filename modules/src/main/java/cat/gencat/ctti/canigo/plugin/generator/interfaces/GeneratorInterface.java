package cat.gencat.ctti.canigo.plugin.generator.interfaces;

/**
 * Text generator of a file that a module writes into a project.
 */
public interface GeneratorInterface {

  /**
   * Generates the text of the file.
   *
   * @param arg the values the text depends on, in the order each generator reads them
   * @return the generated text
   */
  String generate(Object... arg);
}
