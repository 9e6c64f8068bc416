/*
 * Wraps a Google Mobile Ads AdSize in a small value type and offers a few preset sizes as
 * constants. Width, height, equality, hashing and text all delegate to the wrapped AdSize, so two
 * instances built from equal sizes compare equal.
 */
package ultra.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class AdSizeCompat {

    // Pseudo-enum values.
    public static final AdSizeCompat FLUID = new AdSizeCompat(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, "mb");

    /**
     * Presets are width by height, so BANNER is 320 wide and 50 tall and WIDE_SKYSCRAPER is 160
     * wide and 600 tall.
     */
    public static final AdSizeCompat BANNER = new AdSizeCompat(320, 50, "mb");

    public static final AdSizeCompat MEDIUM_RECTANGLE = new AdSizeCompat(300, 250, "as");

    public static final AdSizeCompat FULL_BANNER = new AdSizeCompat(468, 60, "as");

    public static final AdSizeCompat LEADERBOARD = new AdSizeCompat(728, 90, "as");

    public static final AdSizeCompat WIDE_SKYSCRAPER = new AdSizeCompat(160, 600, "as");

    public final AdSize adSize;

    public AdSizeCompat(int width, int height, String oldEnumString) {
        this(new AdSize(width, height));
    }

    public AdSizeCompat(AdSize adSize) {
        this.adSize = adSize;
    }

    public final int getWidth() {
        return adSize.getWidth();
    }

    public final int getHeight() {
        return adSize.getHeight();
    }

    @Override
    public final boolean equals(Object otherObject) {
        // instanceof is false for null, so equals(null) returns false without reading adSize.
        if (!(otherObject instanceof AdSizeCompat)) {
            return false;
        }
        AdSizeCompat other = (AdSizeCompat) otherObject;
        return adSize.equals(other.adSize);
    }

    @Override
    public final int hashCode() {
        // Uses the same field as equals, so equal instances always hash alike.
        return adSize.hashCode();
    }

    @Override
    public final String toString() {
        return adSize.toString();
    }
}
