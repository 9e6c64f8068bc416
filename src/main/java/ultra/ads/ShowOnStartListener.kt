/*
 * Animator listener that sets its view to VISIBLE in onAnimationStart, so a growing circular
 * reveal has a visible view to draw into from the first frame; the other three callbacks are
 * empty.
 */
package ultra.ads

import android.animation.Animator
import android.view.View

class ShowOnStartListener(
    val view: View
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: android.animation.Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: android.animation.Animator) {

    }

    override fun onAnimationCancel(animator: android.animation.Animator) {

    }

    override fun onAnimationRepeat(animator: android.animation.Animator) {

    }
}
