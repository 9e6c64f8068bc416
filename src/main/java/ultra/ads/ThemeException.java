/*
 * Checked exception that carries only a message string, with no cause.
 */
package ultra.ads;

public class ThemeException extends Exception {
    public ThemeException(String s) {
        super(s);
    }
}
