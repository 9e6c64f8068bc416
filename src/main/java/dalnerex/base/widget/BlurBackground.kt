package dalnerex.base.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Shows a blurred copy of a target view (the screen behind a blurred dialog): the target is drawn
 * at 1/8 size when set, and drawn back at full size with bitmap filtering.
 */
class BlurBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var snapshot: Bitmap? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    fun setTargetView(target: View?) {
        snapshot = null
        if (target != null && target.width > 0 && target.height > 0) {
            val bitmap = Bitmap.createBitmap(
                maxOf(1, target.width / SCALE), maxOf(1, target.height / SCALE), Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.scale(1f / SCALE, 1f / SCALE)
            target.draw(canvas)
            snapshot = bitmap
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = snapshot ?: return
        canvas.drawBitmap(bitmap, null, Rect(0, 0, width, height), paint)
    }

    private companion object {
        const val SCALE = 8
    }
}
