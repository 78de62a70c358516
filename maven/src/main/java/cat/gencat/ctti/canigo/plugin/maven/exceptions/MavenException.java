package cat.gencat.ctti.canigo.plugin.maven.exceptions;

/**
 * Maven plugin generic exception class.
 */
public class MavenException extends Exception {
  private static final long serialVersionUID = 9182750857929016813L;

  /** The arguments */
  private final transient Object[] args;

  /**
   * Constructor for MavenException with no specific cause.
   *
   * @param message message for exception
   */
  public MavenException(final String message) {
    // No arguments here, so getArgs returns null rather than an empty array.
    super(message);
    this.args = null;
  }

  /**
   * Constructor for MavenException with no specific cause.
   *
   * @param message message for exception
   * @param args arguments for the message
   */
  public MavenException(final String message, final Object... args) {
    super(message);
    // A call with only a message binds to the single-String constructor, so this one always
    // receives explicit arguments, stored as given.
    this.args = args;
  }

  /**
   * Constructor for MavenException.
   *
   * @param cause Root cause
   */
  public MavenException(final Throwable cause) {
    super(cause);
    this.args = null;
  }

  /**
   * Constructor for MavenException.
   *
   * @param message message for exception
   * @param cause Root cause
   */
  public MavenException(final String message, final Throwable cause) {
    super(message, cause);
    this.args = null;
  }

  /**
   * Constructor for MavenException.
   *
   * @param message message for exception
   * @param cause Root cause
   * @param args arguments for the message
   */
  public MavenException(final String message, final Throwable cause,
      final Object... args) {
    super(message, cause);
    this.args = args;
  }

  /**
   * Returns the stored array itself, not a copy. It is null when a constructor without args was
   * used, and also after deserialization, because the field is transient.
   */
  public final Object[] getArgs() {
    return args;
  }
}
