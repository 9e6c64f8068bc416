/*
 * Bounded recycling pool: acquire reuses a queued object or calls create, and release keeps an
 * object only while fewer than 20 are queued, dropping any extra.
 */
package ultra.ads;

import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {

    public final Queue<T> pool;

    public ObjectPool() {
        pool = SizeValidator.createQueue(20);
    }

    public abstract T create();

    public T acquire() {
        T object = pool.poll();
        return object != null ? object : create();
    }

    public void release(T object) {
        if (pool.size() < 20) {
            pool.offer(object);
        }
    }
}
