package ultra.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task's doInBackground on a worker thread, then onSuccess (or onError) on the main thread.
 */
public class AsyncTasks {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class Task<T> {
        public abstract T doInBackground() throws Exception;

        public abstract void onSuccess(@Nullable T result);

        public abstract void onError(Throwable t);
    }

    public static <T> void execute(final Task<T> task) {
        EXECUTOR.execute(() -> {
            try {
                final T result = task.doInBackground();
                MAIN.post(() -> task.onSuccess(result));
            } catch (final Exception e) {
                MAIN.post(() -> task.onError(e));
            }
        });
    }
}
