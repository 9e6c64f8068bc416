/*
 * Base continuation for restricted suspension. Construction throws unless the completion is null
 * or has EmptyContext, and its own context is always EmptyContext.
 */
package ultra.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal abstract class RestrictedCoroutine(
    completion: Continuation<Any?>?
) : BaseContinuation(completion) {

    init {
        // Restricted suspension only runs in the empty context
        require(completion == null || completion.context === EmptyContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override val context: CoroutineContext
        get() = EmptyContext
}
