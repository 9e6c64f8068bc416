/*
 * Keeps a running total of how long the app has run, stored through TimeStrategy. Each call to
 * computeRunTime adds the time since the last stored elapsedRealtime reading to the stored total
 * and saves the new reading. start must run once first: it gives TimeStrategy the application
 * context, then posts onTimerFired to the main looper, and onTimerFired reschedules itself every
 * hour. getElapsedTime runs the same computation, so reading the value also moves the stored total
 * forward.
 */
package ultra.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A singleton that accumulates the application's running time.
 */
public class AppRunTimer {
    public final List<Object> listeners = new LinkedList<>();
    public static AppRunTimer sOurInstance = null;
    public boolean started = false;
    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean debug;

    public AppRunTimer() {
        new ArrayList<>();
    }

    public static AppRunTimer getInstance() {
        if (sOurInstance == null) {
            synchronized (AppRunTimer.class) {
                if (sOurInstance == null) {
                    sOurInstance = new AppRunTimer();
                }
            }
        }
        return sOurInstance;
    }

    public long getElapsedTime() {
        return computeRunTime();
    }

    /**
     * Synchronized so that two callers cannot both read the same last timestamp and add the same
     * interval twice.
     */
    public final synchronized long computeRunTime() {
        long currentTime = SystemClock.elapsedRealtime();
        long lastSysElapsedTime = TimeStrategy.getLastSysElapsedTime();
        TimeStrategy.setLastSysElapsedTime(currentTime);
        // The first reading (stored value 0) adds nothing. A reading below the stored one, as when
        // elapsedRealtime restarts after boot, adds the whole current value. For example, last
        // 5000 and current 8000 adds 3000, while last 9000 and current 2000 adds 2000.
        long delta = lastSysElapsedTime == 0 ? 0 : (currentTime >= lastSysElapsedTime ? (currentTime - lastSysElapsedTime) : currentTime);
        long appRunTime = TimeStrategy.getAppUsedTime() + delta;
        TimeStrategy.setAppUsedTime(appRunTime);
        return appRunTime;
    }

    public final void onTimerFired() {
        if (debug) {
            String format = "AppRunTimeCallback mListeners size()" + listeners.size();
        }
        long runTime = computeRunTime();
        if (debug) {
            String format = "current time=" + runTime;
        }

        // Runs again every hour.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimerFired();
            }
        }, 60 * 60 * 1000);
    }

    /**
     * Only the first call has any effect; a later call keeps the earlier context and debug flag.
     */
    public void start(Context context, boolean debug) {
        if (started) {
            return;
        }
        started = true;
        this.debug = debug;
        this.context = context.getApplicationContext();
        TimeStrategy.init(this.context);
        handler.post(new Runnable() {
            @Override
            public void run() {
                onTimerFired();
            }
        });
    }
}
