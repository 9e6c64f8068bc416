package ultra.ads

import kotlin.coroutines.CoroutineContext

/**
 * A separate interface with the same shape as kotlin.coroutines.Continuation; values of one type
 * are not the other.
 */
interface Continuation<in T> {

    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    public val context: CoroutineContext

    /**
     * Resumes the execution of the corresponding coroutine with the given [result].
     */
    public fun resumeWith(result: Result<T>)
}
