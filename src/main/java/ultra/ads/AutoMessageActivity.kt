package ultra.ads

import android.app.Activity
import com.cc.theme.databinding.DialogAutoMessageEditBinding
import ultra.colorful.phone.themes.ringtone.R

/**
 * Despite its name a dialog: edits the auto-reply message (pref AUTO_REPAY_MESSAGE) and tells the
 * screens with msg_update_auto_message when it is saved.
 */
class AutoMessageActivity(activity: Activity) : BaseDialog<DialogAutoMessageEditBinding>(activity) {

    fun showDialog() {
        show()
    }

    override fun onShow() {
        val binding = obtainBinding()
        binding.etMessage.setText(Prefs.get("AUTO_REPAY_MESSAGE", "I will call back later."))
        binding.tvSave.setOnClickListener {
            Prefs.put("AUTO_REPAY_MESSAGE", binding.etMessage.text.toString())
            BaseApplication.getInstance().sendEmptyMessage(R.id.msg_update_auto_message)
            dismiss()
        }
    }
}
