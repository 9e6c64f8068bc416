package ultra.ads

import com.UcpApplication
import java.io.File
import java.net.URL

/**
 * The "wallpaper_module": loads the wallpaper list from the content server ([WallpaperTask]) into
 * [getCache], downloads themes' media and wallpapers' images ([download]), and keeps which double
 * wallpaper is applied.
 */
class WallpaperModule(app: BaseApplication, key: String) : BaseAdModule(app, key) {

    private val cache = WallpaperCache()
    private val loadTask = WallpaperTask(this)
    private val listeners = ArrayList<Callback<Any>>()
    private val appliedRecord = AppliedRecord()

    /** The download started last. */
    var currentTask = DownloadTask(0, emptyList(), null)
        private set

    var selectedId = 0L
        private set

    fun getCache(): WallpaperCache = cache

    fun repository(): WallpaperCache = cache

    fun appliedRecord(): AppliedRecord = appliedRecord

    /** Registers a listener of the wallpaper lists and starts loading them. */
    fun addListener(listener: Callback<Any>) {
        listeners.add(listener)
        loadTask.execute()
    }

    fun removeListener(listener: Callback<Any>) {
        listeners.remove(listener)
    }

    /** Reads the list from `<server>/wallpapers.json` into the cache; run by [WallpaperTask]. */
    fun loadWallpapers() {
        val url = (app as UcpApplication).getServerUrl() + "/" + LIST_PATH
        val parser = WallpaperListParser()
        parser.parseWallpapers(URL(url).readText())
        cache.setWallpapers(parser.wallpapers)
        for (listener in ArrayList(listeners)) {
            listener.onResult(cache)
        }
    }

    fun select(id: Long) {
        selectedId = id
    }

    /**
     * Downloads the media of a caller theme or the image(s) of a wallpaper into the app's download
     * folder, unless that id is already downloading. A double wallpaper gives `<id>_1` (home) and
     * `<id>_2` (lock), anything else `<id>`.
     */
    fun download(id: Long, callback: Callback<Any>?) {
        if (WallpaperStats.getState(id) == TaskState.State.RUNNING) {
            return
        }
        val dir = (app as UcpApplication).appManager.downloadDir()
        val files = ArrayList<Pair<String, File>>()
        val wallpaper = cache.find(id)
        if (wallpaper != null) {
            if (wallpaper.isDouble) {
                files.add(Pair(wallpaper.homeImage, File(dir + id + "_1")))
                files.add(Pair(wallpaper.lockImage, File(dir + id + "_2")))
            } else {
                files.add(Pair(wallpaper.url, File(dir + id)))
            }
        } else {
            val theme = (app as UcpApplication).callerModule.themeRepository.findResTheme(id)
            if (theme != null) {
                files.add(Pair(theme.downloadUrl, File(dir + id)))
            }
        }
        val task = DownloadTask(id, files, callback)
        currentTask = task
        task.execute()
    }

    /** The applied double wallpaper. */
    class AppliedRecord {
        fun appliedId(): Long = Prefs.get(KEY_APPLIED, 0L)

        fun setApplied(id: Long) {
            Prefs.put(KEY_APPLIED, id)
        }
    }

    companion object {
        /** The wallpaper list on the content server, in the form WallpaperListParser reads. */
        const val LIST_PATH = "wallpapers.json"
        const val KEY_APPLIED = "APPLIED_WALLPAPER_ID"
    }
}
