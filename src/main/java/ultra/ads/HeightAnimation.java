/*
 * Animates a view's layout height linearly from a start value to an end value, rewriting the
 * layout params height on each frame and requesting a new layout.
 */
package ultra.ads;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
    public  final View view;
    public final int startHeight;
    public float heightDelta;

    public HeightAnimation(View view, int startHeight, int endHeight) {
        this.view = view;
        this.startHeight = startHeight;
        this.heightDelta = endHeight - startHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: start 100 and end 300 give a delta of 200, so at interpolated time 0.5 the
        // height is 100 + 100 = 200, truncated to int.
        int newHeight = (int) (startHeight + heightDelta * interpolatedTime);
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
