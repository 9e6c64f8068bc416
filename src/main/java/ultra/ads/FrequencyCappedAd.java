package ultra.ads;

import android.text.format.DateUtils;

public class FrequencyCappedAd extends FrequencyCappedAdBase {

    public FrequencyCappedAd(BaseApplication app, String adUnitId) {
        super(app, adUnitId);
    }

    @Override
    public boolean canShow(SourceBase source) {
        // State is updated even when source is null.
        updateState();

        if (source == null) {
            return false;
        }

        boolean showAd = false;

        // The loop runs once; each failed check breaks out with showAd still false.
        do {
            if (!source.isEnabled()) {
                break;
            }

            // The ad unit availability check is skipped while bypassed.
            if (!isBypassed() && !AdUnitChecker.isAvailable(adUnitId)) {
                break;
            }

            // A last show time of 0 means the ad was never shown, so it is always eligible.
            if (getLastShowTime() == 0) {
                showAd = true;
            } else {
                if (isDelaySkipped()) {
                    showAd = true;
                } else {
                    // Hours are converted to milliseconds, e.g. 2 h gives 7,200,000 ms. This is
                    // compared with the app run timer, not with the time since the last show.
                    long limitTime = source.getDelayHours() * DateUtils.HOUR_IN_MILLIS;
                    if (limitTime <= AppRunTimer.getInstance().getElapsedTime()) {
                        showAd = true;
                    }
                }
            }
        } while (false);

        return showAd;
    }

    @Override
    public void recordImpression() {
        setShowCount(getShowCount() + 1);
        setLastShowTime(System.currentTimeMillis());
    }

    @Override
    public boolean isIntervalPassed(SourceBase source) {
        float adInterval = source.getIntervalSeconds();
        // Whole seconds since the last show. The result is true once this reaches the interval,
        // e.g. shown 10 s ago with a 30 s interval gives false. The float interval is truncated,
        // so 2.9 s counts as 2.
        long interval = (System.currentTimeMillis() - getLastShowTime()) / 1000;
        return interval >= (long) adInterval;
    }
}
