/*
 * Static precondition helpers that throw unchecked exceptions when an argument or state test
 * fails.
 */
package ultra.cp;

import java.util.Objects;

public final class Validation {

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws NullPointerException on null, otherwise returns obj itself so a check and an
     * assignment fit in one expression.
     */
    public static <T> T checkNotNull(T obj) {
        return Objects.requireNonNull(obj);
    }

    public static <T> T checkNotNull(T obj, String message) {
        return Objects.requireNonNull(obj, message);
    }

    /**
     * Use this for object state and checkArgument for caller input, since callers can catch the
     * two exception types separately.
     */
    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
