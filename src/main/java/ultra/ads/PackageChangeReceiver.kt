package ultra.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Hears package added/removed/replaced broadcasts and runs the package sync job.
 */
class PackageChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PackageSyncTask(LoadResult()) { }.execute(intent.data?.schemeSpecificPart ?: "")
    }
}
