package ultra.ads

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs a task's doInBackground on a worker thread and its onPostExecute on the main thread. */
object TaskRunner {

    private val executor = Executors.newSingleThreadExecutor()
    private val handler = Handler(Looper.getMainLooper())

    abstract class Task<T> {
        abstract fun doInBackground(): T
        open fun onPostExecute(result: T?) {}
    }

    @JvmStatic
    fun <T> execute(task: Task<T>) {
        executor.execute {
            val result: T? = try {
                task.doInBackground()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            handler.post { task.onPostExecute(result) }
        }
    }
}
