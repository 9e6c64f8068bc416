/*
 * Shows a pair of call buttons (answer and refuse) whose sides, icons and looping animation depend
 * on a saved caller mode and on a dialer style passed in the fragment arguments. Once the view
 * exists, updateButtonIcons picks the icons and growButtons scales both buttons in. When the right
 * button's grow ends, the style's endless animation starts, and its sets are kept in animators.
 * markClosing only raises the closing flag. On the next repeat of the listened loop, all tracked
 * loops are ended and the buttons shrink; once the right shrink ends, updateButtonIcons runs
 * again, so the cycle restarts with fresh icons and clears the flag.
 */
package ultra.ads

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.applovin.sdk.R

class CallAnswerFragment : Fragment() {
    /**
     * Set in onViewCreated. growButtons, shrinkButtons and updateButtonIcons all read it, so none
     * of them may run before that.
     */
    private lateinit var rootView: View
    /**
     * Raised by markClosing, checked on each loop repeat, and cleared when a grow finishes.
     */
    private var closing: Boolean = false
    /**
     * Looping AnimatorSets currently running. cancelAnimations ends them and empties the list.
     */
    private val animators: ArrayList<Animator> = ArrayList<Animator>()
    /**
     * 0 gives a spin with normal icons, 1 a pulse with classic icons, and 3 a bounce with Lottie
     * emoji. Any other value sets no icons and starts no loop, though the buttons still grow.
     */
    private var dialerStyle: Int = 0
    private var layoutResId: Int = 0

    /**
     * Both values come from the fragment arguments. The !! throws if the fragment was created
     * without arguments, and a missing key reads as 0.
     */
    private fun readArguments() {
        this.layoutResId = this.arguments!!.getInt("EXTRA_LAYOUT_RES_ID")
        this.dialerStyle = this.arguments!!.getInt("EXTRA_DIALER_STYLE")
    }

    private fun setupView(view: View) {
        // updateButtonIcons ends by growing both buttons from scale 0; the grow's end starts the
        // style animation.
        this.updateButtonIcons()
    }

    /**
     * Style 1: pulses the answer button to 115% and back every 700 ms. Caller mode 1 puts the
     * answer button on the right view; any other mode puts it on the left.
     */
    private fun playScaleAnimation(view: View) {
        val callerMode = Prefs.get("CALLER_MODE", 1)
        val answerButton =
            if (callerMode == 1) view.findViewById<View>(R.id.right)!! else view.findViewById<View>(R.id.left)!!
        val animatorSet = AnimatorSet()
        val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            answerButton,
            "scaleX",
            *floatArrayOf(1.0f, 1.15f, 1.0f)
        )
        val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            answerButton,
            "scaleY",
            *floatArrayOf(1.0f, 1.15f, 1.0f)
        )
        // -1 is ValueAnimator.INFINITE, so the loop stops only through cancelAnimations or
        // onDestroy.
        scaleXAnimator.setRepeatCount(-1)
        scaleYAnimator.setRepeatCount(-1)
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.setInterpolator(AccelerateDecelerateInterpolator())
        animatorSet.setDuration(700L)
        animatorSet.start()
        // A pending close takes effect in this repeat callback, within one 700 ms cycle after
        // markClosing: the loops are ended and the buttons shrink.
        scaleYAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
                if (closing) {
                    cancelAnimations()
                    shrinkButtons()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        animators.add(animatorSet)
    }

    /**
     * Style 3: the answer button rises 200 px and falls back every 700 ms. The refuse button does
     * the same 300 ms later, so the two bob out of step.
     */
    private fun playTranslateAnimation(view: View) {
        val callerMode = Prefs.get("CALLER_MODE", 1)
        val answerButton =
            if (callerMode == 1) view.findViewById<View>(R.id.right)!! else view.findViewById<View>(R.id.left)!!
        val refuseButton =
            if (callerMode == 1) view.findViewById<View>(R.id.left)!! else view.findViewById<View>(R.id.right)!!
        // Both buttons use the answer button's current offset as their base; for example, a startY
        // of 0 swings between 0 and -200.
        val startY = answerButton.translationY
        val peakY = startY - 200.0f
        val animatorSet = AnimatorSet()
        val answerAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            answerButton,
            "translationY",
            *floatArrayOf(startY, startY - 200.0f, startY)
        )
        answerAnimator.setRepeatCount(-1)
        animatorSet.playTogether(answerAnimator)
        animatorSet.setInterpolator(AccelerateDecelerateInterpolator())
        animatorSet.setDuration(700L)
        animatorSet.start()
        // Only the answer loop listens for closing. The delayed refuse loop stops because it is
        // also tracked in animators and ended by cancelAnimations.
        answerAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
                if (closing) {
                    cancelAnimations()
                    shrinkButtons()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        val delayedSet = AnimatorSet()
        val refuseAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            refuseButton,
            "translationY",
            *floatArrayOf(startY, peakY, startY)
        )
        refuseAnimator.setRepeatCount(-1)
        delayedSet.playTogether(refuseAnimator)
        delayedSet.setInterpolator(AccelerateDecelerateInterpolator())
        delayedSet.setDuration(700L)
        delayedSet.setStartDelay(300L)
        delayedSet.start()
        animators.add(animatorSet)
        animators.add(delayedSet)
    }

    /**
     * Style 0: over each 700 ms cycle, the answer button moves 30 px right and 160 px up and turns
     * 100 degrees, then returns.
     */
    private fun playSpinAnimation(view: View) {
        val callerMode = Prefs.get("CALLER_MODE", 1)
        val answerButton =
            if (callerMode == 1) view.findViewById<View>(R.id.right)!! else view.findViewById<View>(R.id.left)!!
        val startY = answerButton.translationY
        val startX = answerButton.translationX
        val peakX = startX + 30.0f
        val animatorSet = AnimatorSet()
        val translateXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            answerButton,
            "translationX",
            *floatArrayOf(startX, peakX, startX)
        )
        val translateYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            answerButton,
            "translationY",
            *floatArrayOf(startY, startY - 160.0f, startY)
        )
        val rotationAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            answerButton,
            "rotation",
            *floatArrayOf(0.0f, 100.0f, 0.0f)
        )
        translateYAnimator.setRepeatCount(-1)
        translateXAnimator.setRepeatCount(-1)
        rotationAnimator.setRepeatCount(-1)
        animatorSet.playTogether(translateYAnimator, translateXAnimator, rotationAnimator)
        animatorSet.setDuration(700L)
        animatorSet.start()
        // Closing is checked on the rotation's repeats. All three animators share the set's
        // duration, so they repeat together.
        rotationAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
                if (closing) {
                    cancelAnimations()
                    shrinkButtons()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        animators.add(animatorSet)
    }

    private fun playStyleAnimation(view: View) {
        val style = this.dialerStyle
        if (style != 0) {
            if (style != 1) {
                if (style == 3) {
                    playTranslateAnimation(view)
                    return
                }
                return
            }
            this.playScaleAnimation(view)
            return
        }
        this.playSpinAnimation(view)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Arguments must be read first, because layoutResId picks the layout to inflate.
        this.readArguments()
        // With no parent, the layout's root is not resolved against a container; the fragment
        // framework attaches the returned view.
        return layoutInflater.inflate(this.layoutResId, null as ViewGroup?)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ending the tracked loops stops further repeat callbacks, so no loop can start another
        // shrink after destruction.
        this.cancelAnimations()
        val iterator = this.animators.iterator()
        while (iterator.hasNext()) {
            iterator.next().cancel()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        this.rootView = view
        setupView(view)
    }

    /**
     * Scales both buttons from 0 to full size over 600 ms. Only the right set's end continues the
     * flow, since both sets run the same length.
     */
    private fun growButtons() {
        val rightScaleY: ObjectAnimator =
            ObjectAnimator.ofFloat(
                this.rootView.findViewById<View>(R.id.right),
                "scaleY",
                *floatArrayOf(0.0f, 1.0f)
            )
        val rightScaleX: ObjectAnimator =
            ObjectAnimator.ofFloat(
                this.rootView.findViewById<View>(R.id.right),
                "scaleX",
                *floatArrayOf(0.0f, 1.0f)
            )
        val leftScaleY: ObjectAnimator =
            ObjectAnimator.ofFloat(
                this.rootView.findViewById<View>(R.id.left),
                "scaleY",
                *floatArrayOf(0.0f, 1.0f)
            )
        val leftScaleX: ObjectAnimator =
            ObjectAnimator.ofFloat(
                this.rootView.findViewById<View>(R.id.left),
                "scaleX",
                *floatArrayOf(0.0f, 1.0f)
            )
        val rightSet = AnimatorSet()
        rightSet.playTogether(rightScaleY, rightScaleX)
        rightSet.setDuration(600L)
        rightSet.setInterpolator(AccelerateDecelerateInterpolator())
        rightSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // Clearing the flag here drops a close request raised during the grow. Only a
                // request raised while a loop runs triggers a shrink.
                closing = false
                // The grow can end after the fragment is detached; no loop is started then.
                if (!isAdded) return
                this@CallAnswerFragment.playStyleAnimation(rootView)
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        val leftSet = AnimatorSet()
        leftSet.playTogether(leftScaleY, leftScaleX)
        leftSet.setDuration(600L)
        leftSet.setInterpolator(AccelerateDecelerateInterpolator())
        rightSet.start()
        leftSet.start()
    }

    /**
     * The reverse of growButtons: scales both buttons to 0 over 600 ms. The right set's end then
     * refreshes the icons and grows the buttons back.
     */
    private fun shrinkButtons() {
        val rightScaleY: ObjectAnimator =
            ObjectAnimator.ofFloat(
                this.rootView.findViewById<View>(R.id.right),
                "scaleY",
                *floatArrayOf(1.0f, 0.0f)
            )
        val rightScaleX: ObjectAnimator =
            ObjectAnimator.ofFloat(
                this.rootView.findViewById<View>(R.id.right),
                "scaleX",
                *floatArrayOf(1.0f, 0.0f)
            )
        val leftScaleY: ObjectAnimator =
            ObjectAnimator.ofFloat(
                this.rootView.findViewById<View>(R.id.left),
                "scaleY",
                *floatArrayOf(1.0f, 0.0f)
            )
        val leftScaleX: ObjectAnimator =
            ObjectAnimator.ofFloat(
                this.rootView.findViewById<View>(R.id.left),
                "scaleX",
                *floatArrayOf(1.0f, 0.0f)
            )
        val rightSet = AnimatorSet()
        rightSet.playTogether(rightScaleY, rightScaleX)
        rightSet.setDuration(600L)
        rightSet.setInterpolator(AccelerateDecelerateInterpolator())
        rightSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                this@CallAnswerFragment.updateButtonIcons()
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        val leftSet = AnimatorSet()
        leftSet.playTogether(leftScaleY, leftScaleX)
        leftSet.setDuration(600L)
        leftSet.setInterpolator(AccelerateDecelerateInterpolator())
        rightSet.start()
        leftSet.start()
    }

    /**
     * Takes effect at the running loop's next repeat, not immediately.
     */
    fun markClosing() {
        this.closing = true
    }

    /**
     * Each set's own listeners are removed before end(). Repeat listeners sit on the child
     * animators, but end() fires no repeat.
     */
    private fun cancelAnimations() {
        val iterator = this.animators.iterator()
        while (iterator.hasNext()) {
            val animator: Animator = iterator.next()
            animator.removeAllListeners()
            // end() jumps each animator to its final keyframe, so a pulsed, raised or rotated
            // button returns to its start value (scale 1.0, the base offset, 0 degrees) before
            // shrinking.
            animator.end()
        }
        this.animators.clear()
    }

    /**
     * Chooses icons for the style and caller mode, then grows the buttons in every case. This is
     * what restarts the loop after each shrink.
     */
    private fun updateButtonIcons() {
        val callerMode: Int = Prefs.get("CALLER_MODE", 1)
        // For styles 0 and 1 the layout must hold ImageViews under these ids, and for style 3
        // LottieAnimationViews; otherwise the casts below throw.
        val leftView = rootView.findViewById<View>(R.id.left)
        val rightView = rootView.findViewById<View>(R.id.right)
        val style = this.dialerStyle
        if (style == 0) {
            // Caller mode 1 gives answer on the right and refuse on the left; mode 2 gives answer
            // on the left and refuse on the right.
            val rightIcon = if (callerMode == 1) {
                ultra.colorful.phone.themes.ringtone.R.drawable.icon_answer_normal
            } else {
                ultra.colorful.phone.themes.ringtone.R.drawable.icon_refuse_normal
            }
            val leftIcon = if (callerMode == 2) {
                ultra.colorful.phone.themes.ringtone.R.drawable.icon_answer_normal
            } else {
                ultra.colorful.phone.themes.ringtone.R.drawable.icon_refuse_normal
            }
            (leftView as ImageView).setImageResource(leftIcon)
            (rightView as ImageView).setImageResource(rightIcon)
        } else if (style == 1) {
            val rightIcon = if (callerMode == 1) {
                ultra.colorful.phone.themes.ringtone.R.drawable.icon_answer_classic
            } else {
                ultra.colorful.phone.themes.ringtone.R.drawable.icon_refuse_classic
            }
            val leftIcon = if (callerMode == 2) {
                ultra.colorful.phone.themes.ringtone.R.drawable.icon_answer_classic
            } else {
                ultra.colorful.phone.themes.ringtone.R.drawable.icon_refuse_classic
            }
            (leftView as ImageView).setImageResource(leftIcon)
            (rightView as ImageView).setImageResource(rightIcon)
        } else if (style == 3) {
            val leftLottie: LottieAnimationView = leftView as LottieAnimationView
            // Any running emoji playback is stopped before its asset is swapped, then both buttons
            // play from their new files.
            leftLottie.cancelAnimation()
            val rightLottie: LottieAnimationView = rightView as LottieAnimationView
            rightLottie.cancelAnimation()
            leftLottie.setAnimation(if (callerMode == 2) "emoji/icon_answer_emoji.json" else "emoji/icon_refuse_emoji.json")
            rightLottie.setAnimation(if (callerMode == 1) "emoji/icon_answer_emoji.json" else "emoji/icon_refuse_emoji.json")
            leftLottie.playAnimation()
            rightLottie.playAnimation()
        }
        growButtons()
    }

    companion object
}
