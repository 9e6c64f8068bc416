package ultra.ads;

import android.content.Context;
import android.provider.Settings;

/**
 * Permission checks of the call screens.
 */
public class PermissionHelper {
    /**
     * Whether the app may draw over other apps (the caller screen shows over the system's).
     */
    public static boolean isGranted(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
