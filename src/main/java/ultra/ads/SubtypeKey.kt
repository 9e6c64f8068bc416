package ultra.ads

import kotlin.coroutines.CoroutineContext

/**
 * 创建子类型的 key
 */
abstract class SubtypeKey<B : CoroutineContext.Element, E : B>
/**
 * Creates a new key with a [baseKey] of type [B] and a [safeCast]
 * function which casts the element of type [B] to type [E]
 * after checking that it is an instance of [E].
 */
constructor(
    baseKey: CoroutineContext.Key<B>,
    private val safeCast: (CoroutineContext.Element) -> E
) : CoroutineContext.Key<E> {
    /**
     * Nested subtype keys collapse to the root base key, so matching never walks a chain.
     */
    private val topKey: CoroutineContext.Key<*> = if (baseKey is SubtypeKey<*, *>) baseKey.topKey else baseKey

    /**
     * This matches either this key itself or the root base key it derives from.
     */
    fun matchesKey(key: CoroutineContext.Key<*>) = key === this || topKey === key

    fun castElement(element: CoroutineContext.Element): E = this.safeCast(element)
}
