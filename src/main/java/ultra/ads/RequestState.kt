/*
 * Coroutine context element, keyed by its companion, that holds a mutable loading flag.
 */
package ultra.ads

import kotlin.coroutines.CoroutineContext

class RequestState : AbstractContextElement(RequestState) {

    companion object Key : CoroutineContext.Key<RequestState>

    var loading = false

}
