package ultra.ads

import android.net.Uri
import java.io.File

/**
 * The app's download folder: theme media and wallpapers are stored under [downloadDir] as
 * `<prefix><id>` (theme video/image), `<prefix><id>_1`, `<prefix><id>_2` (double wallpapers and
 * 3d layers).
 */
class AppManager {

    private val root: File by lazy {
        val dir = File(BaseApplication.getInstance().filesDir, "download")
        dir.mkdirs()
        dir
    }

    fun downloadDir(): String = root.absolutePath + File.separator

    val resourcePrefix: String
        get() = downloadDir()

    val resourcePath: String
        get() = downloadDir()

    val baseDirectory: String
        get() = downloadDir()

    val rootPath: String
        get() = downloadDir()

    fun isDownloaded(id: Long): Boolean = WallpaperStats.getState(id) == TaskState.State.COMPLETED

    fun ringtoneUri(id: Long): Uri? {
        val file = File(downloadDir() + id)
        return if (file.exists()) Uri.fromFile(file) else null
    }

    fun getThemeUri(id: Long): Uri? = ringtoneUri(id)
}
