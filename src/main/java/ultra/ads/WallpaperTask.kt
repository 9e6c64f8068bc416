package ultra.ads

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * Loads the wallpaper lists into the module's cache; the cache's job completes when that load
 * ends, normally or not.
 */
class WallpaperTask(private val module: WallpaperModule) : CorTaskSign("wallpaper_task") {

    private var job: CompletableJob = Job()

    override fun execute() {
        job = Job()
        module.getCache().setJob(job)
        super.execute()
    }

    override fun doWork() {
        val current = job
        try {
            module.loadWallpapers()
            current.complete()
        } catch (e: Exception) {
            current.completeExceptionally(e)
            throw e
        }
    }
}
