/*
 * Base Target2 whose size is fixed at construction and checked by SizeValidator. getSize answers
 * at once with that size, and the Request3 given to setRequest is kept for getRequest. The load
 * and lifecycle hooks do nothing unless a subclass overrides them.
 */
package ultra.ads;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SizedTarget<T> implements Target2<T> {
    public final int width;
    public final int height;
    @Nullable
    public Request3 request;

    public SizedTarget() {
        // Passes Integer.MIN_VALUE for both dimensions, so this constructor succeeds only if
        // SizeValidator accepts that pair.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SizedTarget(int width, int height) {
        if (!SizeValidator.isValid(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: "
                            + width
                            + " and height: "
                            + height);
        }

        this.width = width;
        this.height = height;
    }

    @Override
    public final void removeSizeCallback(@NonNull PairCallback cb) {
        // Do nothing, we never retain a reference to the callback.
    }

    @Override
    public final void setRequest(@Nullable Request3 request) {
        this.request = request;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Do nothing by default.
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Do nothing by default.
    }

    @Nullable
    @Override
    public final Request3 getRequest() {
        return request;
    }

    /**
     * The callback runs synchronously inside getSize, before it returns.
     */
    @Override
    public final void getSize(@NonNull PairCallback cb) {
        cb.onPairChanged(width, height);
    }

    @Override
    public void onStart() {
        // Do nothing by default.
    }

    @Override
    public void onStop() {
        // Do nothing by default.
    }

    @Override
    public void onDestroy() {
        // Do nothing by default.
    }
}
