/*
 * Picks a lazy-value implementation by mode, mapping SYNCHRONIZED, PUBLICATION and NONE each to
 * its own class.
 */
package ultra.ads;

public class LazyFactory {
    public static final <T> LazyValue<T> lazy(LazyMode mode, ValueFactory<? extends T> initializer) {
        Preconditions.checkNotNullParameter(mode, "mode");
        Preconditions.checkNotNullParameter(initializer, "initializer");
        LazyValue<T> result;
        switch (mode) {
            case SYNCHRONIZED:
                result = new SynchronizedLazy(initializer, null, 2, null);
                break;
            case PUBLICATION:
                result = new PublicationLazy(initializer);
                break;
            case NONE:
                result = new UnsafeLazy(initializer);
                break;
            default:
                // Reached only for a LazyMode constant not handled by the cases above.
                throw new UnmatchedBranchException();
        }

        return result;
    }
}
