package ultra.ads

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.priroro.PolicyActivity
import com.priroro.TermActivity
import ultra.colorful.phone.themes.ringtone.R

/**
 * The privacy notice of the main screen, with links to the privacy policy and the terms pages.
 */
class PrivacyDialog(private val activity: Activity) {

    fun showDialog() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_dialog_title)
            .setMessage(R.string.privacy_dialog_message)
            .setPositiveButton(android.R.string.ok, null)
            .setNeutralButton(R.string.privacy_dialog_policy) { _, _ ->
                activity.startActivity(Intent(activity, PolicyActivity::class.java))
            }
            .setNegativeButton(R.string.privacy_dialog_terms) { _, _ ->
                activity.startActivity(Intent(activity, TermActivity::class.java))
            }
            .show()
    }
}
