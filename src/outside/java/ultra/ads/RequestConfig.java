/*
 * Per-request options with their defaults, plus accessors that fall back when the disk cache or
 * handler factory is unset. Every instance starts with the one shared cached thread pool as its
 * executor.
 */
package ultra.ads;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestConfig {
    public static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    public boolean memoryCacheEnabled = true, diskCacheEnabled = true, cancelable;
    public boolean skipMemoryCache = true, resetOnFailure = true, prefetch = false, logEnabled = true;
    public List<RequestListener> listeners;
    public HandlerFactory logger;
    public Logger2 diskCache;
    public boolean retryEnabled;

    /**
     * Returns diskCache if it is set, otherwise the result of LoggerFactory.create; that fallback
     * is not stored in the field.
     */
    public Logger2 getDiskCache() {
        if (diskCache != null) return diskCache;
        return Logger2.LoggerFactory.create();
    }

    public HandlerFactory getHandler() {
        if (logger!=null) return logger;
        // Off Android, or when the main Looper can't be obtained, no handler is built and null is
        // returned.
        Object mainLooper = AndroidLogger.isAndroidPlatform() ? getMainLooperOrNull() : null;
        return mainLooper != null ? new HandlerFactory.LooperHandler((Looper) mainLooper) : null;
    }

    public static Object getMainLooperOrNull() {
        try {
            return Looper.getMainLooper();
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    public ExecutorService executor = DEFAULT_EXECUTOR;

}
