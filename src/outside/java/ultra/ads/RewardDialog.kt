/*
 * Shows a reward dialog that cannot be cancelled; ClickEvent messages handled on the main thread
 * are routed by view id through dispatchAction. The dialog passes itself to ih0.c().p when its
 * view is created and to ih0.c().r when it is dismissed.
 */
package ultra.ads

import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView
import org.greenrobot.eventbus.ThreadMode
import ultra.colorful.phone.themes.ringtone.R

class RewardDialog(
    activity: Activity
) : BaseDialog(activity, R.layout.bu) {

    @JvmField
    var listener: RewardListener? = null

    override fun onDismiss() {
        super.onDismiss()
        ih0.c().r(this)
    }

    override fun onViewCreated() {
        root.findViewById<AppCompatTextView>(ResourceIds2.tv_reward)
            .setOnClickListener { EntranceType.UNLOCK_CALLER_SHOW.setUnlocked(true) }

        ih0.c().p(this)
    }

    override fun canCancel() = false

    fun setListener(listener: RewardListener) {
        this.listener = listener
    }

    @sh0(threadMode = ThreadMode.MAIN)
    fun handleMessage(messageEvent: ClickEvent) {
        // Events other than DataMessageEvent are dropped.
        if (messageEvent !is DataMessageEvent) {
            return
        }
        val dataText = "" + messageEvent.data.toString()
        // Null data becomes an empty string, and any other data is cast to String, so non-string
        // data throws here.
        dispatchAction(messageEvent.id, if (messageEvent.data == null) ""
        else messageEvent.data as String)
    }

    fun dispatchAction(id: Int, extra: String) {
        if (id == R.id.mz) {
            EntranceType.UNLOCK_CALLER_SHOW.show()
            return
        }
        // Refreshes the trigger scene, notifies any listener, then closes the dialog.
        if (id == R.id.n0) {
            val entrance = EntranceType.FUNCTION_TRIGGER.adScene
            entrance.scene.refresh()
            listener?.onRewardEarned()
            onDismiss()
            return
        }
        if (id == R.id.mw) {
            onDismiss()
            return
        }
    }

    interface RewardListener {
        fun onRewardEarned()
    }
}
