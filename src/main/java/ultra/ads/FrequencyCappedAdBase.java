package ultra.ads;

/**
 * Show count and last show time of one ad unit, kept in Prefs under the unit's id so that they
 * outlive the object; the app run timer that the delay check reads starts with the first one.
 */
public abstract class FrequencyCappedAdBase {
    protected final String adUnitId;
    private int showCount;
    private long lastShowTime;

    public FrequencyCappedAdBase(BaseApplication app, String adUnitId) {
        this.adUnitId = adUnitId;
        AppRunTimer.getInstance().start(app, false);
    }

    public abstract boolean canShow(SourceBase source);

    public abstract void recordImpression();

    public abstract boolean isIntervalPassed(SourceBase source);

    public void updateState() {
        showCount = Prefs.get("cap_count_" + adUnitId, 0);
        lastShowTime = Prefs.get("cap_time_" + adUnitId, 0L);
    }

    public boolean isBypassed() {
        return false;
    }

    public boolean isDelaySkipped() {
        return false;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int count) {
        showCount = count;
        Prefs.put("cap_count_" + adUnitId, count);
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long time) {
        lastShowTime = time;
        Prefs.put("cap_time_" + adUnitId, time);
    }
}
