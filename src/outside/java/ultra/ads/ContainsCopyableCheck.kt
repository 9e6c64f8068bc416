/*
 * Fold step for hasCopyableElements: the result turns true at the first CopyableContextElement and
 * stays true.
 */
package ultra.ads

internal object ContainsCopyableCheck : LambdaBase<Boolean>(2), Function2<Boolean, CoroutineContext.Element, Boolean> {
    override operator fun invoke(result: Boolean, element: CoroutineContext.Element): Boolean = result || element is CopyableContextElement
}
