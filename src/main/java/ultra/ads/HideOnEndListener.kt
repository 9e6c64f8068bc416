/*
 * Animator listener that sets its view to GONE in onAnimationEnd, so a shrinking circular reveal
 * ends by taking the view out of layout; the other three callbacks are empty.
 */
package ultra.ads

import android.view.View

class HideOnEndListener(
    val view: View
) : android.animation.Animator.AnimatorListener {

    override fun onAnimationStart(animator: android.animation.Animator) {

    }

    override fun onAnimationEnd(animator: android.animation.Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: android.animation.Animator) {

    }

    override fun onAnimationRepeat(animator: android.animation.Animator) {

    }
}
