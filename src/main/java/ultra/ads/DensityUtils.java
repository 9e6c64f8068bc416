/*
 * Converts dp to pixels with the system display density; adding 0.5 before truncating rounds
 * positive results to the nearest pixel.
 */
package ultra.ads;

import android.content.res.Resources;

public final class DensityUtils {
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
