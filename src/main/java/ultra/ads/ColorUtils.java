/*
 * Resolves the theme's accent colour and tints drawables, choosing how to tint by the device's
 * platform level.
 */
package ultra.ads;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.annotation.Nullable;

public class ColorUtils {

    public static int getAccentColor(Context context) {
        TypedValue value = new TypedValue();
        // Passing true makes the lookup follow references, so value.data holds the final colour
        // int rather than a reference to it.
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true);
        return value.data;
    }

    public static void tintDrawable(@Nullable Drawable drawable, int color) {
        if (drawable != null) {
            // setTint exists only from API 21, so older devices use a colour filter in SRC_ATOP
            // mode, which paints the colour over the drawable's opaque pixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable.setTint(color);
            } else {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
