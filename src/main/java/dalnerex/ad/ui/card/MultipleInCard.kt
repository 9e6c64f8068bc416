package dalnerex.ad.ui.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import dalnerex.ad.R
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ultra.ads.AdLogger
import ultra.ads.AdScene
import ultra.ads.AdsInitModule
import ultra.ads.BaseAdActivity
import ultra.ads.BaseAdProvider
import ultra.ads.BaseApplication
import ultra.ads.MessageEvent
import ultra.ads.NativeAdCardView

/**
 * Full-screen host for a cached native ad scene. The scene must be stored with setAdCache before
 * launch, and it is cleared on destroy.
 */
class MultipleInCard : BaseAdActivity<BaseApplication, ViewBinding>(), NativeAdCardView.CloseListener {
    private var backBlocked: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys stay blocked for the first six seconds
        CoroutineScope(Dispatchers.Main).launch {
            delay(6000L)
            backBlocked = false
        }
    }

    override fun initBinding() {
    }

    override fun initViews() {
        setContentView(R.layout.ad_multiple_in_card)
        initAdCard()
    }

    // Every app message reaches the screen here; only a native click message ends the activity,
    // via onNativeMessage.
    override fun onMessageEvent(messageEvent: MessageEvent) {
        onNativeMessage(messageEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        (BaseApplication.getInstance().getModule("ad_module") as AdsInitModule).clearAdCache()
    }

    override fun onClose() {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning false without calling super skips Activity's default key handling, so back
        // does not close the card while backBlocked is set.
        if (backBlocked) return false
        return super.onKeyDown(keyCode, event)
    }

    private fun onNativeMessage(messageEvent: MessageEvent) {
        // Events can still arrive after finish() until onDestroy stops the screen's listening.
        if (isFinishing) return
        if (messageEvent.what == R.id.msg_ad_native_on_click) {
            AdLogger.log("MultipleInCard", "native ad card on click.")
            finish()
        }
    }

    fun initAdCard() {
        val module = BaseApplication.getInstance().getModule("ad_module") as AdsInitModule
        val adScene = module.getAdCache()
        if (adScene == null) {
            AdLogger.log("MultipleInCard", "error on initAdCard by no scene.")
            finish()
            return
        }
        val placement = adScene.getDefaultPlace()
        val rawAd = adScene.getRawAd()
        if (rawAd == null) {
            AdLogger.log("MultipleInCard", "error on initAdCard by no fill rawNativeAd.")
            finish()
            return
        }
        val createAdSpec = adScene.createAdSpec()
        // Any non-null spec must be a NativeAdCardView. This cast sits outside the try, so
        // another type throws out of onCreate.
        val adView: NativeAdCardView = if (createAdSpec != null) {
            createAdSpec as NativeAdCardView
        } else {
            NativeAdCardView(baseContext)
        }
        adView.bind(placement, rawAd as BaseAdProvider)
        adView.closeListener = this
        try {
            val container = findViewById<ViewGroup>(R.id.layout_ad_container)!!
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            // A view can have only one parent, and addView throws IllegalStateException while it
            // is still attached elsewhere.
            if (adView.parent is ViewGroup) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            container.addView(adView)
            // Covers the card with a click-absorbing overlay for three seconds
            CoroutineScope(Dispatchers.Main).launch {
                val overlay = View(BaseApplication.getInstance())
                overlay.setBackgroundColor(BaseApplication.getInstance().getColor(R.color.block_red))
                // Added after adView, the overlay lies on top, and its empty click listener stops
                // taps from reaching the ad.
                overlay.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                overlay.setOnClickListener { }
                container.addView(overlay)
                delay(3000L)
                container.removeView(overlay)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AdLogger.logError("MultipleInCard", "error from native to in.")
        }
    }

    companion object {
        fun start(activity: Activity, adProcessScene: AdScene) {
            val intent = Intent(activity, MultipleInCard::class.java)
            ((BaseApplication.getInstance().getModule("ad_module") as AdsInitModule).setAdCache(adProcessScene))
            // The cache is set before startActivity because initAdCard reads it in onCreate.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }
}
