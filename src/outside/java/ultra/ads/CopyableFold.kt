/*
 * Fold step that adds each CopyableContextElement as its copyForChild() result and any other
 * element unchanged. foldCopies applies it to leftover elements.
 */
package ultra.ads

internal object CopyableFold : LambdaBase<CoroutineContext>(2), Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    override operator fun invoke(result: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        return if (element is CopyableContextElement) result + element.copyForChild()
        else result + element
    }
}
