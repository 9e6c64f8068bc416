/*
 * ImageView target that displays loaded resources and starts and stops animated ones. A resource
 * comes in through onResourceReady and is either set directly through updateResource, which calls
 * setResource and then startAnimatable, or handed to a transition. The placeholder, error and
 * fallback paths clear the resource before showing their drawable. onStart and onStop pass the
 * lifecycle to the Animatable currently held.
 */
package ultra.ads;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DrawableImageTarget<Z> extends ImageTarget<ImageView, Z> implements ResourceListener.TargetCallback {
    @Nullable
    public Animatable animatable;

    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    /**
     * With no transition, or one that returns false, the resource is set directly; otherwise the
     * transition has shown it and only its animation is started.
     */
    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable ResourceListener<? super Z> transition) {
        if (transition == null || !transition.transition(resource, this)) {
            updateResource(resource);
        } else {
            startAnimatable(resource);
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }

    @Override
    public void setPlaceholder(@Nullable Drawable placeholder) {
        // updateResource(null) sets animatable to null before the placeholder is shown, so a
        // previous animation is no longer restarted by onStart.
        super.setPlaceholder(placeholder);
        updateResource(null);
        setDrawable(placeholder);
    }

    @Override
    @Nullable
    public Drawable getDrawable2() {
        return ((ImageView) view).getDrawable();
    }

    @Override
    public void setErrorDrawable(@Nullable Drawable errorDrawable) {
        super.setErrorDrawable(errorDrawable);
        updateResource(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void setFallbackDrawable(@Nullable Drawable fallbackDrawable) {
        // Unlike the placeholder and error paths, this one also stops the running animation before
        // dropping its reference.
        super.setFallbackDrawable(fallbackDrawable);
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        updateResource(null);
        setDrawable(fallbackDrawable);
    }

    /**
     * Only an Animatable resource is kept, and any other resource clears the field so onStart and
     * onStop don't act on an old one.
     */
    public final void startAnimatable(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    @Override
    public void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    public abstract void setResource(@Nullable Z resource);

    public final void updateResource(@Nullable Z result) {
        setResource(result);
        startAnimatable(result);
    }

}
