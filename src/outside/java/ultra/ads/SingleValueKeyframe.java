/*
 * An animation with no keyframes whose value comes wholly from a ValueCallback, with the fixed
 * value passed as both start and end. Listeners are notified only while a callback is set, and end
 * progress is fixed at 1.
 */
package ultra.ads;

import androidx.annotation.Nullable;

import java.util.Collections;

public class SingleValueKeyframe<K, A> extends BaseValueAnimation<K, A> {
    public final A value;

    public SingleValueKeyframe(ValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public SingleValueKeyframe(ValueCallback<A> valueCallback, @Nullable A value) {
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallback);
        this.value = value;
    }

    @Override
    public void notifyListeners() {
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public float getEndProgress() {
        return 1f;
    }

    @Override
    public A getValue() {
        // This passes 0 for both frame arguments and the current progress three times, so it needs
        // a non-null valueCallback.
        return valueCallback.getValueInternal(0, 0, value, value, getProgress(), getProgress(), getProgress());
    }

    @Override
    public A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }
}
