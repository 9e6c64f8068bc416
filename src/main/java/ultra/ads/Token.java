package ultra.ads;

/**
 * A token compared by value.
 */
public abstract class Token {
}
