/*
 * Interstitial controller for the preview-caller entrance that turns on auto-load at construction.
 * Closing an ad posts a close message event and drops the loaded ad, and hasAd depends only on
 * loadedAd.
 */
package ultra.ads;

public class PreviewCallerMode extends InterstitialAdController {
    public PreviewCallerMode(AppContext appContext, EntranceType entranceType) {
        super(appContext, entranceType);
        setAutoLoad(true);
    }

    @Override
    public void onAdStarted(AdReport report) {}

    @Override
    public void onAdClosed(AdReport report) {
        super.onAdClosed(report);
        ClickEvent event1 = new DataMessageEvent();
        event1.setMessage(MessageIds.msg_ad_preview_caller_close);
        appContext.postEvent(event1);
        loadedAd = null;
        clearAd();
    }

    @Override
    public boolean hasAd() {
        return loadedAd != null;
    }

    @Override
    public boolean loadAd(boolean notify) {
        return super.loadAd(notify);
    }

    @Override
    public boolean tryShow() {
        try {
            // When this entrance is turned off, true is returned without calling the base tryShow.
            // A NullPointerException from the lookup falls through to the base check.
            if (EntranceType.isTurnedOff(EntranceType.PREVIEW_CALLER_SHOW.getKey())) {
                return true;
            }
        } catch (NullPointerException e) {
            // fall back to the default check
        }
        return super.tryShow();
    }
}
