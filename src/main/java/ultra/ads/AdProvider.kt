package ultra.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * One ad source of a placement (network, format and ad id). A load reports to the scene; a failed
 * load hands the same scene to [parent], the next source of the chain, or marks the scene failed
 * at the end of it. Status: -1 released, 6601 loading, 6603 failed, 9006 loaded.
 */
abstract class AdProvider {
    var status: Int = 0
    var parent: AdProvider? = null
    private var place = ""

    val placeId: String
        get() = place

    fun setPlaceId(id: String) {
        place = id
    }

    fun hasParent(): Boolean = parent != null

    /** Loads with the app's current activity where the network needs one. */
    abstract fun load(adScene: AdScene)

    open fun loadWithActivity(activity: Activity, adScene: AdScene) {
        load(adScene)
    }

    /** Shows a full-screen ad over the activity. */
    open fun show(activity: Activity) {
    }

    /** Puts a view ad (banner, native) into the container. */
    open fun showInto(container: FrameLayout) {
        val view = getView() ?: return
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
    }

    open fun getView(): View? = null

    open fun onResume(activity: Activity) {
    }

    open fun destroy() {
        status = -1
    }

    abstract fun getSourceName(): String

    /**
     * The app's current activity. With none, this load fails and the scene goes on to the next
     * source, so a source reached from another's failure never loads without an activity.
     */
    fun currentActivityOrLoadNext(adScene: AdScene): Activity? {
        val activity: Activity? = BaseApplication.getInstance().appOpenManager.currentActivity
        if (activity == null) {
            status = 6603
            loadNext(adScene)
        }
        return activity
    }

    /** Hands the scene to the next source, or marks it failed when none is left. */
    fun loadNext(adScene: AdScene) {
        if (hasParent()) {
            parent!!.load(adScene)
        } else {
            adScene.markFailed()
        }
    }
}
