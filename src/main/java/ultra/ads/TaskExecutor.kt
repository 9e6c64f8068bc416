package ultra.ads

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Runs a task (the screens hear of it through onTaskStart/onTaskComplete) and gives its end to a
 * callback: onResult(task) on success, onError(message) on failure.
 */
class TaskExecutor(private val task: CorTaskSign, private val callback: Callback<Any>) {

    fun execute(param: Any?) {
        val scope = MainScope()
        MessageBus.listen(scope) { key, event ->
            if (event === task && key == CorTaskSign.KEY_END) {
                if (task.status == 0) callback.onResult(task) else callback.onError(task.message)
                scope.cancel()
            }
        }
        task.execute()
    }
}
