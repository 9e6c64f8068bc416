/*
 * Keyframe list for vector values, animated by a VectorAnimator over the same list.
 */
package ultra.ads;

import java.util.List;

public class VectorKeyframes extends BaseKeyframes<VectorValue, VectorValue> {
    public VectorKeyframes(List<Keyframe<VectorValue>> keyframes) {
        super(keyframes);
    }

    @Override
    public Animatable<VectorValue, VectorValue> createAnimation() {
        return new VectorAnimator(this.keyframes);
    }
}
