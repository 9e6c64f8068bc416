/*
 * Supplies a fixed reward with an empty type string and an amount of one.
 */
package ultra.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public class DefaultRewardItem implements RewardItem {

    @Override
    public String getType() {
        return "";
    }

    @Override
    public int getAmount() {
        return 1;
    }

}
