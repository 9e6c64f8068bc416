package ultra.ads

import android.content.res.Resources

/** A screen size in pixels; [width]/[height] of the companion give the device's screen. */
class ScreenSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun width(): Int = Resources.getSystem().displayMetrics.widthPixels

        @JvmStatic
        fun height(): Int = Resources.getSystem().displayMetrics.heightPixels
    }
}
