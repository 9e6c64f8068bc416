package ultra.ads;

/**
 * The result handed to a ResultCallback.
 */
public interface Payload {
}
