/*
 * Ad source that groups its items into weighted segments and picks one segment at random as the
 * active one. setSegments and releaseAll both trigger a new pick. The active segment's items and
 * rate are returned, falling back to the merged item list and the base rate when the index has no
 * segment.
 */
package ultra.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WeightedPlaylist extends SourceBase {
    public ArrayList<Segment> segments;
    public ArrayList<BaseTask> items;
    public int segmentIndex = 0;

    public WeightedPlaylist(long group_id) {
        super(group_id);
    }

    public void release() {
        // Passes a null context, which reaches only AdLoader2 items.
        releaseAll(null);
    }

    /**
     * The first matching type decides which destroy runs, items of none of these types are left
     * alone, and afterwards a new segment is picked.
     */
    public void releaseAll(Context context) {
        for (var ad : getActiveItems()) {
            if (ad instanceof NativeAdBase)
                ((NativeAdBase) ad).destroy();
            else if (ad instanceof ManagedAdKind)
                ((ManagedAdKind) ad).destroy();
            else if (ad instanceof InterstitialAd2)
                ((InterstitialAd2) ad).destroy();
            else if (ad instanceof AdLoader2)
                ((AdLoader2) ad).destroy(context);
            else if (ad instanceof AdProvider)
                ((AdProvider) ad).destroy();
        }
        pickRandomSegment();
    }

    public List<BaseTask> getItems() {
        return items;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    /**
     * Rebuilds the item list from all segments and picks a segment at random,
     * weighted by each segment's weight.
     */
    public final void pickRandomSegment() {
        if (segments == null || segments.size() == 0)
            return;
        // Clearing empties the old list object itself, so a list passed to setItems or returned by
        // getItems earlier is emptied too.
        if (items != null)
            items.clear();

        items = new ArrayList<>();
        int[] weights = new int[segments.size()];
        int totalWeight = 0;
        for (int i = 0; i < segments.size(); i++) {
            Segment s = segments.get(i);
            items.addAll(s.getItems());
            // Weights are cumulative: segment weights 3, 5 and 2 give 3, 8 and 10, for a total of
            // 10.
            weights[i] = totalWeight += s.getWeight();
        }

        // With a zero total, segmentIndex keeps its previous value.
        if (totalWeight == 0)
            return;
        Random rng = new Random(System.currentTimeMillis());
        // Continuing that example, wi runs from 0 to 9; wi 5 picks index 1, the first cumulative
        // weight above 5.
        int wi = rng.nextInt(21600) % totalWeight;
        for (int i = 0; i < weights.length; i++) {
            if (weights[i] > wi) {
                this.segmentIndex = i;
                return;
            }
        }
    }

    @Override
    public float getRate() {
        if (segments != null && segments.size() > segmentIndex)
            return segments.get(segmentIndex).getRate();
        return super.getRate();
    }

    public void setSegments(ArrayList<Segment> segments) {
        this.segments = segments;
        pickRandomSegment();
    }

    public void setItems(ArrayList<BaseTask> items) {
        this.items = items;
    }

    @Override
    public List<BaseTask> getActiveItems() {
        if (segments != null && segments.size() > segmentIndex) {
            return segments.get(segmentIndex).getItems();
        }
        return items;
    }
}
