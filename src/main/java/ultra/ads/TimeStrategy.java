/*
 * Stores and reads two long values under fixed keys in the private "time_strategy" preferences
 * file. Getters return 0 when a key is unset, and init must run before any accessor because prefs
 * starts null.
 */
package ultra.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class TimeStrategy {
	public static SharedPreferences prefs;

	public static long getAppUsedTime() {
		return prefs.getLong("art_app_used_time", 0);
	}

	public static void setAppUsedTime(long timeMillis) {
		prefs.edit().putLong("art_app_used_time", timeMillis).apply();
	}

	public static long getLastSysElapsedTime() {
		return prefs.getLong("art_last_sys_elap_time", 0);
	}

	public static void setLastSysElapsedTime(long timeMillis) {
		prefs.edit().putLong("art_last_sys_elap_time", timeMillis).apply();
	}

	public static void init(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("time_strategy", Context.MODE_PRIVATE);
	}
}
