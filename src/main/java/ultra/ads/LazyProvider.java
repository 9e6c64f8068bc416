/*
 * Caches the first result of a wrapped supplier and returns that same object to every later
 * caller.
 */
package ultra.ads;

/**
 * {@code Supplier} 的延迟初始化，使用双重检查锁定，只在第一次调用 {@link #get()} 时创建对象。
 */
public class LazyProvider<T> implements Supplier<T> {
    /**
     * A private sentinel object, so a supplier that returns null still counts as initialized and
     * is not called again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Supplier<T> provider;
    public volatile Object value = UNINITIALIZED;

    /**
     * 延迟初始化
     * @param provider 被装饰的对象
     */
    @SuppressWarnings("unchecked")
    public LazyProvider(Supplier<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        Object typedValue = value;
        if (typedValue == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock, because another thread may have filled value between
                // the first check and entering the block.
                typedValue = value;
                if (typedValue == UNINITIALIZED) {
                    value = typedValue = provider.get();
                    provider = null;// provider 只使用一次
                }
            }
        }
        return (T) typedValue;
    }
}
