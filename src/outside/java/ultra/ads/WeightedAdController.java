/*
 * Ad controller whose event callbacks are all empty and whose native view factory returns null.
 * Its only logic is checkUpdate, which reads the current playlist and ad type from the ad manager
 * to decide whether an update is due.
 */
package ultra.ads;

public class WeightedAdController extends AdControllerBase {
    public WeightedAdController(AppContext context, EntranceType entranceType) {
        super(context, entranceType);
    }

    @Override
    public void onLoadRequested(AdTask taskBase) {
    }

    @Override
    public void onAdLoaded(AdTask taskBase) {
    }

    @Override
    public void onAdFailedToLoad(AdTask taskBase, int errorCode) {
    }

    @Override
    public void onAdStarted(AdTask taskBase) {
    }

    @Override
    public void onAdShown(AdTask taskBase) {
    }

    @Override
    public void onAdClosed(AdTask taskBase) {
    }

    @Override
    public void onRewardEarned() {
    }

    @Override
    public void onRewardClosed() {
    }

    @Override
    public void onAdClicked(AdTask taskBase) {
    }

    @Override
    public boolean checkUpdate(boolean forceUpdate) {
        // adManager.getCurrent() is called twice and must be non-null both times.
        WeightedPlaylist series = adManager.getCurrent().getPlaylist();
        if (series == null) {
            return false;
        }

        AdType adType = adManager.getCurrent().getAdType();
        if (adType == null) {
            return false;
        }

        // forceUpdate skips needsUpdate, but a missing playlist or ad type still returns false
        // above, even when forced.
        boolean update = forceUpdate || adType.needsUpdate(series);
        return update;
    }

    @Override
    public NativeAdView createAmNativeView() {
        return null;
    }
}
