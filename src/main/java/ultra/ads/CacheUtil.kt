package ultra.ads

/**
 * Empties the app's cache directory (the files under Context.getCacheDir()); the directory itself
 * stays.
 */
object CacheUtil {

    @JvmStatic
    fun clear() {
        BaseApplication.getInstance().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
