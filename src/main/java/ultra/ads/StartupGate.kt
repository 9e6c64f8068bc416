package ultra.ads

import android.os.Build
import android.os.Process

/**
 * Whether the application's start-up runs in this process: not in an isolated process, which has
 * no access to the app's storage or services.
 */
object StartupGate {
    @JvmStatic
    fun isAllowed(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !Process.isIsolated()
    }
}
