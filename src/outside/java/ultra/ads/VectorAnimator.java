/*
 * Interpolates vector keyframes into one reused VectorValue sized from the first keyframe's start
 * value. getValue overwrites and returns that same instance, so a returned value holds only until
 * the next call.
 */
package ultra.ads;

import java.util.List;

public class VectorAnimator extends KeyframeAnimator<VectorValue> {
    public final VectorValue value;

    public VectorAnimator(List<Keyframe<VectorValue>> list) {
        super(list);
        VectorValue value = list.get(0).startValue;
        this.value = new VectorValue(new float[(value != null ? value.getSize() : 0)], new int[(value != null ? value.getSize() : 0)]);
    }

    @Override
    public VectorValue getValue(Keyframe<VectorValue> keyframe, float progress) {
        this.value.lerp(keyframe.startValue, keyframe.endValue, progress);
        return this.value;
    }
}
