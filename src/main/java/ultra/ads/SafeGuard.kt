package ultra.ads

import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers the objects that have thrown, so that their entry points can stop running.
 */
object SafeGuard {
    private val crashed: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    fun isCrashing(o: Any): Boolean = crashed.contains(o)

    fun handleThrowable(t: Throwable, o: Any) {
        crashed.add(o)
        Logger.log("SafeGuard: " + t)
    }
}
