package ultra.ads

import android.animation.LayoutTransition
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.UcpApplication
import com.cc.theme.databinding.DialogDownloadingBinding
import kotlinx.coroutines.launch
import ultra.colorful.phone.themes.ringtone.R

internal class DownloadingDialog(
    activity: Activity,
    private val requestId: Long
) : BaseDialog<DialogDownloadingBinding>(activity) {
    /**
     * Set only when the matching download completes. It decides whether closing also finishes the
     * activity.
     */
    private var completed = false

    override fun setupListeners() {
        binding.tvCloseAd.setOnClickListener { onCloseRequested() }
    }

    override fun onPreBuilderCreate() {
        dialogBuilder.setCancelable(false).setGravity(Gravity.CENTER).setBackgroundColorRes(R.color.trans)

        val eventIds = arrayOf<String>()

        // An empty key list accepts every message event from the shared channel
        ChannelScope().launch {
            for (entry in EventHub.getInstance().events) {
                val msg = entry.data

                if (msg is MessageEvent) {
                    if (eventIds.isEmpty() || entry.key in eventIds) {
                        handleEvent(msg)
                    }
                }
            }
        }
    }

    override fun onShow() {
        super.onShow()
        AdScene.DOWNLOADING.loadAd(activity)
        // After 5 seconds the wait message enables the close button, even if no ad has loaded.
        UcpApplication.instance.sendEmptyMessageDelayed(R.id.msg_download_ad_wait, 5000L)
    }

    private fun addAdView() {
        // Clears any earlier ad so the container holds at most one ad view.
        if (binding.layoutAdContainer.childCount >= 1) {
            binding.layoutAdContainer.removeAllViews()
        }

        val adView: View? = AdScene.DOWNLOADING.adHolder.adView
        val lp = RelativeLayout.LayoutParams(-1, -2)

        binding.layoutAdContainer.layoutTransition = LayoutTransition()

        val viewParent = adView?.parent

        // A view can have only one parent, so the ad view is detached from any earlier container
        // before it is added here.
        if (viewParent is ViewGroup) {
            viewParent.removeView(adView)
        }

        binding.layoutAdContainer.addView(adView, lp)
    }

    fun onCloseRequested() {
        // Closing before completion also finishes the host activity. After completion only the
        // dialog is dismissed.
        if (!completed) {
            activity.finish()
        }

        dismissDialog()
    }

    private fun onDownloadCompleted() {
        dialog.setCancelable(true)
        binding.tvDownloadStatus.setText("completed")
        binding.tvCloseAd.setEnabled(true)
        completed = true
    }

    private fun handleEvent(event: MessageEvent) {
        if (event is DownloadEvent) {
            handleProgressEvent(event)
        } else if (event is AppEvent) {
            val what: Int = event.what
            // A null obj is read as an empty id. A non-String obj throws at the cast.
            val adId = if (event.obj == null) "" else (event.obj as String)
            handleAdMessage(what, adId)
        } else {
            handleWaitEvent(event)
        }
    }

    private fun updateProgress(progress: Int) {
        binding.npbLoading.setProgress(progress)
    }

    private fun handleAdMessage(what: Int, adUnit: String?) {
        when (what) {
            R.id.msg_ad_common_card_scene_loaded -> {
                if (AdScene.DOWNLOADING.sceneName == adUnit) {
                    addAdView()
                }
            }

            R.id.msg_ad_common_card_scene_click -> {
                if (completed) {
                    dismissDialog()
                }
            }

            R.id.msg_ad_common_card_scene_request_all_fail -> {
                if (AdScene.DOWNLOADING.sceneName == adUnit) {
                    enableButtonsIfReady()
                }
            }

            else -> {
            }
        }
    }

    private fun handleProgressEvent(event: DownloadEvent) {
        // Events for other downloads are ignored. The event timestamp must equal the id this
        // dialog was created with.
        if (requestId != event.getTimestamp()) {
            return
        }
        // Type 3 completes the dialog and type 1 updates progress. Every other type is ignored.
        if (event.getType() == 3) {
            onDownloadCompleted()
        } else if (event.getType() == 1) {
            updateProgress(event.getProgress())
        }
    }

    private fun handleWaitEvent(event: MessageEvent) {
        if (event.what == R.id.msg_download_ad_wait) {
            enableButtonsIfReady()
        }
    }

    private fun enableButtonsIfReady() {
        // The dialog becomes cancelable only after completion. The close button is enabled in both
        // cases.
        if (completed) {
            dialog.setCancelable(true)
        }
        binding.tvCloseAd.isEnabled = true
        binding.tvDownloadStatus.isEnabled = true
    }
}
