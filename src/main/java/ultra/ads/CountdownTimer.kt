package ultra.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts [count] down to 0, one step each [intervalMs]: [onTick] gets count, ..., 1, 0, then
 * [onFinish] runs.
 */
class CountdownTimer private constructor(
    private val count: Int,
    private val intervalMs: Long,
    private val onTick: (Int) -> Unit,
    private val onFinish: () -> Unit,
    private val scope: CoroutineScope,
) {
    private var job: Job? = null

    fun start() {
        job = scope.launch {
            for (remaining in count downTo 0) {
                onTick(remaining)
                if (remaining > 0) delay(intervalMs)
            }
            onFinish()
        }
    }

    fun cancel() {
        job?.cancel()
    }

    companion object {
        @JvmStatic
        fun create(
            count: Int,
            intervalMs: Long,
            onTick: (Int) -> Unit,
            onFinish: () -> Unit,
            scope: CoroutineScope,
        ): CountdownTimer = CountdownTimer(count, intervalMs, onTick, onFinish, scope)
    }
}
