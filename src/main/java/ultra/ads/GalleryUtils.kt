package ultra.ads

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import java.io.File

/** Downloaded wallpapers: their state, and saving one into the device's gallery. */
object GalleryUtils {

    @JvmStatic
    fun isDownloaded(id: Long): Boolean = WallpaperStats.getState(id) == TaskState.State.COMPLETED

    @JvmStatic
    fun exists(id: Long): Boolean = isDownloaded(id)

    /** Inserts a copy of [file] into MediaStore's images under [name]; a null file saves nothing. */
    @JvmStatic
    fun saveToGallery(context: Context, name: String, file: File?) {
        if (file == null || !file.exists()) return
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
    }
}
