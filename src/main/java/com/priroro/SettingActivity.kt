/*
 * Shows the settings screen and keeps its controls in step with values stored through Prefs: the
 * caller-name switch, the LED-flash switch, the auto-reply text and the dialer type. initViews
 * reads each stored value once to set the first switch states, the reply text and the highlighted
 * dialer row, then wires click handlers that write back to Prefs. The flash option changes only
 * through the camera permission callbacks: a tap requests the permission, a grant flips the stored
 * value and a denial forces it off. The reply text is read again when a msg_update_auto_message
 * event arrives.
 */
package com.priroro

import android.Manifest
import android.view.View
import com.UcpApplication
import com.blankj.utilcode.util.ToastUtils
import com.cc.theme.databinding.ActivitySettingBinding
import ultra.colorful.phone.themes.ringtone.R
import ultra.ads.AboutDialog
import ultra.ads.AutoMessageActivity
import ultra.ads.BaseActivity
import ultra.ads.CorTaskSign
import ultra.ads.MessageEvent
import ultra.ads.Prefs

open class SettingActivity : BaseActivity<UcpApplication, ActivitySettingBinding>() {

    /**
     * Set by initBinding; as a lateinit property, any read before that throws
     * UninitializedPropertyAccessException, and every handler here reads it.
     */
    lateinit var binding: ActivitySettingBinding

    override fun initBinding() {
        binding = obtainBinding()
    }

    override fun initViews() {
        binding.layoutFlash.setOnClickListener {
            onFlashLayoutClick(it)
        }
        binding.layoutName.setOnClickListener {
            onNameLayoutClick(it)
        }
        // With nothing stored, the name switch starts on and the flash switch starts off.
        binding.switchName.isChecked = Prefs.get("OPT_SHOW_NAME", true)
        binding.switchFlash.isChecked = Prefs.get("OPT_LED_FLASH", false)

        binding.layoutMessage.setOnClickListener {
            onMessageLayoutClick(it)
        }
        binding.layoutDialerNormal.setOnClickListener {
            onDialerNormalClick(it)
        }
        binding.layoutDialerClassic.setOnClickListener {
            onDialerClassicClick(it)
        }
        binding.layoutDialerEmoji.setOnClickListener {
            onDialerEmojiClick(it)
        }

        binding.tvMessageReply.text = Prefs.get(
            "AUTO_REPAY_MESSAGE",
            "I will call back later."
        )

        // dialer types: 0 normal, 1 classic, 3 emoji
        val dialerType = Prefs.get("DIALER_TYPE", 0)
        // Only codes 0, 1 and 3 have a row, so any other stored value, such as 2, leaves no row
        // highlighted.
        when (dialerType) {
            0 -> binding.layoutDialerNormal.setBackgroundResource(R.drawable.shape_dialer_type_selector)
            1 -> binding.layoutDialerClassic.setBackgroundResource(R.drawable.shape_dialer_type_selector)
            3 -> binding.layoutDialerEmoji.setBackgroundResource(R.drawable.shape_dialer_type_selector)
        }

        binding.tvLedFlash.text = getString(R.string.setting_desc_1)
        binding.tvCallerName.text = getString(R.string.setting_desc_2)
        binding.tvTitleDialerType.text = getString(R.string.dialer_type)
        binding.tvNormal.text = getString(R.string.normal)
        binding.tvClassic.text = getString(R.string.classic)
        binding.tvMessageTitle.text = getString(R.string.auto_message_replay)
        binding.tvEmoji.text = getString(R.string.emoji)

        binding.switchFlash.setOnClickListener {
            onFlashSwitchClick(it)
        }
        binding.tvAbout.setOnClickListener {
            onAboutClick(it)
        }
        binding.tvDebug.setOnClickListener { openActivity(DebugActivity::class.java) }
    }

    /**
     * Tapping the flash row never flips the option directly. The change happens only in
     * onPermissionsGranted, once camera access is granted.
     */
    fun onFlashLayoutClick(view: View) {
        requestCameraPermission()
    }

    fun onNameLayoutClick(view: View) {
        toggleShowName()
    }

    /**
     * The flip is based on the stored value, not on the switch: stored true gives an unchecked
     * switch and false written back.
     */
    fun toggleShowName() {
        val showName = Prefs.get("OPT_SHOW_NAME", true)
        binding.switchName.isChecked = !showName
        Prefs.put("OPT_SHOW_NAME", !showName)
    }

    fun onMessageLayoutClick(view: View) {
        AutoMessageActivity(this@SettingActivity).showDialog()
    }

    /**
     * Each dialer handler stores its code, highlights the tapped row and clears the other two, so
     * at most one row carries the selector background; tapping classic stores 1 and clears normal
     * and emoji.
     */
    fun onDialerNormalClick(view: View) {
        Prefs.put("DIALER_TYPE", 0)
        view.setBackgroundResource(R.drawable.shape_dialer_type_selector)
        binding.layoutDialerClassic.background = null
        binding.layoutDialerEmoji.background = null
    }

    fun onDialerClassicClick(view: View) {
        Prefs.put("DIALER_TYPE", 1)
        view.setBackgroundResource(R.drawable.shape_dialer_type_selector)
        binding.layoutDialerNormal.background = null
        binding.layoutDialerEmoji.background = null
    }

    fun onDialerEmojiClick(view: View) {
        Prefs.put("DIALER_TYPE", 3)
        view.setBackgroundResource(R.drawable.shape_dialer_type_selector)
        binding.layoutDialerNormal.background = null
        binding.layoutDialerClassic.background = null
    }

    /**
     * The switch goes through the same permission path as the row, so the stored flash value is
     * decided in the permission callbacks.
     */
    fun onFlashSwitchClick(view: View) {
        requestCameraPermission()
    }

    fun onAboutClick(view: View) {
        AboutDialog(this@SettingActivity).showDialog()
    }

    /**
     * Uses the same key and default as initViews, so a missing value shows the same fallback text.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.what) {
            R.id.msg_update_auto_message -> {
                binding.tvMessageReply.text = Prefs.get(
                    "AUTO_REPAY_MESSAGE",
                    "I will call back later."
                )
            }
        }
    }

    override fun onTaskStart(corTaskSign: CorTaskSign) {

    }

    /**
     * On a camera denial the user sees a toast and the flash option is forced off in both the
     * switch and Prefs, whatever its earlier value.
     */
    override fun onPermissionsDenied(deniedPermissions: MutableList<String>, requestCode: Int) {
        if (deniedPermissions.contains(Manifest.permission.CAMERA)) {
            ToastUtils.showShort(getString(R.string.should_permission_camera))
            if (deniedPermissions.contains(Manifest.permission.CAMERA)) {
                binding.switchFlash.isChecked = false
                Prefs.put("OPT_LED_FLASH", false)
            }
        }
    }

    /**
     * Flips relative to the stored value: stored false becomes true and the switch is checked, and
     * a second grant turns it back off.
     */
    override fun onPermissionsGranted(grantedPermissions: MutableList<String>, requestCode: Int) {
        if (grantedPermissions.contains(Manifest.permission.CAMERA)) {
            val ledFlash = Prefs.get("OPT_LED_FLASH", false)
            binding.switchFlash.isChecked = !ledFlash
            Prefs.put("OPT_LED_FLASH", !ledFlash)
        }
    }

    private fun requestCameraPermission() {
        requestPermission(Manifest.permission.CAMERA)
    }

    override fun onAdEvent(what: Int, name: String) {

    }
}
