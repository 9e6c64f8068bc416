/*
 * Base for serializable function objects that record their parameter count, fixed at construction,
 * and render their text through Reflection's lambda formatting.
 */
package ultra.ads;

import java.io.Serializable;

public abstract class ArityLambda<R> implements ArityFunction<R>, Serializable {

    private final int arity;

    public ArityLambda(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String str = Reflection.renderLambdaToString(this);
        Preconditions.checkNotNullExpressionValue(str, "Reflection.renderLambdaToString(this)");
        return str;
    }
}
