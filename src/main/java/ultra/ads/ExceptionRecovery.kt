/*
 * Abstract factory that maps an exception class to an optional throwable-transforming function.
 */
package ultra.ads

abstract class ExceptionRecovery {
    abstract fun  createRecovery(e: Class<out Throwable>): ((Throwable) -> Throwable?)?
}
