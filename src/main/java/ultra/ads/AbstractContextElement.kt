package ultra.ads

import kotlin.coroutines.CoroutineContext

/**
 * 协程上下文元素的基类,持有元素的 key
 */
abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
