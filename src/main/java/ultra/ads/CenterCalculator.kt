package ultra.ads

import android.view.View
import androidx.recyclerview.widget.OrientationHelper

/** Where a child's centre and the list's centre lie, for [CenterSnapHelper]. */
interface CenterCalculator {
    fun getCenter(targetView: View, helper: OrientationHelper): Int
    fun getContainerCenter(helper: OrientationHelper): Int
}
