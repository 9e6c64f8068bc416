package ultra.ads

import android.content.Context
import android.graphics.Bitmap

object WallpaperUtils {

    @JvmStatic
    fun getScreenSize(context: Context): ScreenSize {
        val metrics = context.resources.displayMetrics
        return ScreenSize(metrics.widthPixels, metrics.heightPixels)
    }

    /** Scales the bitmap to the screen size. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, size: ScreenSize): Bitmap =
        Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
}
