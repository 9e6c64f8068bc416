/*
 * Keyframe animation base whose keyframe and output value types match.
 */
package ultra.ads;

import java.util.List;

public abstract class AbstractKeyframeAnimation<T> extends BaseValueAnimation<T, T>
{

	public AbstractKeyframeAnimation(List<? extends Keyframe<T>> keyframes)
	{
		super(keyframes);
	}
}
