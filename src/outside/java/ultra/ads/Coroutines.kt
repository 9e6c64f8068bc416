/*
 * Helpers that start a coroutine and send any failure during the start to the completion
 * continuation. resumeWithException resumes with the failure and then rethrows it, so a startup
 * error is both reported and propagated to the caller.
 */
package ultra.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

// Fails the continuation with the exception, then rethrows it
fun Continuation<*>.resumeWithException(exception: Throwable) {
    resumeWith(Result.failure(exception))
    throw exception
}

fun Continuation<Unit>.startCoroutineCatching(completion: Continuation<*>) {
    try {
        intercepted().resumeCancellable(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

/**
 * Creates the coroutine on the receiver, intercepts it and resumes it with Unit, passing
 * onCancellation along.
 */
fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = try {
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellable(Result.success(Unit), onCancellation)
} catch (e: Throwable) {
    completion.resumeWithException(e)
}
