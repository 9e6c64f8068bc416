/*
 * Mapping function that ignores the given throwable and always returns null.
 */
package ultra.ads

internal object NullThrowableMapper : (Throwable) -> Throwable? {
    override fun invoke(e: Throwable): Nothing? = null
}
