/*
 * A logging interface with a nested factory. The factory picks an Android logger when Android
 * logging is available and a main Looper can be obtained, and otherwise picks a logger that prints
 * to standard output.
 */
package ultra.ads;

import android.os.Looper;

import java.util.logging.Level;

public interface Logger2 {
    void log(Level level, String msg);

    void logWithError(Level level, String msg, Throwable th);

    class LoggerFactory {
        public static Logger2 create() {
            return !AndroidLogger.isLogAvailable() || getMainLooperOrNull() == null ? new ConsoleLogger() : new AndroidLogger("EventBus");
        }

        public static Object getMainLooperOrNull() {
            try {
                return Looper.getMainLooper();
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    class ConsoleLogger implements Logger2 {
        @Override
        public void log(Level level, String msg) {
            System.out.println("[" + level + "] " + msg);
        }

        @Override
        public void logWithError(Level level, String msg, Throwable th) {
            System.out.println("[" + level + "] " + msg);
            // The stack trace goes to standard output next to the message, not to standard error.
            th.printStackTrace(System.out);
        }
    }
}
