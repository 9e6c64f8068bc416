/*
 * Declares an internal Continuation extension with try-resume calls that return a nullable Any,
 * cancellation handlers, and direct and undispatched resume variants.
 */
package ultra.ads

import kotlinx.coroutines.CoroutineDispatcher

internal interface CancellableContinuation<in T> : Continuation<T> {

    /**
     * Two overloads exist: this one, where idempotent defaults to null, and one that also takes an
     * onCancellation callback.
     */
    fun tryResume(value: T, idempotent: Any? = null): Any?

    fun tryResumeWithException(exception: Throwable): Any?

    fun tryResume(value: T, idempotent: Any?, onCancellation: ((cause: Throwable) -> Unit)?): Any?

    fun resumeUndispatched(dispatcher: CoroutineDispatcher, value: T)

    fun invokeOnCancellation(handler: (cause: Throwable) -> Unit)

    fun resume(value: T, onCancellation: ((cause: Throwable) -> Unit)?)

    fun completeResume(token: Any)

}
