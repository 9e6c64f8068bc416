/*
 * Shows a pair of call buttons, the views with ids left and right, whose icons depend on
 * dialerStyle and the saved CALLER_MODE, and loops an attention animation on them. onViewCreated
 * calls refreshIcons, which sets the icons and scales both buttons in, then starts the style loop.
 * When the scale-in ends, it clears repeating, stops everything and restarts the loop. After
 * enableRepeating, the loop's next repeat stops all animators and scales the buttons out; that
 * scale-out's end calls refreshIcons again, closing the cycle. Every started set is kept in
 * animators so cancelAnimations can stop them together.
 */
package ultra.ads;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.browser.R;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.HashMap;

public final class DialerFragment extends BaseFragment {

    /**
     * Set by enableRepeating and cleared when a scale-in finishes; the style loops' repeat
     * listeners read it to begin one scale-out and scale-in cycle.
     */
    public boolean repeating;
    public int layoutResId;
    /**
     * 0 wobbles, 1 pulses and 3 bounces with Lottie icons; any other value gets no style loop and
     * no icon change, though scale-in still runs.
     */
    public int dialerStyle;
    public HashMap viewCache;
    /**
     * Holds every AnimatorSet started here, including the infinite style loops, until
     * cancelAnimations ends and clears them.
     */
    public final ArrayList<Animator> animators = new ArrayList<>();

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle arguments = getArguments();
        // A missing bundle yields null for the check, while a missing key yields 0, since
        // Bundle.getInt defaults to 0.
        Integer layoutId = arguments != null ? arguments.getInt("EXTRA_LAYOUT_RES_ID") : null;
        Preconditions.checkNotNull(layoutId);
        layoutResId = layoutId;

        // Read again for the style value, with the same null and default rules as the layout id.
        arguments = getArguments();
        Integer dialerStyle = arguments != null ? arguments.getInt("EXTRA_DIALER_STYLE") : null;
        Preconditions.checkNotNull(dialerStyle);
        this.dialerStyle = dialerStyle;
    }

    @Override
    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        Preconditions.checkNotNullParameter(view, "view");
        // Icons are set and scale-in starts before the style loop; 600 ms later the scale-in's end
        // cancels this first loop and starts it afresh.
        refreshIcons();
        playAnimationForStyle(view);
    }

    public final void playAnimationForStyle(View view) {
        // There is no default branch, so style 2 or any unlisted value plays nothing.
        switch (dialerStyle) {
            case 0 -> wobbleButton(view);
            case 1 -> pulseAnswerButton(view);
            case 3 -> bounceButtons(view);
        }
    }

    //Pulse style
    public final void pulseAnswerButton(View rootView) {
        AnimatorSet animatorSet;
        // CALLER_MODE defaults to 1; mode 1 animates the right view, and any other mode, for
        // example 2, animates the left one.
        Integer callMode = PrefsStore.getInt("CALLER_MODE", 1);
        View actionAnswer = callMode == null || callMode != 1 ? rootView.findViewById(R.id.left) : rootView.findViewById(R.id.right);

        animatorSet = new AnimatorSet();
        // Each cycle grows the button to 1.15 times its size and back, so it ends where it began.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(actionAnswer, "scaleX", 1f, 1.15f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(actionAnswer, "scaleY", 1f, 1.15f, 1f);

        Preconditions.checkNotNullExpressionValue(scaleX, "scaleX");
        // Repeat is set on the children, so the set never ends on its own and only
        // cancelAnimations stops it.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        Preconditions.checkNotNullExpressionValue(scaleY, "scaleY");
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // AnimatorSet.setDuration replaces each child's duration, so one pulse takes 700 ms.
        animatorSet.setDuration(700);
        animatorSet.start();

        // Although added after start, this listener still receives the next repeat, at most 700 ms
        // away.
        scaleY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
                // Only while repeating is set: every animator is ended without callbacks, then
                // both buttons shrink away.
                if (repeating) {
                    cancelAnimations();
                    scaleOutIcons();
                }
            }
        });

        animators.add(animatorSet);
    }

    //Bounce style
    public final void bounceButtons(View rootView) {
        AnimatorSet animatorSet;
        ObjectAnimator offsetYLeft, offsetYRight;
        Integer callMode = PrefsStore.getInt("CALLER_MODE", 1);
        // The secondary view is always the button opposite the primary.
        View primary = callMode == null || callMode != 1 ? rootView.findViewById(R.id.left) : rootView.findViewById(R.id.right);
        View secondary = callMode == null || callMode != 1 ? rootView.findViewById(R.id.right) : rootView.findViewById(R.id.left);

        Preconditions.checkNotNullExpressionValue(primary, "actionAnswer");
        // Both buttons animate between values taken from the primary's translationY, rising 200 px
        // and falling back each cycle.
        float startYLeft = primary.getTranslationY();
        float jump = 200;

        animatorSet = new AnimatorSet();
        offsetYRight = ObjectAnimator.ofFloat(primary, "translationY", startYLeft, startYLeft - jump, startYLeft);

        Preconditions.checkNotNullExpressionValue(offsetYRight, "offsetYRight");
        offsetYRight.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.playTogether(offsetYRight);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(700);
        animatorSet.start();

        // Only the primary's animator carries the repeat listener, so the secondary never starts
        // the scale-out.
        offsetYRight.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
                if (repeating) {
                    cancelAnimations();
                    scaleOutIcons();
                }
            }
        });

        AnimatorSet delayedSet = new AnimatorSet();
        offsetYLeft = ObjectAnimator.ofFloat(secondary, "translationY", startYLeft, startYLeft - jump, startYLeft);

        Preconditions.checkNotNullExpressionValue(offsetYLeft, "offsetYLeft");
        offsetYLeft.setRepeatCount(ValueAnimator.INFINITE);

        delayedSet.playTogether(offsetYLeft);
        delayedSet.setInterpolator(new AccelerateDecelerateInterpolator());
        delayedSet.setDuration(700);
        // A 300 ms start delay offsets the second button, so the two rise out of step.
        delayedSet.setStartDelay(300);
        delayedSet.start();

        animators.add(animatorSet);
        animators.add(delayedSet);
    }

    //Wobble style
    public final void wobbleButton(View rootView) {
        AnimatorSet animatorSet;
        ObjectAnimator offsetX, offsetY, rotate;
        Integer callMode = PrefsStore.getInt("CALLER_MODE", 1);
        View button = callMode == null || callMode != 1 ? rootView.findViewById(R.id.left) : rootView.findViewById(R.id.right);

        Preconditions.checkNotNullExpressionValue(button, "actionAnswer");
        float startY = button.getTranslationY();
        float startX = button.getTranslationX();

        // Each 700 ms cycle lifts the button 160 px, shifts it 30 px right and turns it 100
        // degrees, then returns all three to their start values.
        float jump = 160;
        float jumpX = 30;

        animatorSet = new AnimatorSet();
        offsetX = ObjectAnimator.ofFloat(button, "translationX", startX, startX + jumpX, startX);
        offsetY = ObjectAnimator.ofFloat(button, "translationY", startY, startY - jump, startY);
        rotate = ObjectAnimator.ofFloat(button, "rotation", 0f, 100f, 0f);

        Preconditions.checkNotNullExpressionValue(offsetY, "offsetY");
        offsetY.setRepeatCount(ValueAnimator.INFINITE);
        Preconditions.checkNotNullExpressionValue(offsetX, "offsetX");
        offsetX.setRepeatCount(ValueAnimator.INFINITE);
        Preconditions.checkNotNullExpressionValue(rotate, "rotate");
        rotate.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.playTogether(offsetY, offsetX, rotate);
        // No interpolator is set on this set, unlike the other styles.
        animatorSet.setDuration(700);
        animatorSet.start();

        // The rotation animator alone watches for repeats, the same hook the other styles use.
        rotate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
                if (repeating) {
                    cancelAnimations();
                    scaleOutIcons();
                }
            }
        });

        animators.add(animatorSet);
    }

    public final void scaleInIcons() {
        AnimatorSet animatorSet;

        // Both buttons grow from zero to full size over 600 ms, and the two sets start together.
        ObjectAnimator offsetYRight = ObjectAnimator.ofFloat(rootView.findViewById(R.id.right), "scaleY", 0f, 1f);
        ObjectAnimator offsetXRight = ObjectAnimator.ofFloat(rootView.findViewById(R.id.right), "scaleX", 0f, 1f);

        ObjectAnimator offsetYLeft = ObjectAnimator.ofFloat(rootView.findViewById(R.id.left), "scaleY", 0f, 1f);
        ObjectAnimator offsetXLeft = ObjectAnimator.ofFloat(rootView.findViewById(R.id.left), "scaleX", 0f, 1f);

        animatorSet = new AnimatorSet();

        animatorSet.playTogether(offsetYRight, offsetXRight);
        animatorSet.setDuration(600);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // Only the right-hand set has a listener, so its end alone restarts the style loop.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
                // Cleared first so the freshly started loop does not immediately scale the buttons
                // out again; enableRepeating must be called once more.
                repeating = false;

                View rootView = DialerFragment.this.rootView;
                Preconditions.checkNotNullExpressionValue(rootView, "rootView");
                // Ends the earlier style loop and both scale-in sets before a new loop starts, so
                // only one loop runs at a time.
                cancelAnimations();
                playAnimationForStyle(rootView);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }
        });

        AnimatorSet leftSet = new AnimatorSet();
        leftSet.playTogether(offsetYLeft, offsetXLeft);
        leftSet.setDuration(600);
        leftSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet.start();
        leftSet.start();
        animators.add(animatorSet);
        animators.add(leftSet);
    }

    public final void scaleOutIcons() {
        AnimatorSet animatorSet;

        // The reverse of scaleInIcons: both buttons shrink from full size to zero in 600 ms.
        ObjectAnimator offsetYRight = ObjectAnimator.ofFloat(rootView.findViewById(R.id.right), "scaleY", 1f, 0f);
        ObjectAnimator offsetXRight = ObjectAnimator.ofFloat(rootView.findViewById(R.id.right), "scaleX", 1f, 0f);

        ObjectAnimator offsetYLeft = ObjectAnimator.ofFloat(rootView.findViewById(R.id.left), "scaleY", 1f, 0f);
        ObjectAnimator offsetXLeft = ObjectAnimator.ofFloat(rootView.findViewById(R.id.left), "scaleX", 1f, 0f);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(offsetYRight, offsetXRight);
        animatorSet.setDuration(600);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
                // Resetting icons here scales them back in, and that scale-in's end restarts the
                // style loop; a full cycle is: repeat seen, 600 ms out, icons reset, 600 ms in.
                refreshIcons();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
                Preconditions.checkNotNullParameter(animator, "animator");
            }
        });

        AnimatorSet leftSet = new AnimatorSet();
        leftSet.playTogether(offsetYLeft, offsetXLeft);
        leftSet.setDuration(600);
        leftSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet.start();
        leftSet.start();
        animators.add(animatorSet);
        animators.add(leftSet);
    }

    /**
     * Takes effect at the next repeat of the running style loop, not immediately.
     */
    public final void enableRepeating() {
        repeating = true;
    }

    public final void cancelAnimations() {
        for (Animator animator : animators) {
            // Listeners are removed first, so end() fires no end callback that would refresh icons
            // or restart a loop during the teardown.
            animator.removeAllListeners();
            // Ending jumps each animator to its final value; every style loop runs out from its
            // start value and back, so the buttons come to rest in place.
            animator.end();
        }

        // Cleared so later calls and onDestroy see only animators started afterwards.
        animators.clear();
    }

    public final void refreshIcons() {
        ImageView answerButton = null, declineButton = null;
        int left, right;

        // Mode 1 gives the right view ih and the left j9; mode 2 gives the left ih and the right
        // j9; any other mode, such as 3, puts j9 on both.
        Integer callMode = PrefsStore.getInt("CALLER_MODE", 1);

        switch (dialerStyle) {
            case 0 -> {
                if (rootView != null) {
                    answerButton = rootView.findViewById(R.id.left);
                }
                if (rootView != null) {
                    declineButton = rootView.findViewById(R.id.right);
                }

                right = callMode == null || callMode != 1 ? ultra.colorful.phone.themes.ringtone.R.drawable.j9 : ultra.colorful.phone.themes.ringtone.R.drawable.ih;
                left = callMode == null || callMode != 2 ? ultra.colorful.phone.themes.ringtone.R.drawable.j9 : ultra.colorful.phone.themes.ringtone.R.drawable.ih;

                if (answerButton != null) {
                    answerButton.setImageResource(left);
                }

                if (declineButton != null) {
                    declineButton.setImageResource(right);
                }
            }
            case 1 -> {
                if (rootView != null) {
                    answerButton = rootView.findViewById(R.id.left);
                }
                if (rootView != null) {
                    declineButton = rootView.findViewById(R.id.right);
                }

                // Same selection as style 0, using the j8 and ig drawables.
                right = callMode == null || callMode != 1 ? ultra.colorful.phone.themes.ringtone.R.drawable.j8 : ultra.colorful.phone.themes.ringtone.R.drawable.ig;
                left = callMode == null || callMode != 2 ? ultra.colorful.phone.themes.ringtone.R.drawable.j8 : ultra.colorful.phone.themes.ringtone.R.drawable.ig;

                if (answerButton != null) {
                    answerButton.setImageResource(left);
                }

                if (declineButton != null) {
                    declineButton.setImageResource(right);
                }
            }
            case 3 -> {
                LottieAnimationView animativeView = null;
                LottieAnimationView declineAnimationView = null;

                if (rootView != null) {
                    animativeView = rootView.findViewById(R.id.left);
                }
                if (rootView != null) {
                    declineAnimationView = rootView.findViewById(R.id.right);
                }

                if (animativeView != null) {
                    animativeView.f();
                }
                if (declineAnimationView != null) {
                    declineAnimationView.f();
                }

                // Same rule with Lottie files: mode 1 plays the answer file on the right, mode 2
                // on the left, and other modes play the refuse file on both.
                String leftAnim = callMode == null || callMode != 2 ? "emoji/icon_refuse_emoji.json" : "emoji/icon_answer_emoji.json";
                String rightAnim = callMode == null || callMode != 1 ? "emoji/icon_refuse_emoji.json" : "emoji/icon_answer_emoji.json";

                if (animativeView != null) {
                    animativeView.setAnimation(leftAnim);
                }
                if (declineAnimationView != null) {
                    declineAnimationView.setAnimation(rightAnim);
                }

                if (animativeView != null) {
                    animativeView.n();
                }
                if (declineAnimationView != null) {
                    declineAnimationView.n();
                }
            }
        }
        // Runs for every style, so each refresh also pops the buttons in and, when that ends,
        // restarts the style loop.
        scaleInIcons();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every tracked animator with its listeners removed, so no callback reaches the
        // views after destruction.
        cancelAnimations();

        for (Animator anim : animators) {
            anim.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the cache is cleared here; animators are stopped in onDestroy.
        clearViewCache();
    }
}
