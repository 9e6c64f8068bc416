package ultra.ads

import android.app.Activity

/**
 * The app's ad placements. Each one is a scene named [placementName]: the scene's place is the
 * one of that title in the placement config (assets/ad_config.json), and its messages carry that
 * name.
 */
enum class AdPlacement(val placementName: String, private val sceneFactory: (String) -> AdScene) {
    SPLASH("splash", ::BaseScene),
    OPEN("open", ::OpenScene),
    MAIN_BANNER("main_banner", ::FeedAdScene),
    COLOR_SHOW_LIST("color_show_list", ::FeedAdScene),
    PREVIEW_CALLER_SHOW("preview_caller_show", ::BaseScene),
    PREVIEW_CALLER_IMPORT("preview_caller_import", ::BaseScene),
    UNLOCK_CALLER_SHOW("unlock_caller_show", ::UnlockScene),
    SETTING_THEME("setting_theme", ::FeedAdScene),
    SWITCH_MODE("switch_mode", ::BaseScene),
    DOWNLOADING("downloading", ::FeedAdScene),
    EXIT_APP("exit_app", ::BaseScene),
    AUTO_UNLOCK("auto_unlock", ::RewardAdListener),
    TRIGGER("trigger", ::BaseScene),
    FUNCTION_TRIGGER("function_trigger", ::BaseScene);

    private val scene: AdScene by lazy { sceneFactory(placementName) }

    fun getAd(): AdScene = scene

    fun getConfig(): AdConfigItem = scene.adPlace

    /** Starts a load; false when the placement may not show now (no source, or capped). */
    fun load(activity: Activity): Boolean {
        if (!shouldShow()) {
            return false
        }
        return scene.tryShow(activity, scene.adPlace)
    }

    fun isReady(): Boolean = scene.state == AdScene.LOADED && scene.hasAd()

    /** The place has a source and its frequency cap lets it show now. */
    fun shouldShow(): Boolean = scene.isReadyToShow()

    fun show(activity: Activity) {
        if (isReady()) {
            scene.show(activity)
        }
    }

    fun release() {
        scene.resetAd()
    }
}
