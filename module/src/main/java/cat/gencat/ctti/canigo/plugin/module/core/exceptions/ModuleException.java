package cat.gencat.ctti.canigo.plugin.module.core.exceptions;

/**
 * Module generic exception class; its message is a key of the module messages.
 */
public class ModuleException extends Exception {
  private static final long serialVersionUID = -2203545419853210628L;

  /** The arguments */
  private final transient Object[] args;

  /**
   * Constructor for ModuleException.
   *
   * @param cause Root cause
   */
  public ModuleException(final Throwable cause) {
    super(cause);
    this.args = null;
  }

  /**
   * Constructor for ModuleException.
   *
   * @param message message for exception
   * @param cause Root cause
   */
  public ModuleException(final String message, final Throwable cause) {
    // A call with only a message and a cause binds here rather than to the varargs constructor, so
    // getArgs returns null, not an empty array.
    super(message, cause);
    this.args = null;
  }

  /**
   * Constructor for ModuleException.
   *
   * @param message message for exception
   * @param cause Root cause
   * @param args arguments for the message
   */
  public ModuleException(final String message, final Throwable cause, final Object... args) {
    super(message, cause);
    // The caller's array is kept by reference. Being transient, it is not serialized with the
    // exception.
    this.args = args;
  }

  /**
   * Returns the arguments for the message, or null when none were given.
   */
  public final Object[] getArgs() {
    return args;
  }
}
