package ultra.ads

import android.app.Activity
import android.content.Intent
import com.cc.theme.databinding.DialogAboutBinding
import com.priroro.PolicyActivity
import com.priroro.TermActivity

/**
 * The About box: the app's version, and links to the privacy policy and the terms pages.
 */
class AboutDialog(activity: Activity) : BaseDialog<DialogAboutBinding>(activity) {

    fun showDialog() {
        show()
    }

    override fun onShow() {
        val binding = obtainBinding()
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        binding.aboutUsVersion.text = "Version $version"
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvPrivacy.setOnClickListener {
            activity.startActivity(Intent(activity, PolicyActivity::class.java))
        }
        binding.tvTerm.setOnClickListener {
            activity.startActivity(Intent(activity, TermActivity::class.java))
        }
    }
}
