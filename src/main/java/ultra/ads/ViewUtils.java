package ultra.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;

/**
 * Small view animations of the preview screens: showing and hiding controls, and a pulse.
 */
public class ViewUtils {
    private static final long DURATION = 300;

    /** Scales the view up and down without end; the caller ends the returned set. */
    public static AnimatorSet startPulse(View view) {
        ObjectAnimator x = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.15f, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.15f, 1f);
        x.setRepeatCount(ValueAnimator.INFINITE);
        y.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(800);
        set.playTogether(x, y);
        set.start();
        return set;
    }

    public static void showAnimated(View view) {
        fadeVisibility(view, true);
    }

    public static void hideAnimated(View view) {
        fadeVisibility(view, false);
    }

    /** Fades the view in (VISIBLE) or out (then GONE). */
    public static void fadeVisibility(View view, boolean show) {
        animate(view, show, ObjectAnimator.ofFloat(view, View.ALPHA, show ? 0f : 1f, show ? 1f : 0f));
    }

    /** Slides the view in from above or out upwards. */
    public static void slideVisibility(View view, boolean show) {
        float h = Math.max(view.getHeight(), 1);
        animate(view, show, ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, show ? -h : 0f, show ? 0f : -h));
    }

    /** Moves the view in from the left or out to the left. */
    public static void translateVisibility(View view, boolean show) {
        float w = Math.max(view.getWidth(), 1);
        animate(view, show, ObjectAnimator.ofFloat(view, View.TRANSLATION_X, show ? -w : 0f, show ? 0f : -w));
    }

    /** Grows the view from nothing or shrinks it away. */
    public static void scaleVisibility(View view, boolean show) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, show ? 0f : 1f, show ? 1f : 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, show ? 0f : 1f, show ? 1f : 0f));
        animate(view, show, set);
    }

    /** Fades the view to full or half opacity and enables or disables it. */
    public static void fadeEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.animate().alpha(enabled ? 1f : 0.5f).setDuration(DURATION).start();
    }

    public static void setEnabledInstant(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Gives the view the theme's touch ripple as foreground. */
    public static void applyRipple(View view) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        view.setForeground(view.getContext().getDrawable(value.resourceId));
    }

    private static void animate(View view, boolean show, Animator animator) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    view.setVisibility(View.GONE);
                }
                view.setAlpha(1f);
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        });
        animator.start();
    }
}
