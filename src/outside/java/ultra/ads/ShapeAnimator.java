/*
 * Steps shape data instead of blending it: the start value holds until progress is exactly 1.0,
 * then the end value is used, or the start value if the end is null.
 */
package ultra.ads;

import java.util.List;

public class ShapeAnimator extends KeyframeAnimator<ShapeData> {
    public ShapeAnimator(List<Keyframe<ShapeData>> list) {
        super(list);
    }

    @Override
    public ShapeData getValue(Keyframe<ShapeData> keyframe, float progress) {
        if (progress != 1.0f) {
            return keyframe.startValue;
        }
        ShapeData shapeData = keyframe.endValue;
        return shapeData != null ? shapeData : keyframe.startValue;
    }
}
