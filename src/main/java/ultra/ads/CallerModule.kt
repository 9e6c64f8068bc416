package ultra.ads

import com.eltaria.bean.CallerTheme
import java.io.File

/**
 * The "caller_module": loads the caller-theme list ([getLoadTask]) into [getCache], and holds the
 * theme repository (saved DIY themes and the saved theme list) and the ringtone player.
 */
class CallerModule(app: BaseApplication, key: String) : BaseAdModule(app, key) {

    private val cache = CallerCache()
    private val loadTask = CallerTask(this)
    private val listeners = ArrayList<Callback<Any>>()

    val themeRepository = CallerThemeRepository(app)

    val ringtonePlayer = RingtonePlayer()

    private var flash: FlashController? = null

    /** The LED flash of incoming calls (the torch through Camera2Controller). */
    fun flashController(): FlashController = flash ?: FlashController(app).also { flash = it }

    fun getCache(): CallerCache = cache

    fun getLoadTask(): CallerTask = loadTask

    /** Registers a listener of the theme list and starts loading it. */
    fun addListener(listener: Callback<Any>) {
        listeners.add(listener)
        loadTask.execute()
    }

    fun removeListener(listener: Callback<Any>) {
        listeners.remove(listener)
    }

    /** Reads the theme list, orders it and keeps it in the cache; run by [CallerTask]. */
    fun loadThemes() {
        val json = app.assets.open(THEME_LIST_ASSET).bufferedReader().use { it.readText() }
        val themes = BaseBean.listFromJson(json, CallerTheme::class.java)
        themeRepository.saveResList(themes)
        if (!ThemeSorter.sortCallerThemes(themes)) {
            cache.setThemes(themes)
        }
        for (listener in ArrayList(listeners)) {
            listener.onResult(cache.getThemes())
        }
    }

    /**
     * Copies a picked image or video into the app's files and saves it as a DIY theme, as a task
     * that screens see end in onTaskComplete; the callback gets the new theme, or the error.
     */
    fun importTheme(file: ImportedFile, callback: Callback<Any>) {
        object : CorTaskSign("import_theme") {
            override fun doWork() {
                try {
                    callback.onResult(saveImportedTheme(file))
                } catch (e: Exception) {
                    status = 1
                    callback.onError(e.toString())
                }
            }
        }.execute()
    }

    private fun saveImportedTheme(file: ImportedFile): CallerTheme {
        val saved = themeRepository.themes
        var id = CUSTOM_THEME_FIRST_ID
        for (theme in saved) {
            if (theme.id >= id) id = theme.id + 1
        }
        val dir = File(app.filesDir, "custom")
        dir.mkdirs()
        // A new name per import: an id freed by a delete comes back, and a reused path would
        // show the image cached for the deleted theme.
        val target = File(dir, "$id-${System.currentTimeMillis()}")
        app.contentResolver.openInputStream(file.uri)!!.use { input ->
            target.outputStream().use { input.copyTo(it) }
        }
        val kind = if (file.type.startsWith("image")) CallerTheme.RES_TYPE_IMAGE else CallerTheme.RES_TYPE_VIDEO
        val theme = CallerTheme()
        theme.id = id
        theme.name = file.name
        theme.mediaType = kind
        theme.mediaPath = target.absolutePath
        theme.preImageUrl = target.absolutePath
        theme.resType = kind
        theme.fromType = file.source
        theme.type = CallerTheme.TYPE_FREE
        theme.isLock = false
        theme.isDownloaded = true
        saved.add(theme)
        Prefs.put("SAVE_LOCAL_THEME_LIST", BaseBean.toJson(saved))
        return theme
    }

    companion object {
        /** The caller-theme list shipped with the app: a JSON list of CallerTheme entries. */
        const val THEME_LIST_ASSET = "caller_themes.json"

        /** DIY themes take ids from here up. */
        const val CUSTOM_THEME_FIRST_ID = 1000000L
    }
}
