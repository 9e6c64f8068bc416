/*
 * A debug screen with two buttons: one asks the AUTO_UNLOCK ad placement to load, and the other
 * reads the SDK application id from the app's manifest meta-data and shows it in a toast. Opening
 * the screen also stores a "DEV" flag in Prefs. The task, ad, message and result callbacks are
 * left empty.
 */
package com.priroro

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.UcpApplication
import com.cc.theme.databinding.ActivityDmBinding
import ultra.ads.AdPlacement
import ultra.ads.BaseActivity
import ultra.ads.Callback
import ultra.ads.CorTaskSign
import ultra.ads.MessageEvent
import ultra.ads.Prefs
import ultra.ads.Toasts

class DebugActivity : BaseActivity<UcpApplication, ActivityDmBinding?>(), Callback<Any?> {

    /**
     * Set by initBinding, which must have run before initViews touches this lateinit field, or the
     * access throws.
     */
    private lateinit var binding: ActivityDmBinding

    override fun initBinding() {
        binding = obtainBinding() as ActivityDmBinding
    }

    override fun onTaskStart(corTaskSign: CorTaskSign) {
    }

    override fun onTaskComplete(corTaskSign: CorTaskSign) {
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }


    override fun initViews() {

        binding.btnRewardIn.setOnClickListener { v: View? ->
            AdPlacement.AUTO_UNLOCK.load(this@DebugActivity)
        }


        // Written each time the views are set up, not on a click, and nothing here sets it back to
        // false.
        Prefs.put("DEV", true)

        bindCheckFbButton()
    }


    fun bindCheckFbButton() {
        binding.btnCheckFb.setOnClickListener { view ->
            val appInfo =
                app.packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
            // Bundle.getString returns null when the key is absent; the check below keeps replace
            // off that case, and the toast then reads "null".
            var appId = appInfo.metaData.getString("com.facebook.sdk.ApplicationId")
            if (appId != null) {
                // replace removes every "fb" in the string, not only a leading one: "fb123"
                // becomes "123", and "fb1fb2" becomes "12".
                appId = appId.replace("fb", "")
            }
            val message = "Lucky is $appId"
            Toasts.make(app, message).show()
        }
    }

    override fun onAdEvent(which: Int, name: String) {
    }

    override fun onError(errorMessage: String) {
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
    }

    override fun onResult(result: Any?) {
    }

}
