package ultra.ads

import com.UcpApplication
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Download state by id (caller themes and wallpapers). An id that was never downloaded in this
 * process counts as COMPLETED when its file is already in the download folder, else UNKNOWN.
 */
object WallpaperStats {

    private val states = ConcurrentHashMap<Long, TaskState.State>()
    private val paths = ConcurrentHashMap<Long, String>()
    private val requests = ConcurrentHashMap<Long, Int>()

    @JvmStatic
    fun getState(id: Long): TaskState.State {
        states[id]?.let { return it }
        val dir = downloadDir()
        return if (File(dir + id).exists() || File(dir + id + "_1").exists()) {
            TaskState.State.COMPLETED
        } else {
            TaskState.State.UNKNOWN
        }
    }

    /** [code] is the ordinal of a [TaskState.State]: 0 running, 1 idle. */
    @JvmStatic
    fun setState(id: Long, code: Int) {
        states[id] = TaskState.State.values()[code]
    }

    @JvmStatic
    fun setState(id: Long, state: TaskState.State) {
        states[id] = state
    }

    /** The file the last download of [id] wrote (its first file for a double wallpaper). */
    @JvmStatic
    fun getFilePath(id: Long): String {
        return paths[id] ?: (downloadDir() + id)
    }

    @JvmStatic
    fun setFilePath(id: Long, path: String) {
        paths[id] = path
    }

    private fun downloadDir(): String =
        (BaseApplication.getInstance() as UcpApplication).appManager.downloadDir()

    /** Counts the download requests of an id. */
    @JvmStatic
    fun record(id: Long, count: Int, started: Boolean) {
        if (started) report(id, count)
    }

    @JvmStatic
    fun report(id: Long, count: Int) {
        requests[id] = (requests[id] ?: 0) + count
    }
}
