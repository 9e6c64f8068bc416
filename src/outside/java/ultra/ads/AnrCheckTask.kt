/*
 * Runs one ANR check for AnrDetector. It gets the ActivityManager from the app context and passes
 * it to AnrDetector.checkAnrs, returning early when SafeGuard reports this task blocked. Ordinary
 * exceptions are dropped, and other throwables go to SafeGuard.handleThrowable.
 */
package ultra.ads

import android.app.ActivityManager
import android.content.Context

internal object AnrCheckTask : Runnable {
    override fun run() {
        if (SafeGuard.isBlocked(this)) {
            return
        }

        try {
            // Rechecked inside the try, so a throwable from this check reaches handleThrowable.
            if (SafeGuard.isBlocked(this)) {
                return
            }
            try {
                val context = AppContextProvider.getContext()
                // The cast throws if the service is not an ActivityManager; the inner catch drops
                // that as an ordinary exception.
                val am =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                AnrDetector.checkAnrs(am)
            } catch (e: Exception) {
                // Do nothing
            } catch (e: Throwable) {
                SafeGuard.handleThrowable(e, this)
            }
        } catch (e: Throwable) {
            SafeGuard.handleThrowable(e, this)
        }
    }
}
