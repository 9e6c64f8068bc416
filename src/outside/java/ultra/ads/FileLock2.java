package ultra.ads;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

/**
 * Lets a thread wait until the hold count of a file key drops to zero.
 */
public class FileLock2 {
    /**
     * The default maps are plain HashMaps, so every access synchronizes on the map itself.
     */
    @NonNull
    public final Map<String, AtomicInteger> holdCounts;
    @NonNull
    public final Map<String, Thread> waitingThreads;
    public static final long WAIT_NANOS = TimeUnit.MILLISECONDS.toNanos(100);

    /**
     * Constructor.
     */
    public FileLock2() {
        this(new HashMap<>(), new HashMap<>());
    }

    /**
     * Constructor.
     * @param holdCounts hold count per file key
     * @param waitingThreads threads waiting for a file key
     */

    public FileLock2(@NonNull Map<String, AtomicInteger> holdCounts,
                     @NonNull Map<String, Thread> waitingThreads) {
        this.holdCounts = holdCounts;
        this.waitingThreads = waitingThreads;
    }

    public boolean isReleased(AtomicInteger holdCount) {
        // Zero or below counts as released.
        return holdCount.get() <= 0;
    }

    // Parks for at most WAIT_NANOS, so the caller re-checks the count even without an unpark.
    public void parkBriefly() {
        LockSupport.parkNanos(WAIT_NANOS);
    }

    /**
     * Blocks until the file key is no longer held; returns at once if it is not held.
     * @param fileLockKey key of the file to wait for.
     */
    public void waitForRelease(@NonNull String fileLockKey) {
        AtomicInteger holdCount;
        synchronized (holdCounts) {
            holdCount = holdCounts.get(fileLockKey);
        }

        // An unknown key or a count already at zero returns without registering a waiter.
        if (holdCount == null || holdCount.get() <= 0) {
            return;
        }

        synchronized (waitingThreads) {
            // Only one waiting thread is kept per key, so a second waiter replaces the first.
            waitingThreads.put(fileLockKey, Thread.currentThread());
        }

        Logger.i("FileLock", "waitForRelease start " + fileLockKey);

        // The count is re-checked after every park because a park can return early. This class
        // never changes counts, so another holder must decrement them.
        while (!isReleased(holdCount)) {
            parkBriefly();
        }

        Logger.i("FileLock", "waitForRelease finish " + fileLockKey);
    }
}
