package ultra.ads;

public final class ConfigParseException extends ParseException {

  /**
   * Fixed so serialized instances stay readable as long as the fields do not change.
   */
  private static final long serialVersionUID = 1L;

  /** 
   * Create a new ConfigParseException with the specified message.
   *
   * @param message explanation of parsing error
   */
  public ConfigParseException(String message) {
    super(message);
  }
  
  /** 
   * Create a new ConfigParseException with the specified message and
   * underlying cause. 
   *
   * @param message explanation of parsing error
   * @param cause   the underlying cause of the error
   */
  public ConfigParseException(String message, Throwable cause) {
    super(message, cause);
  }
  
  /** 
   * Create a new ConfigParseException with cause
   *
   * @param cause   the underlying cause of the error
   */
  public ConfigParseException(Throwable cause) {
      super(cause);
  }
}
