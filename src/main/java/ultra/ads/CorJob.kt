/*
 * Runs doWork on the IO dispatcher and handles its LoadResult on the main thread, tracking
 * progress in corJobSign.status: -1 after construction, 2 once execute starts, 1 after a failure.
 * A result status of 0 goes to onComplete and cancels the scope, 1 calls markFailed, and any other
 * status is ignored; exceptions reach CorJobExceptionHandler.
 */
package ultra.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A coroutine job utility.
 */
abstract class CorJob<Param>(
    val corJobSign: LoadResult,
    val onComplete: (LoadResult) -> Unit
) {

    /**
     * Once cancelled, after a success or an exception, later execute calls start coroutines that
     * are cancelled before doWork runs.
     */
    var job: CoroutineScope = MainScope()
    init {
        corJobSign.status = -1
    }
    abstract fun doWork(param: Param): LoadResult

    open fun onStart() {

    }

    open fun markFailed() {
        corJobSign.status = 1
    }

    fun execute(param: Param) {
        corJobSign.status = 2
        onStart()
        job.launch(Dispatchers.IO + CorJobExceptionHandler(this)) {
            val deferredResult = async {
                doWork(param)
            }
            withContext(Dispatchers.Main) {
                when (deferredResult.await().status) {
                    0 -> {
                        onComplete(deferredResult.await())
                        job.cancel()
                    }
                    1 -> {
                        markFailed()
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }

    }

    companion object
}
