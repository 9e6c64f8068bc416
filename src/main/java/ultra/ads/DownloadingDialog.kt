/*
 * Shows a non-cancelable dialog while the item for requestId downloads, with an ad placed below
 * the progress bar. On construction it subscribes to the shared message channel in a coroutine and
 * sends each message event to a handler. Download events for this request update the progress or
 * mark completion, ad events for the DOWNLOADING placement insert the ad view or unlock the close
 * control, and the delayed wait message also unlocks it. onShow starts the download, loads the
 * placement and schedules that wait message. Closing before completion finishes the host activity
 * as well as dismissing the dialog.
 */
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
     * Set by a completion event; from then on, closing keeps the activity and a click on the ad
     * dismisses the dialog.
     */
    private var completed = false

    /** Set once the dialog has been shown, so a later dismissal can be told apart. */
    private var shown = false

    init {
        obtainBinding().tvCloseAd.setOnClickListener { onCloseRequested() }
        dialog.setCancelable(false)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setBackgroundDrawableResource(R.color.trans)

        val eventIds = arrayOf<String>()

        // An empty key list accepts every message event from the shared channel
        val events = MessageBus.channel()
        EventScope().launch {
            for (entry in events) {
                // The dialog stops listening once its screen is gone or it has been dismissed, so
                // a later dialog's ad view is not taken by this one.
                if (activity.isDestroyed || (shown && !dialog.isShowing)) {
                    events.cancel()
                    break
                }
                val msg = entry.event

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
        shown = true
        // Starts the download of the item, unless it is already running.
        UcpApplication.getInstance().wallpaperModule.download(requestId, null)
        AdPlacement.DOWNLOADING.load(activity)
        // After 5000 ms the wait message enables the close control, so closing does not depend on
        // an ad arriving.
        UcpApplication.getInstance().sendEmptyMessageDelayed(R.id.msg_download_ad_wait, 5000L)
    }

    private fun addAdView() {
        // Only one ad view is kept: any earlier one is removed before the new view goes in.
        if (obtainBinding().layoutAdContainer.childCount >= 1) {
            obtainBinding().layoutAdContainer.removeAllViews()
        }

        val adView: View? = AdPlacement.DOWNLOADING.getAd().getView()
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        obtainBinding().layoutAdContainer.layoutTransition = LayoutTransition()

        // A view can have only one parent and addView throws otherwise, so the ad view is first
        // detached from any container that still holds it.
        val viewParent = adView?.parent

        if (viewParent is ViewGroup) {
            viewParent.removeView(adView)
        }

        obtainBinding().layoutAdContainer.addView(adView, lp)
    }

    /**
     * Before completion, closing also finishes the host activity; after it, only the dialog goes
     * away.
     */
    fun onCloseRequested() {
        if (!completed) {
            activity.finish()
        }

        dismiss()
    }

    private fun onDownloadCompleted() {
        dialog.setCancelable(true)
        obtainBinding().tvDownloadStatus.setText("completed")
        obtainBinding().tvCloseAd.setEnabled(true)
        completed = true
    }

    private fun handleEvent(event: MessageEvent) {
        if (event is DownloadEvent) {
            handleProgressEvent(event)
        } else if (event is AppEvent) {
            val what: Int = event.what
            // A null data is read as an empty id. A non-String data throws at the cast.
            val adId = if (event.data == null) "" else (event.data as String)
            handleAdMessage(what, adId)
        } else {
            handleWaitEvent(event)
        }
    }

    private fun updateProgress(progress: Int) {
        obtainBinding().npbLoading.setProgress(progress)
    }

    private fun handleAdMessage(what: Int, adUnit: String?) {
        when (what) {
            R.id.msg_ad_common_card_scene_loaded -> {
                if (AdPlacement.DOWNLOADING.placementName == adUnit) {
                    addAdView()
                }
            }

            // A click on the ad closes the dialog only after completion; before that the dialog
            // stays up.
            R.id.msg_ad_common_card_scene_click -> {
                if (completed) {
                    dismiss()
                }
            }

            R.id.msg_ad_common_card_scene_request_all_fail -> {
                if (AdPlacement.DOWNLOADING.placementName == adUnit) {
                    enableButtonsIfReady()
                }
            }

            else -> {
            }
        }
    }

    private fun handleProgressEvent(event: DownloadEvent) {
        // Events for other downloads are ignored by comparing the request id with the event's
        // timestamp. Type 3 is handled as completion and type 1 as progress; any other type does
        // nothing.
        if (requestId != event.timestamp) {
            return
        }
        if (event.type == 3) {
            onDownloadCompleted()
        } else if (event.type == 1) {
            updateProgress(event.progress)
        }
    }

    private fun handleWaitEvent(event: MessageEvent) {
        if (event.what == R.id.msg_download_ad_wait) {
            enableButtonsIfReady()
        }
    }

    /**
     * Reached from the wait timer or when every ad request failed. The close control is enabled
     * either way, but the dialog becomes cancelable only once the download has completed.
     */
    private fun enableButtonsIfReady() {
        if (completed) {
            dialog.setCancelable(true)
        }
        obtainBinding().tvCloseAd.isEnabled = true
        obtainBinding().tvDownloadStatus.isEnabled = true
    }
}
