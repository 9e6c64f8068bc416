/*
 * Base store of keyframes for an animatable value that reports whether the value can change and
 * prints the values. The single-value constructor wraps the value in one keyframe inside an
 * immutable singleton list.
 */
package ultra.ads;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BaseKeyframes<V, O> implements Keyframes<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseKeyframes(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public BaseKeyframes(V keyframesValue) {
        this(Collections.singletonList(new Keyframe<>(keyframesValue)));
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static when there are no keyframes or exactly one static keyframe; two or more always
        // count as animated.
        return this.keyframes.isEmpty() || (this.keyframes.size() == 1 && this.keyframes.get(0).isStatic());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!this.keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(this.keyframes.toArray()));
        }
        return sb.toString();
    }
}
