/*
 * Singleton holding a one-way initialization flag and a log tag taken from its canonical class
 * name.
 */
package ultra.ads

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object Diagnostics {
    private var initialized = false
    val TAG = Diagnostics::class.java.canonicalName
    fun markInitialized() {
        initialized = true
    }
}
