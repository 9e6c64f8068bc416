package ultra.ads

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the row nearest the list's centre to the centre, moves at most [maxFlingItems] rows per
 * fling at [millisPerInch], and tells the listener each newly snapped position.
 */
class CenterSnapHelper(
    private val alignment: Alignment,
    private val maxFlingItems: Int,
    private val millisPerInch: Float
) : LinearSnapHelper() {

    private val calculator: CenterCalculator = CenterPositionCalculator()
    private var listener: TabSelectListener? = null
    private var recyclerView: RecyclerView? = null
    private var snappedPosition = RecyclerView.NO_POSITION

    fun setOnSnapListener(listener: TabSelectListener) {
        this.listener = listener
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val layoutManager = rv.layoutManager ?: return
                val view = findSnapView(layoutManager) ?: return
                val position = layoutManager.getPosition(view)
                if (position != snappedPosition) {
                    snappedPosition = position
                    listener?.onPositionSelected(position)
                }
            }
        })
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance(targetView, OrientationHelper.createHorizontalHelper(layoutManager))
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distance(targetView, OrientationHelper.createVerticalHelper(layoutManager))
        }
        return out
    }

    private fun distance(targetView: View, helper: OrientationHelper): Int =
        calculator.getCenter(targetView, helper) - calculator.getContainerCenter(helper)

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        val current = findSnapView(layoutManager)?.let { layoutManager.getPosition(it) }
        if (target == RecyclerView.NO_POSITION || current == null) return target
        return target.coerceIn(current - maxFlingItems, current + maxFlingItems)
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        val rv = recyclerView ?: return null
        if (layoutManager !is LinearLayoutManager) return super.createScroller(layoutManager)
        return object : LinearSmoothScroller(rv.context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                val distances = calculateDistanceToFinalSnap(layoutManager, targetView)
                val dx = distances[0]
                val dy = distances[1]
                val time = calculateTimeForDeceleration(maxOf(Math.abs(dx), Math.abs(dy)))
                if (time > 0) action.update(dx, dy, time, mDecelerateInterpolator)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisPerInch / displayMetrics.densityDpi
        }
    }
}
