package ultra.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A background task that tells the screens about itself: [execute] posts the task on the message
 * bus under the key [KEY_START] when it starts (status 2, screens get onTaskStart) and under
 * [KEY_END] when it ends (status 0 on success, 1 on failure, screens get onTaskComplete). Subclasses do their work in [doWork], on a
 * background thread; it may set [status] to 1 itself.
 */
open class CorTaskSign(val name: String = "") {
    var taskId: Int = 0
    // -1 created, 2 running, 0 complete, 1 failed
    var status: Int = -1
    var message: String = ""

    open fun execute() {
        status = 2
        MessageBus.post(this, KEY_START)
        CoroutineScopes.defaultScope().launch(Dispatchers.IO) {
            try {
                doWork()
                if (status == 2) {
                    status = 0
                }
            } catch (e: Exception) {
                message = e.toString()
                status = 1
            }
            MessageBus.post(this@CorTaskSign, KEY_END)
        }
    }

    @Throws(Exception::class)
    protected open fun doWork() {
    }

    companion object {
        const val KEY_START = "task_start"
        const val KEY_END = "task_end"
    }
}
