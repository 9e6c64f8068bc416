/*
 * Chooses a scheduler by platform level: API 23 (M) and newer use ModernScheduler, anything older
 * uses LegacyScheduler.
 */
package ultra.ads;

import android.content.Context;
import android.os.Build;

public class JobSchedulerCompat {

    public static void scheduleCompat(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ModernScheduler.schedule(context);
        } else {
            LegacyScheduler.schedule(context);
        }
    }
}
