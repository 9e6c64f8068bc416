/*
 * Caches one instance per type-and-name key in a process-wide map and builds missing instances
 * through the subclass's createInstance. Lookups use double-checked locking on the Class object,
 * so concurrent callers for one key normally build it once.
 */
package ultra.ads;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ServiceLocator {
    public AppContext context;
    /**
     * Static, so every subclass and every context shares the same cache.
     */
    public static final ConcurrentHashMap<String, Object> CACHE = new ConcurrentHashMap<>(200, 0.75f, 1);

    public ServiceLocator(AppContext context) {
        this.context = context;
    }

    public <T> T get(Class<T> type) {
        return getOrCreate(type, "");
    }

    public abstract <T> T createInstance(final Class<T> type, final String name);

    public final <T> T getOrCreate(final Class<T> type, final String name) {
        // The key is the class name with the name appended, so get uses the bare class name as its
        // key.
        String key = type.getName() + name;

        Object ret = CACHE.get(key);
        if (ret == null) {
            synchronized (type) {
                ret = CACHE.get(key);
                if (ret == null) {
                    ret = createInstance(type, name);
                    CACHE.putIfAbsent(key, ret);
                }
            }
        }

        return (T)ret;
    }
}
