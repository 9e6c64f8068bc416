/*
 * Shows the privacy policy page in a WebView under a status bar tinted with the app's dark primary
 * color. The title bar back button closes the screen.
 */
package com.priroro

import android.view.View
import com.UcpApplication
import com.cc.theme.databinding.ActivityPrivacyPolicyBinding
import ultra.ads.BaseActivity
import ultra.ads.CorTaskSign
import ultra.ads.MessageEvent
import ultra.ads.StatusBarHelper
import ultra.colorful.phone.themes.ringtone.R

class PolicyActivity : BaseActivity<UcpApplication, ActivityPrivacyPolicyBinding?>() {
    private lateinit var binding: ActivityPrivacyPolicyBinding

    override fun initBinding() {
        binding = obtainBinding() as ActivityPrivacyPolicyBinding
    }

    override fun initViews() {
        // The last argument 0 is the alpha passed to StatusBarHelper.
        StatusBarHelper.setColor(this, resources.getColor(R.color.app_primary_color_dark), 0)
        // A fixed address is loaded each time the views are set up, with no handling here for load
        // errors.
        binding.webView.loadUrl("https://policy.example/privacy")
        binding.titleBarMain.ivBack.setOnClickListener { v: View? -> finish() }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
    }

    override fun onAdEvent(which: Int, name: String) {
    }

    override fun onTaskStart(corTaskSign: CorTaskSign) {
    }
}
