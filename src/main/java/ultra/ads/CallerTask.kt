package ultra.ads

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * Loads the caller-theme list into the module's cache. [getJob] completes when that load ends,
 * normally or not.
 */
class CallerTask(private val module: CallerModule) : CorTaskSign("caller_task") {

    private var job: CompletableJob = Job()

    fun getJob(): Job = job

    override fun execute() {
        job = Job()
        super.execute()
    }

    override fun doWork() {
        val current = job
        try {
            module.loadThemes()
            current.complete()
        } catch (e: Exception) {
            current.completeExceptionally(e)
            throw e
        }
    }
}
