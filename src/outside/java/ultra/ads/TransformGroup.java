/*
 * Holds the optional animatable properties of a transform: anchor, position, scale, rotation,
 * skew, skew angle, and overall, start and end opacity. Every field may be null, and the
 * no-argument constructor leaves all nine unset. The group yields no drawable content itself;
 * createAnimation wraps it in a TransformAnimation instead.
 */
package ultra.ads;

import android.graphics.PointF;

import androidx.annotation.Nullable;

/**
 * A group which performs transformations such as position, scale, skew, and rotation.
 */
public class TransformGroup implements ContentModel {
    @Nullable public final AnimatablePointValue anchor;
    @Nullable public final AnimatablePathValue<PointF, PointF> position;
    @Nullable public final AnimatableScaleValue scale;
    @Nullable public final AnimatableFloatValue rotation;
    @Nullable public final IntegerMapper skew;
    @Nullable public final AnimatableFloatValue skewAngle;
    @Nullable public final AnimatableFloatValue opacity;
    @Nullable public final AnimatableFloatValue startOpacity;
    @Nullable public final AnimatableFloatValue endOpacity;

    public TransformGroup() {
        // All nine properties are null here, so every reader must treat each one as absent.
        this(null, null, null, null, null, null, null, null, null);
    }

    public TransformGroup(@Nullable AnimatablePointValue anchor, @Nullable AnimatablePathValue<PointF, PointF> position,
                                 @Nullable AnimatableScaleValue scale, @Nullable AnimatableFloatValue rotation,
                                 @Nullable IntegerMapper skew, @Nullable AnimatableFloatValue skewAngle, @Nullable AnimatableFloatValue opacity,
                                 @Nullable AnimatableFloatValue startOpacity, @Nullable AnimatableFloatValue endOpacity) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    /**
     * Returns null because the group produces no Content of its own; its values are used through
     * createAnimation.
     */
    @Override @Nullable
    public Content toContent(Layer drawable, DrawableContext layer) {
        return null;
    }

    public TransformAnimation createAnimation() {
        // Each call builds a new TransformAnimation over this same group, whose fields are final
        // and shared by all such animations.
        return new TransformAnimation(this);
    }

    /**
     * Like the other getters, this returns the stored reference as is, possibly null.
     */
    @Nullable
    public AnimatablePointValue getAnchor() {
        return anchor;
    }

    @Nullable
    public AnimatableFloatValue getOpacity() {
        return opacity;
    }

    @Nullable
    public IntegerMapper getSkew() {
        return skew;
    }

    @Nullable
    public AnimatablePathValue<PointF, PointF> getPosition() {
        return position;
    }

    @Nullable
    public AnimatableFloatValue getRotation() {
        return rotation;
    }

    @Nullable
    public AnimatableScaleValue getScale() {
        return scale;
    }

    @Nullable
    public AnimatableFloatValue getStartOpacity() {
        return startOpacity;
    }

    @Nullable
    public AnimatableFloatValue getEndOpacity() {
        return endOpacity;
    }

    @Nullable
    public AnimatableFloatValue getSkewAngle() {
        return skewAngle;
    }
}
