package ultra.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

/**
 * The named ad slot a scene stands for. A positive scene id is the place id in the placement
 * config; with id 0 the place is found by the scene's ad type, which is its name.
 */
abstract class SceneBase(private val sceneId: Int, private val name: String) {

    fun sceneId(): Int = sceneId

    fun sceneName(): String = name

    open fun getPlaceId(): Long = sceneId.toLong()

    open fun getAdType(): String = name

    abstract fun isReadyToShow(): Boolean

    abstract fun showInto(container: FrameLayout)

    abstract fun getView(): View?

    abstract fun hasAd(): Boolean

    abstract fun resetAd()

    abstract fun getAdExecutor(): AdExecutor

    open fun onActivityResume(activity: Activity) {
    }
}
