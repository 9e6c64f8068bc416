/*
 * Delivers posted events on the looper's thread in batches. onResult queues a PendingPost and
 * sends a message only when no drain is already running. handleMessage then calls subscribers
 * until the queue is empty or duration milliseconds have passed, and in that case posts itself
 * again so other looper work can run. handlerActive, read and set under the instance lock, keeps
 * at most one pending drain message.
 */
package ultra.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class EventHandler extends Handler implements ResultCallback {
    public final EventQueue queue;
    public final int duration;
    public final EventBus receiver;
    public boolean handlerActive;

    public EventHandler(EventBus eventBus, Looper looper, int duration) {
        super(looper);
        this.receiver = eventBus;
        this.duration = duration;
        queue = new EventQueue();
    }

    @Override
    public void onResult(Payload payload, Object subscriber
    ) {
        PendingPost pendingPost = PendingPost.obtain(payload, subscriber);
        synchronized (this) {
            queue.enqueue(pendingPost);
            // Sending a message only when no drain is active avoids piling up one message per
            // event.
            if (!handlerActive) {
                handlerActive = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingPost pendingPost = queue.poll();
                if (pendingPost == null) {
                    // The second poll under the lock closes a race: a poster may enqueue after the
                    // first poll found nothing but before the flag is cleared, and without this
                    // check that event would wait for the next post.
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            handlerActive = false;
                            return;
                        }
                    }
                }
                receiver.invokeSubscriber(pendingPost);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // For example, with duration 10, a subscriber call that brings the elapsed time to
                // 12 ms sends a new message and returns, and the remaining events run in that
                // message.
                if (timeInMethod >= duration) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // The flag stays true only when a new message was sent; if a subscriber throws, it
            // drops to false so the next post sends a fresh message.
            handlerActive = rescheduled;
        }
    }
}
