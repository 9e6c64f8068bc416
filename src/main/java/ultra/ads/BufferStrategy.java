/*
 * Five plain strategy constants with no fields or behavior of their own.
 */
package ultra.ads;

public enum BufferStrategy {
    MISSING,

    ERROR,

    BUFFER,

    DROP,

    LATEST
}
