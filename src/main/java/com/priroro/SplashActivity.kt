/*
 * Splash screen that waits for the ad SDK, tries to load a splash interstitial and then opens
 * MainActivity, with fallbacks. initViews queues two delayed messages: after 2 s the slogan fades
 * in, and after 18 s main opens regardless of ads. When the SDK is ready, either at initViews or
 * on msg_ad_sdk_init_finish, onAdSdkReady loads the SPLASH placement and opens main at once if the
 * load fails. Ad events for that placement then decide: closed or all-failed opens main with
 * MAIN_WITH_IN false, and filled opens main with true before showing the ad. The static
 * splashShowing flag is true from onCreate until onDestroy.
 */
package com.priroro

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import com.UcpApplication
import com.cysabex.MainActivity
import com.cc.theme.databinding.ActivitySplashBinding
import ultra.colorful.phone.themes.ringtone.R
import ultra.ads.AdPlacement
import ultra.ads.BaseActivity
import ultra.ads.CorTaskSign
import ultra.ads.MessageEvent

open class SplashActivity : BaseActivity<UcpApplication, ActivitySplashBinding>() {

    /**
     * Set only when the splash load starts successfully, so a second ready signal does not load
     * the placement again.
     */
    private var navigated = false

    companion object {
        /**
         * 18 * 1000 gives 18000 ms, the fallback delay for opening main.
         */
        private const val delayMillis = 18 * 1000L
        private var splashShowing: Boolean = false

        fun isShowing(): Boolean {
            return splashShowing
        }
    }

    lateinit var binding: ActivitySplashBinding

    override fun onDelayedMessage(what: Int) {
        when (what) {
            R.id.msg_caller_splash_wait_delay -> {
                proceedToMain(inner = false)
            }
            R.id.msg_caller_splash_wait_slogan -> {
                showSlogan()
            }
        }
    }

    private fun proceedToMain(inner: Boolean) {
        // Main is opened once: a splash that already opened it (and is finishing) opens nothing
        // more, e.g. when the 18 s fallback comes after the ad path.
        if (isFinishing) {
            return
        }
        startMainActivity(inner)
    }

    override fun initBinding() {
        binding = obtainBinding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setFullScreen(false)
        // Read through isShowing; it stays true until onDestroy clears it.
        splashShowing = true
    }

    override fun initViews() {
        if (app.adModule.isInitialized()) {
            onAdSdkReady()
        }

        sendDelayedMessage(2000L, R.id.msg_caller_splash_wait_slogan)
        sendDelayedMessage(delayMillis, R.id.msg_caller_splash_wait_delay)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.what) {
            R.id.msg_ad_sdk_init_finish -> {
                onAdSdkReady()
            }
        }
    }

    private fun onAdSdkReady() {
        if (navigated) {
            return
        }
        if (!AdPlacement.SPLASH.load(this)) {
            // no splash
            proceedToMain(inner = false)
        } else {
            navigated = true
        }
    }

    private fun startMainActivity(inner: Boolean) {
        val intent = Intent(this, MainActivity::class.java)
        // True only on the filled-ad path and false for every other route into main.
        intent.putExtra("MAIN_WITH_IN", inner)
        startActivity(intent)
        finish()
    }

    override fun onTaskStart(corTaskSign: CorTaskSign) {

    }

    private fun showSlogan() {
        binding.progressLoading.visibility = View.INVISIBLE
        binding.tvSlogan.text = getString(R.string.slogan)
        binding.tvSlogan.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.splash_slogan_fade_in)
        binding.tvSlogan.animation = animation
    }

    override fun onDestroy() {
        super.onDestroy()
        splashShowing = false
    }

    override fun onAdEvent(what: Int, name: String) {
        if (isFinishing) {
            return
        }
        when (what) {
            R.id.msg_ad_interstitial_all_failed,
            R.id.msg_ad_interstitial_closed -> {
                if (AdPlacement.SPLASH.placementName == name) {
                    proceedToMain(false)
                }
            }
            R.id.msg_ad_interstitial_filled -> {
                val placement = AdPlacement.SPLASH
                if (placement.placementName == name) {
                    proceedToMain(true)
                    // Main is started and this activity finished before the ad is shown, with this
                    // activity passed to show.
                    placement.show(this)
                }
            }
        }
    }
}
