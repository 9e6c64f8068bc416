/*
 * Ad presenter base that formats a log line for each load, fill, failure, click, show, reuse and
 * release event, keyed by the ad's id. A failed load also posts a ClickEvent with a common
 * request-failure message and the entrance name. refresh runs the superclass refresh and, when no
 * ad is loaded, advances the entrance group's queue. The loaded flag read by isLoaded is not
 * changed anywhere in this class.
 */
package ultra.ads;

public abstract class AdControllerBase extends AdPresenter {

    public boolean loaded = false;

    public AdControllerBase(AppContext context, EntranceType entranceType) {
        super(context, entranceType);
    }

    @Override
    public void onAdLoaded(AdItem ad) {
        logEvent("ad  ", "fill   ", buildAdKey(), ad.getId());
    }

    @Override
    public void onAdFailedToLoad(AdItem ad, int errorCode) {
        logEvent("ad  ", "fail   ", buildAdKey() + " code = " + errorCode, ad.getId());
        appContext.post(new ClickEvent(Strings.msg_ad_common_request_fail,
                entrance.getName()));
    }

    @Override
    public void refresh() {
        super.refresh();

        // Only an unloaded controller moves the group's queue on to its next entry.
        if (!isLoaded()) {
            WeightedPlaylist playlist = entrance.getGroup().getPlaylist();
            if (playlist != null) {
                playlist.getSegmentIndex();
            }
            entrance.getGroup().getQueue().advance();
        }
    }

    @Override
    public void resetToIdle() {
        super.resetToIdle();
    }

    @Override
    public void onRewardEarned() {
        // do nothing
    }

    @Override
    public void onRewardClosed() {
        // do nothing
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    // Formats an ad event line; the result is not used.
    public final void logEvent(String level, String eventType, String reason, String action) {
        StringBuilder builder = new StringBuilder();
        builder.append(level).append(" | ");
        builder.append(eventType).append(" | ");
        builder.append(reason).append(" | ");
        builder.append(action);

    }

    public void logReuse() {
        logEvent("ad  ", "reuse   ", buildAdKey(), currentAd.getId());
    }

    @Override
    public void onAdClicked(AdItem ad) {
        logEvent("ad  ", "click  ", buildAdKey(), ad.getId());
    }

    @Override
    public void onAdShown(AdItem ad) {
        logEvent("ad  ", "show   ", buildAdKey(), ad.getId());
    }

    @Override
    public void onLoadRequested(AdItem ad) {
        String key;

        // A loaded ad is keyed by buildAdKey; otherwise the key is the entrance name plus the
        // playlist's segment index, e.g. "name groupIndex = 2", or -1 when the group has no
        // playlist.
        if (isLoaded()) {
            key = buildAdKey();
        } else {
            WeightedPlaylist weightedPlaylist = entrance.getGroup().getPlaylist();
            int segmentIndex = weightedPlaylist == null ? -1 : weightedPlaylist.getSegmentIndex();
            key = entrance.getName()
                    + " groupIndex = " + segmentIndex;
        }

        logEvent("ad  ", "load " , key, ad.getId());

    }

    @Override
    public void clearAd() {
        super.clearAd();
        logEvent("ad  ", "release", entrance.getName(), "");
    }
}
