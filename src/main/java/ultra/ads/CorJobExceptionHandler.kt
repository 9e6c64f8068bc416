package ultra.ads

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel

/**
 * A class representing a custom coroutine exception handler within the `CorJob` context.
 *
 * This handler is responsible for logging the exception details and marking the `CorJob` as failed.
 */
class CorJobExceptionHandler(private val job: CorJob<*>) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Handles an exception that occurs within the context of the `CorJob`.
     *
     * @param context The [CoroutineContext] in which the exception occurred.
     * @param exception The [Throwable] exception that was thrown during the job execution.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // Marks the job failed, then cancels its whole scope so sibling coroutines stop and no
        // further work can be launched on it.
        job.markFailed()
        job.job.cancel()
        AdLogger.logError("CorJob", "-->error<--")
    }
}
