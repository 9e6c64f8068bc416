/*
 * Tracks resources in use by key through weak references, so that after a resource is
 * garbage-collected its retained data can be passed to a listener. activate stores a reference
 * (resetting any it replaces), deactivate removes and resets one, and get returns the live
 * resource or cleans up an already-collected reference. A task started in the constructor blocks
 * on the reference queue and runs cleanupResource for each collected reference until shutdown is
 * set, then notifies releaseListener. resourceListener must be set before any cacheable reference
 * is cleaned up, because cleanupResource calls it without a null check.
 */
package ultra.ads;

import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ActiveResources {
    public final boolean cacheEnabled;

    @VisibleForTesting
    public final Map<Transform, ResourceWeakReference> activeResourceMap;
    public final ReferenceQueue<EngineResource<?>> referenceQueue;
    public final Executor executor;

    public EngineResource.ResourceListener resourceListener;
    @Nullable
    public volatile ResourceReleaseListener releaseListener;
    public volatile boolean shutdown;

    public ActiveResources(boolean isActiveResourceRetentionAllowed) {
        // The thread runs at background priority, and the constructor's cleanup loop occupies it
        // for as long as shutdown stays false.
        this(isActiveResourceRetentionAllowed, Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull final Runnable r) {
                return new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        r.run();
                    }
                }, "glide-active-resources");
            }
        }));
    }

    @VisibleForTesting
    public ActiveResources(boolean isActiveResourceRetentionAllowed, Executor monitorClearedResourcesExecutor) {
        activeResourceMap = new HashMap<>();
        referenceQueue = new ReferenceQueue<>();
        cacheEnabled = isActiveResourceRetentionAllowed;
        executor = monitorClearedResourcesExecutor;

        // This task does not return while shutdown is false, so the executor passed in is tied up
        // by it.
        monitorClearedResourcesExecutor.execute(new Runnable() {
            @Override
            public void run() {
                cleanReferenceQueue();
            }
        });
    }

    public synchronized void activate(Transform key, EngineResource<?> resource) {
        ResourceWeakReference toPut =
                new ResourceWeakReference(key, resource, referenceQueue, cacheEnabled);

        // The replaced reference is reset so it drops its retained resource, and a later cleanup
        // of it skips the listener.
        ResourceWeakReference removed = activeResourceMap.put(key, toPut);
        if (removed != null) {
            removed.reset();
        }
    }

    public synchronized void deactivate(Transform key) {
        ResourceWeakReference removed = activeResourceMap.remove(key);
        if (removed != null) {
            removed.reset();
        }
    }

    @Nullable
    public synchronized EngineResource<?> get(Transform key) {
        ResourceWeakReference activeRef = activeResourceMap.get(key);
        if (activeRef == null) {
            return null;
        }

        // The referent may already be collected before the queue thread reaches it; cleanup then
        // runs here on the caller's thread and null is returned.
        EngineResource<?> active = activeRef.get();
        if (active == null) {
            cleanupResource(activeRef);
        }
        return active;
    }

    public void setResourceListener(EngineResource.ResourceListener listener) {
        // Locks are taken in the order listener, then this.
        synchronized (listener) {
            synchronized (this) {
                this.resourceListener = listener;
            }
        }
    }

    public void cleanReferenceQueue() {
        while (!shutdown) {
            try {
                // remove() blocks until the collector enqueues a reference; an interrupt restores
                // the thread's flag and the loop checks shutdown again.
                ResourceWeakReference ref = (ResourceWeakReference) referenceQueue.remove();
                cleanupResource(ref);

                ResourceReleaseListener listener = releaseListener;
                if (listener != null) {
                    listener.onResourceCleared();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void cleanupResource(@NonNull ResourceWeakReference ref) {
        final Resource<?> resource;

        synchronized (this) {
            activeResourceMap.remove(ref.key);

            // A reset reference, or one that is not cacheable, only has its map entry removed.
            if (!ref.cacheable || ref.resource == null) {
                return;
            }
            resource = ref.resource;
        }

        // The listener is called outside the lock so its work cannot block activate, deactivate or
        // get.
        EngineResource<?> newResource =
                new EngineResource<>(resource, true, false, ref.key, resourceListener);

        resourceListener.onResourceReleased(ref.key, newResource);
    }

    @VisibleForTesting
    public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
        public final Transform key;
        public final boolean cacheable;
        @Nullable
        public Resource<?> resource;

        public ResourceWeakReference(
                @NonNull Transform key,
                @NonNull EngineResource<?> referent,
                @NonNull ReferenceQueue<? super EngineResource<?>> queue,
                boolean isActiveResourceRetentionAllowed) {
            super(referent, queue);
            this.key = Preconditions2.checkNotNull(key);
            this.resource =
                    referent.isCacheable() && isActiveResourceRetentionAllowed
                            ? Preconditions2.checkNotNull(referent.getResource())
                            : null;
            cacheable = referent.isCacheable();
        }

        public void reset() {
            // Drops the retained resource and clears the referent, so this reference no longer
            // keeps either one.
            resource = null;
            clear();
        }
    }

    @VisibleForTesting
    public interface ResourceReleaseListener {
        /**
         * Called after each reference taken from the queue has been cleaned up.
         */
        void onResourceCleared();
    }
}
