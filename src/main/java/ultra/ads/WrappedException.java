/*
 * Checked exception built from a cause, a message, or both, each passed straight to Exception.
 */
package ultra.ads;

public class WrappedException extends Exception {

    public WrappedException(Throwable throwable) {
        super(throwable);
    }

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
