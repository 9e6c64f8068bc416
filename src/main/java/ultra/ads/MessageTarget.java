package ultra.ads;

/**
 * The receiver of a PooledMessage.
 */
public interface MessageTarget {
}
