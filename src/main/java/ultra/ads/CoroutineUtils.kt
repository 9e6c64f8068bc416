/*
 * Builds an unstarted coroutine that runs a suspend lambda with a receiver, and optionally wraps a
 * continuation with its dispatcher. The suppressions allow access to the internal continuation
 * classes of the Kotlin runtime. Resuming the continuation from createCoroutineFrom runs the
 * lambda, and the completion then gets its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ultra.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Creates a coroutine from a suspending function with a receiver, without intercepting it.
 */
fun <R, T> (suspend R.() -> T).createCoroutineFrom(
        receiver: R,
        completion: Continuation<T>
): Continuation<Unit> {
    // The completion is passed through the runtime's coroutine debug probes, and every branch
    // finishes into the returned wrapper.
    val completion2 = probeCoroutineCreated(completion)
    // A compiled suspend lambda builds a fresh instance bound to the receiver and the completion
    // through its own create.
    return if (this is BaseContinuationImpl)
        create(receiver, completion2)
    else {
        val context = completion2.context
        // RestrictedContinuationImpl is used only for an empty context. Otherwise ContinuationImpl
        // keeps the context so a dispatcher can be found later.
        if (context === EmptyCoroutineContext)
            object : RestrictedContinuationImpl(completion2 as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            // On the first resume, any exception carried in the result is
                            // rethrown, and then the lambda runs with this as its continuation. If
                            // the lambda suspends, a later resume enters label 1, which returns
                            // the final result.
                            0 -> {
                                label = 1
                                result.getOrThrow()
                                (this@createCoroutineFrom as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> error("This coroutine had already completed")
                        }
            }
        else
            object : ContinuationImpl(completion2 as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                result.getOrThrow()
                                (this@createCoroutineFrom as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> error("This coroutine had already completed")
                        }
            }
    }
}

/**
 * Returns the intercepted continuation when this is a [ContinuationImpl], otherwise this continuation.
 */
fun <T> Continuation<T>.interceptContinuation(): Continuation<T> =
        (this as? ContinuationImpl)?.intercepted() ?: this
