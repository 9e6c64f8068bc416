package ultra.ads;

/**
 * The type a JSON string is read into.
 */
public interface JsonType {
}
