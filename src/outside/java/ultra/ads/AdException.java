/*
 * Unchecked exception with no constructors or fields beyond its serialization id.
 */
package ultra.ads;

public final class AdException extends RuntimeException {
    private static final long serialVersionUID = -6298857009889503852L;
}
