/*
 * Final WrappedException subtype whose constructors pass a message, a message with cause, or a
 * cause to the superclass.
 */
package ultra.cp;

public final class WrappedFailure extends WrappedException {
  private static final long serialVersionUID = 1;

  public WrappedFailure(String entityType) {
    super(entityType);
  }

  public WrappedFailure(String type, Throwable message) {
    super(type, message);
  }

  public WrappedFailure(Throwable cause) {
    super(cause);
  }
}
