package ultra.ads

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Job

/**
 * Runs a block on the main thread once a background job has ended. A null job has nothing to wait
 * for, so the block runs at once.
 */
object ThreadUtil {

    /** The block runs only if the job completed normally (not failed or cancelled). */
    @JvmStatic
    fun onCompleted(job: Job?, block: () -> Unit) {
        if (job == null) {
            Handler(Looper.getMainLooper()).post(block)
            return
        }
        job.invokeOnCompletion { cause ->
            if (cause == null) {
                Handler(Looper.getMainLooper()).post(block)
            }
        }
    }

    /** The block runs however the job ended. */
    @JvmStatic
    fun onFinished(job: Job?, block: () -> Unit) {
        if (job == null) {
            Handler(Looper.getMainLooper()).post(block)
            return
        }
        job.invokeOnCompletion {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
