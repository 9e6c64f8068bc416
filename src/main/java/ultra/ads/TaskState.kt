package ultra.ads

/** Download state of an item (theme or wallpaper), kept by id in [WallpaperStats]. */
class TaskState {
    /** The order gives the codes of [WallpaperStats.setState]: 0 running, 1 idle. */
    enum class State { RUNNING, IDLE, COMPLETED, UNKNOWN }
}
