package ultra.ads

import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView

/**
 * Lets a list shown at the bottom of a [CorDialog] be dragged taller: the content starts
 * [listOffset] px high, a drag up grows it to at most the screen height, and a drag down (with
 * the list scrolled to its top) shrinks it back.
 */
object ListDragHelper {

    fun createTouchListener(
        context: Activity, listView: AbsListView, contentView: ViewGroup,
        gravity: Int, screenHeight: Int, listOffset: Int
    ): View.OnTouchListener {
        val params = contentView.layoutParams
        params.height = listOffset
        contentView.layoutParams = params
        return object : View.OnTouchListener {
            private var lastY = -1f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (gravity != Gravity.BOTTOM) {
                    return false
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> lastY = event.rawY
                    MotionEvent.ACTION_MOVE -> {
                        if (lastY < 0) lastY = event.rawY
                        val dy = lastY - event.rawY
                        lastY = event.rawY
                        val atTop = listView.firstVisiblePosition == 0 && (listView.getChildAt(0)?.top ?: 0) >= 0
                        val height = contentView.height
                        if ((dy > 0 && height < screenHeight) || (dy < 0 && atTop && height > listOffset)) {
                            params.height = (height + dy).toInt().coerceIn(listOffset, screenHeight)
                            contentView.layoutParams = params
                            return true
                        }
                    }
                    else -> lastY = -1f
                }
                return false
            }
        }
    }
}
