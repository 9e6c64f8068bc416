/*
 * Checked exception whose only constructor is deprecated and takes no message or cause.
 */
package ultra.ads;

public class PreviewException extends Exception {
    @Deprecated
    public PreviewException() {}
}
