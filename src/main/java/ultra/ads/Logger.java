/*
 * Each logging method has an empty body, so every call does nothing.
 */
package ultra.ads;

public final class Logger {
    public static void log(String message) {
    }

    public static void logValue(String message, Object value) {
    }

    public static void logValues(String m1, Object v1, Object ma, Object v2) {
    }

    public static void logEmpty() {
    }
}
