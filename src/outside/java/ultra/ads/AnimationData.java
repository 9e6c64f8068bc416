/*
 * Pairs each animatable value with the path animation and the integer animation it creates,
 * building both once in the constructor. The three lists share indexes, so entry i of pathValues
 * and of intValues both came from animatables.get(i).
 */
package ultra.ads;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class AnimationData {

    public final List<AnimatableValue> animatables;
    public final List<BaseValueAnimation<ShapeData, Path>> pathValues;
    public final List<BaseValueAnimation<Integer, Integer>> intValues;

    public AnimationData(List<AnimatableValue> animatables) {
        this.animatables = animatables;

        // Sized to the input so the loop fills each list without growing it; an empty input leaves
        // both lists empty.
        pathValues = new ArrayList<>(animatables.size());
        intValues = new ArrayList<>(animatables.size());

        for (int i = 0; i < animatables.size(); ++i) {
            pathValues.add(animatables.get(i).getPathValue().createAnimation());
            intValues.add(animatables.get(i).getIntValue().createAnimation());
        }
    }

    public List<BaseValueAnimation<ShapeData, Path>> getPathValues() {
        return pathValues;
    }

    public List<AnimatableValue> getAnimatables() {
        return animatables;
    }

    public List<BaseValueAnimation<Integer, Integer>> getIntValues() {
        return intValues;
    }

}
