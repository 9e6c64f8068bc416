/*
 * Keyframe-based integer value whose createMapper builds a fresh IntegerAnimation over the same
 * keyframes on each call.
 */
package ultra.ads;

import java.util.List;

public class IntegerMapper extends AnimatableValue<Integer, Integer> {
    public IntegerMapper(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseValueAnimation<Integer, Integer> createMapper() {
        return new IntegerAnimation(keyframes);
    }
}
