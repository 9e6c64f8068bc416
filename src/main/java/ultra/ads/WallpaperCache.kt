package ultra.ads

import kotlinx.coroutines.Job

/**
 * The wallpaper lists of [WallpaperModule]: single wallpapers ([simpleWpList], page 0) and double
 * ones ([getTabList], page 2); [getJob] is the load of the current [WallpaperTask].
 */
class WallpaperCache {

    @Volatile
    var simpleWpList: List<Wallpaper> = emptyList()
        private set

    @Volatile
    private var tabList: List<Wallpaper> = emptyList()

    private var job: Job? = null

    /** The viewed positions of each tab; tab 0 is the double list. */
    private val positions = HashMap<Int, ArrayList<Int>>().apply { put(0, ArrayList()) }

    fun getTabList(): List<Wallpaper> = tabList

    fun getJob(): Job? = job

    fun setJob(job: Job) {
        this.job = job
    }

    fun setWallpapers(wallpapers: List<Wallpaper>) {
        simpleWpList = wallpapers.filter { it.isHd }
        tabList = wallpapers.filter { it.isDouble }
    }

    fun find(id: Long): Wallpaper? =
        simpleWpList.firstOrNull { it.id == id } ?: tabList.firstOrNull { it.id == id }

    fun positions(): HashMap<Int, ArrayList<Int>> = positions
}
