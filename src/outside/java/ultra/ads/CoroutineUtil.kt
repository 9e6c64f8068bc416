/*
 * Exposes the coroutine suspension marker to Java callers as a static method.
 */
package ultra.ads

object CoroutineUtil : CoroutineIntrinsicsBase() {
    @JvmStatic
    fun coroutineSuspended(): Any = CoroutineSignal.COROUTINE_SUSPENDED
}
