package ultra.ads;

/** A simple supplier interface that can be passed around as a unit. */
public interface Supplier<T> {
    /**
     * Returns a T on each call, as given by the implementation.
     */
    T get();
}
