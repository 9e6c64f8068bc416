/*
 * Loads the TRIGGER interstitial and arms a 6-second timeout message, then waits for whichever
 * comes first: an ad event or the timeout. If TRIGGER fills, or a PREVIEW_CALLER_SHOW or SPLASH
 * interstitial closes, it clears busy and shows the reward dialog. If the timeout arrives while
 * busy is still true, it shows a toast and reveals the close button. The timeout is handled the
 * same way whether it arrives through onMessageEvent or onAdEvent.
 */
package com.priroro

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.UcpApplication
import com.cc.theme.databinding.ActivityTriggerBinding
import ultra.colorful.phone.themes.ringtone.R
import ultra.ads.AdPlacement
import ultra.ads.BaseActivity
import ultra.ads.CorDialog
import ultra.ads.CorTaskSign
import ultra.ads.CustomHolder
import ultra.ads.MessageEvent
import ultra.ads.ToastHelper

open class TriggerActivity : BaseActivity<UcpApplication, ActivityTriggerBinding>() {
    // true while the trigger interstitial is still expected
    private var busy = false
    /**
     * Assigned in initBinding, and every view access below reads it, so initBinding must run
     * before initViews or any event handler.
     */
    lateinit var bv: ActivityTriggerBinding

    override fun initBinding() {
        bv = obtainBinding()
    }

    override fun initViews() {
        AdPlacement.TRIGGER.load(this)
        resetState()
        // If neither a fill nor a close has cleared busy after 6000 ms, the timeout branch shows
        // the close button.
        getApp().sendEmptyMessageDelayed(R.id.msg_ad_trigger_delay, 6000L)
        busy = true

        bv.ivClose.setOnClickListener {
            finish()
        }
    }

    override fun onTaskStart(corTaskSign: CorTaskSign) {
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        // This mirrors the msg_ad_trigger_delay branch of onAdEvent, so the timeout acts the
        // same whichever path delivers it.
        if (messageEvent.what == R.id.msg_ad_trigger_delay) {
            // busy is false only after showTriggerDialog has run, so this branch just makes sure
            // the animation is stopped.
            if (busy) {
                ToastHelper.make(getApp(), getString(R.string.trigger_str_4)).show()
                bv.ivClose.visibility = View.VISIBLE
            } else {
                bv.lavTrigger.cancelAnimation()
                bv.lavTrigger.visibility = View.INVISIBLE
            }
        }
    }

    override fun onAdEvent(msgId: Int, name: String) {
        when (msgId) {
            // Interstitial events arrive for every placement, so the name check limits this to the
            // TRIGGER ad.
            R.id.msg_ad_interstitial_filled -> if (AdPlacement.TRIGGER.placementName == name) {
                AdPlacement.TRIGGER.show(this@TriggerActivity)
                busy = false
                showTriggerDialog()
            }

            // A failure leaves busy true, so the pending timeout will still reveal the close
            // button.
            R.id.msg_ad_interstitial_failed -> if (AdPlacement.TRIGGER.placementName == name) {
                ToastHelper.make(getApp(), getString(R.string.trigger_str_4)).show()
            }

            // Closing one of these other interstitials also ends the wait and leads to the same
            // dialog.
            R.id.msg_ad_interstitial_closed -> if (AdPlacement.PREVIEW_CALLER_SHOW.placementName == name || AdPlacement.SPLASH.placementName == name) {
                busy = false
                showTriggerDialog()
            }

            R.id.msg_ad_trigger_delay -> {
                if (busy) {
                    ToastHelper.make(getApp(), getString(R.string.trigger_str_4)).show()
                    bv.ivClose.visibility = View.VISIBLE
                    return
                }
                bv.lavTrigger.cancelAnimation()
                bv.lavTrigger.visibility = View.INVISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the load in initViews.
        AdPlacement.TRIGGER.release()
    }

    fun resetState() {
    }

    fun createTriggerDialog(): CorDialog {
        return CorDialog.create(this@TriggerActivity)
            .setCancelable(true)
            .setViewHolder(CustomHolder(R.layout.dialog_trigger_reward))
            .setGravity(Gravity.CENTER)
            .setBackgroundColorRes(R.color.trans).create()
    }

    fun showTriggerDialog() {
        bv.lavTrigger.cancelAnimation()
        bv.lavTrigger.visibility = View.INVISIBLE

        val dialog = createTriggerDialog()
        dialog.show()

        // The FUNCTION_TRIGGER check picks the tip text, and also the picture when it is false;
        // markShown records the display first.
        if (AdPlacement.FUNCTION_TRIGGER.shouldShow()) {
            AdPlacement.FUNCTION_TRIGGER.getAd().getAdExecutor().markShown()
            val tv = dialog.contentView.findViewById<TextView>(R.id.tv_tip_2)!!
            tv.text = getString(R.string.trigger_str_2)
        } else {
            val tv2 = dialog.contentView.findViewById<TextView>(R.id.tv_tip_2)!!
            tv2.text = getString(R.string.trigger_str_3)
            val iv = dialog.contentView.findViewById<ImageView>(R.id.iv_pic)!!
            iv.setImageResource(R.drawable.pic_trigger_back_t)
        }

        // The OK button finishes the activity rather than only dismissing the dialog.
        val btn = dialog.contentView.findViewById<TextView>(R.id.btn_ok)!!.apply {
            setText(getString(R.string.app_ok))
        }
        btn.setOnClickListener {
            finish()
        }
        // tv_tip gets trigger_str_2 whichever branch ran above.
        dialog.contentView.findViewById<TextView>(R.id.tv_tip)!!.text = getString(R.string.trigger_str_2)
    }
}
