/*
 * Finds centers along one RecyclerView axis in pixels, for a child view and for its container.
 */
package ultra.ads

import android.view.View
import androidx.recyclerview.widget.OrientationHelper

class CenterPositionCalculator : CenterCalculator {

    override fun getCenter(targetView: View, helper: OrientationHelper): Int {
        // A decorated start of 100 and a size of 51 give 125, because integer division drops the
        // half.
        return helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2
    }


    override fun getContainerCenter(helper: OrientationHelper): Int {
        return helper.startAfterPadding + helper.totalSpace / 2
    }
}
