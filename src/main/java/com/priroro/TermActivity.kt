/*
 * Displays a terms page in a WebView under a status bar tinted with the app's dark primary color.
 * initViews turns off form-data saving and zoom, sets LOAD_NO_CACHE so the page is requested from
 * the network rather than the cache, paints a white background and then loads the fixed URL. The
 * back arrow in the title bar finishes the activity, and the other callbacks do nothing.
 */
package com.priroro

import android.graphics.Color
import android.view.View
import android.webkit.WebSettings
import com.UcpApplication
import com.cc.theme.databinding.ActivityProtocolBinding
import ultra.colorful.phone.themes.ringtone.R
import ultra.ads.BaseActivity
import ultra.ads.CorTaskSign
import ultra.ads.MessageEvent
import ultra.ads.StatusBarHelper

class TermActivity : BaseActivity<UcpApplication, ActivityProtocolBinding>() {
    lateinit var binding: ActivityProtocolBinding

    override fun initBinding() {
        binding = obtainBinding()
    }

    override fun initViews() {
        StatusBarHelper.setColor(this@TermActivity, resources.getColor(R.color.app_primary_color_dark), 0)

        binding.webview.setVerticalScrollbarOverlay(true)

        val webSettings = binding.webview.settings
        webSettings.saveFormData = false
        webSettings.setSupportZoom(false)
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webview.setBackgroundColor(Color.WHITE)

        binding.webview.loadUrl("https://app.example/view/terms")

        binding.titleBarMain.ivBack.setOnClickListener(View.OnClickListener {
            onBackClick(it)
        })
    }

    fun onBackClick(view: View) {
        finish()
    }

    override fun onTaskStart(corTaskSign: CorTaskSign) {

    }

    override fun onAdEvent(what: Int, name: String) {

    }

    override fun onMessageEvent(messageEvent: MessageEvent) {

    }
}
