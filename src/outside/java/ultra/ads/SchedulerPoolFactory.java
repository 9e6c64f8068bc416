/*
 * Keeps scheduled thread pools free of cancelled tasks. Executors made by newSchedulerExecutor are
 * registered in PURGE_MAP, and one shared purge executor, started during class initialization,
 * runs PurgePeriodicTask every PURGE_PERIOD_SECONDS. Each run purges every live pool and drops the
 * shut-down ones. Both settings come from system properties read once in the static block; when
 * purging is disabled, no executor is registered and no purge thread starts.
 */
package ultra.ads;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerPoolFactory {

    /**
     * Read from rx2.purge-enabled. It is true when the property is missing or cannot be read, and
     * any value other than the exact string true disables it.
     */
    public static final boolean PURGE_ENABLED;

    /**
     * Read from rx2.purge-period-seconds, defaulting to 1 when the property is missing or not
     * numeric.
     */
    public static final int PURGE_PERIOD_SECONDS;

    public static final AtomicReference<ScheduledExecutorService> PURGE_EXECUTOR = new AtomicReference<ScheduledExecutorService>();

    /**
     * Used as a concurrent set: only the keys matter, and each value is the same executor as its
     * key.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> PURGE_MAP = new ConcurrentHashMap<ScheduledThreadPoolExecutor, Object>();

    static {
        Function<String, String> propertyLookup = new SystemPropertyLookup();

        boolean seconds = getBooleanProperty(true, "rx2.purge-enabled", true, true, propertyLookup);
        PURGE_ENABLED = seconds;

        // When purging is disabled the property is not read and the period falls back to 1.
        PURGE_PERIOD_SECONDS = getIntProperty(seconds, "rx2.purge-period-seconds", 1, 1, propertyLookup);

        initPurge();
    }

    public static ScheduledExecutorService newSchedulerExecutor(ThreadFactory threadFactory) {
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, threadFactory);
        registerExecutor(PURGE_ENABLED, exec);
        return exec;
    }

    /**
     * When jdkPropIsValid, the looked-up value is compared with "true", so "yes" gives false; a
     * missing value or a throwing lookup gives defaultValue. Otherwise tryingToPurge is returned.
     */
    public static boolean getBooleanProperty(boolean jdkPropIsValid, String key, boolean defaultValue, boolean tryingToPurge, Function<String, String> propertyLookup) {
        if (jdkPropIsValid) {
            String value;
            try {
                value = propertyLookup.apply(key);
                if (value == null) {
                    return defaultValue;
                }
                return "true".equals(value);
            } catch (Throwable ex) {
                return defaultValue;
            }
        }

        return tryingToPurge;
    }

    public static int getIntProperty(boolean jdkPropIsValid, String key, int defaultValue, int tryingToPurge, Function<String, String> propertyLookup) {
        if (jdkPropIsValid) {
            String value;
            try {
                value = propertyLookup.apply(key);
                if (value == null) {
                    return defaultValue;
                }
                // A value such as "5s" throws NumberFormatException, which the catch below turns
                // into the default.
                return Integer.parseInt(value);
            } catch (Throwable ex) {
                return defaultValue;
            }
        }

        return tryingToPurge;
    }

    public static void initPurge() {
        startPurge(PURGE_ENABLED);
    }
    public static void registerExecutor(boolean jdkPropIsValid, final ScheduledExecutorService exec) {
        // Only ScheduledThreadPoolExecutor offers purge, so other executor types are not tracked.
        if (jdkPropIsValid && exec instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor)exec;
            PURGE_MAP.put(e, exec);
        }
    }

    public static void startPurge(boolean jdkPropIsValid) {
        if (jdkPropIsValid) {
            // try to reuse the existing one
            ScheduledExecutorService e = PURGE_EXECUTOR.get();
            // Loops until some executor is stored. A thread that loses the compareAndSet race
            // shuts its own executor down and adopts the winner's, so only the winner schedules a
            // purge task.
            while (e == null) {
                // lazy create an executor
                e = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                // only one creation can set that atomic reference to non-null
                if (PURGE_EXECUTOR.compareAndSet(null, e)) {
                    PurgePeriodicTask task = new PurgePeriodicTask();

                    // The first run comes after one period and then one every period; with the
                    // default of 1 second, the purge runs once per second.
                    e.scheduleAtFixedRate(task, PURGE_PERIOD_SECONDS, PURGE_PERIOD_SECONDS, TimeUnit.SECONDS);

                    break;
                }
                // another one was set first: drop ours and read it again
                e.shutdownNow();
                e = PURGE_EXECUTOR.get();
            }
        }
    }
    public static final class SystemPropertyLookup implements Function<String, String> {
        @Override
        public String apply(String key) {
            return System.getProperty(key);
        }
    }

    public static final class PurgePeriodicTask implements Runnable {

        @Override
        public void run() {
            // Iterates over a snapshot of the keys, so executors registered during a pass wait
            // until the next run.
            for (ScheduledThreadPoolExecutor exec : new ArrayList<ScheduledThreadPoolExecutor>(PURGE_MAP.keySet())) {
                // Shut-down pools are removed here instead of purged, and this is the only place
                // entries leave the map.
                if (exec.isShutdown()) {
                    PURGE_MAP.remove(exec);
                } else {
                    // Purges the cancelled tasks.
                    exec.purge();
                }
            }
        }
    }
}
