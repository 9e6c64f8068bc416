/*
 * Holds one ad configuration: the network sources, a priority that stays -1 until set, an ad unit
 * id, and three flags that setNetworks derives from the network codes of the tasks it is given.
 * Callers set the sources through setNetworks so the flags and ad unit id are filled in, then read
 * them through the getters.
 */
package ultra.ads;

import android.text.TextUtils;

import java.util.List;

public class AdConfig {
    public List<SourceBase> networks;
    public String adUnitId;
    public int priority = -1;
    public boolean hasAmazon = false;
    public boolean hasFacebook = false;
    public boolean hasMopub = false;

    public List<SourceBase> getNetworks() {
        return networks;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isAmazon() {
        return hasAmazon;
    }

    public boolean isFacebook() {
        return hasFacebook;
    }

    public boolean isMopub() {
        return hasMopub;
    }

    /**
     * The list must not be null, and each task and its network code must be non-null, since a
     * switch on a null String throws. The flags are only ever set to true, so a second call keeps
     * flags from earlier lists.
     */
    public void setNetworks(List<SourceBase> networks) {
        this.networks = networks;

        for (SourceBase base : networks) {
            List<BaseTask> list = null;
            // A WeightedPlaylist with null getTasks is skipped here even though only its items are
            // scanned below.
            if (base == null || base.getTasks() == null) {
                continue;
            }

            // A weighted playlist is scanned through getItems, any other source through getTasks.
            if (base instanceof WeightedPlaylist) {
                list = ((WeightedPlaylist)base).getItems();
            } else {
                list = base.getTasks();
            }

            if (list == null) {
                continue;
            }

            for (BaseTask task : list) {
                switch (task.getNetwork()) {
                    case "fb":
                        hasFacebook = true;
                        break;
                    case "am":
                        hasAmazon = true;
                        break;
                    case "mp":
                        hasMopub = true;
                        // Only the first "mp" task with a non-empty id fills adUnitId, and a value
                        // already set before the call is kept. With tasks "u1" then "u2", adUnitId
                        // ends as "u1".
                        if (TextUtils.isEmpty(adUnitId)) {
                            adUnitId = task.getAdUnitId();
                        }
                        boolean isEditorsPick = task instanceof AdLoader2;
                        break;
                }
            }
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
