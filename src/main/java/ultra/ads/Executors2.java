package ultra.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * A helper class for retrieving shared {@link Executor}s.
 */
public final class Executors2 {

    /**
     * Posts commands to the main thread.
     **/
    public static final Executor mainThreadExecutor = new Executor() {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // post always queues, so the command runs later even when execute is called on the
            // main thread. The boolean result is ignored, so commands posted after the looper
            // quits are dropped.
            handler.post(command);
        }
    };
    /**
     * Runs commands directly.
     **/
    public static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // Runs on the caller's thread before execute returns; exceptions reach the caller.
            command.run();
        }
    };


    /**
     * Returns an {@link Executor} that will run in the directly in the calling thread.
     *
     * @see Runnable#run()
     */
    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    /**
     * Returns an {@link Executor} that will run all operations on the main application thread using the
     * a {@link Handler} with the {@link Looper} from
     * {@link Looper#getMainLooper()} as Looper.
     */
    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }
}
