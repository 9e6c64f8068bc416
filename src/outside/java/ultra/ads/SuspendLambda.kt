/*
 * The base for suspend lambdas. toString renders the lambda itself when no completion is set, and
 * otherwise defers to RestrictedCoroutine.
 */
package ultra.ads

abstract class SuspendLambda(
        public override val arity: Int,
        completion: Continuation<Any?>?
) : RestrictedCoroutine(completion), Lambda<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
            if (completion == null)
                LambdaRenderer.renderLambdaToString(this) // for lambda-impl rendering
            else
                super.toString() // for completion impl
}
