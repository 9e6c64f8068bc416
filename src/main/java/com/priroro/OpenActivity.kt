/*
 * Shows the OPEN ad placement at launch, right away if it is ready, otherwise after it reports
 * loaded. The screen finishes when the ad reports closed or when an 8000 ms delayed message
 * arrives, whichever comes first.
 */
package com.priroro

import com.UcpApplication
import com.cc.theme.databinding.ActivityOpenBinding
import ultra.ads.AdPlacement
import ultra.ads.BaseActivity
import ultra.ads.CorTaskSign
import ultra.ads.MessageEvent
import ultra.colorful.phone.themes.ringtone.R

class OpenActivity : BaseActivity<UcpApplication, ActivityOpenBinding?>() {
    private lateinit var binding: ActivityOpenBinding
    override fun initBinding() {
        binding = obtainBinding() as ActivityOpenBinding
    }

    override fun onTaskStart(corTaskSign: CorTaskSign) {
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
    }

    override fun initViews() {
        val placement = AdPlacement.OPEN
        if (placement.isReady()) {
            placement.show(this)
        } else {
            placement.load(this)
        }
        // Posted on both branches, so the screen finishes after 8 seconds even if no ad event ever
        // arrives.
        sendDelayedMessage(8000, R.id.msg_ad_open_wait_delay)
    }

    override fun onDelayedMessage(which: Int) {
        if (which == R.id.msg_ad_open_wait_delay) {
            finish()
        }
    }

    override fun onAdEvent(which: Int, name: String) {
        if (which == R.id.msg_ad_open_closed) {
            finish()
        } else if (which == R.id.msg_ad_open_loaded) {
            // Shows the ad once loading completes, for the case where initViews had to start the
            // load.
            AdPlacement.OPEN.show(this)
        }
    }

    companion object Companion

}
