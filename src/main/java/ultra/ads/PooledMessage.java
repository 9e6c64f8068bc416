/*
 * Keeps a shared, size-capped pool of message holders so obtain reuses a recycled instance before
 * allocating. Both sides lock the list, recycle clears every field before pooling, and a message
 * must not be used after recycle because obtain may hand it out again.
 */
package ultra.ads;

import java.util.ArrayList;
import java.util.List;

public final class PooledMessage {

    // Recycled instances, capped at 10000
    public static final List<PooledMessage> POOL = new ArrayList<PooledMessage>();
    public Object obj;

    public MessageTarget target;

    public PooledMessage next;


    public PooledMessage(Object obj, MessageTarget target) {
        this.obj = obj;
        this.target = target;
    }



    public static PooledMessage obtain(MessageTarget target, Object obj) {
        synchronized (POOL) {
            final int c = POOL.size();
            if (c > 0) {
                // Takes from the end, so the most recently recycled instance is reused first and
                // removal is constant time.
                PooledMessage m = POOL.remove(c - 1);
                m.obj = obj;
                m.target = target;
                m.next = null;
                return m;
            }
        }

       return new PooledMessage(obj, target);
    }


    public static void recycle(final PooledMessage message) {
        message.obj = null;
        message.target = null;
        message.next = null;
        synchronized (POOL) {
            // Past 10000 pooled instances the message is simply left for the garbage collector.
            if (POOL.size() < 10000) {
                POOL.add(message);
            }
        }
    }


}
