/*
 * Attaches suppressed exceptions through reflection, looking up the Throwable methods once when
 * SuppressedMethods is first used. addSuppressed does nothing if no matching method was found.
 * Both it and createHandler can be overridden.
 */
package ultra.ads

import java.lang.reflect.Method

open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createHandler(): Handler = DefaultHandler()

    object SuppressedMethods {
        val addSuppressedMethod: Method? = run {
            Throwable::class.java.methods.find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
        }

        val getSuppressedMethod: Method? = run {
            // Matches by name alone, with no check on parameter types.
            Throwable::class.java.methods.find { it.name == "getSuppressed" }
        }
    }
}
