package ultra.ads;

import android.content.Context;

/**
 * Reads a string resource.
 */
public class StringRes {
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
