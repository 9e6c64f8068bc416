/*
 * Lazily creates one process-wide wrapper around an AppMeasurementSdk and keeps it in the static
 * instance field. getInstance checks its arguments, then locks on the class so that only the first
 * caller builds the SDK object; later calls return the stored one. For the default app it also
 * subscribes to SdkOptions events and passes the app's data collection default in the setup
 * bundle. Each event's enabled flag reaches the stored wrapper under the same class lock.
 */
package ultra.ads;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds a single {@link AppMeasurementSdk} instance.
 */
public class AnalyticsManager implements WallpaperTag {

  /** The singleton instance. */
  public static volatile WallpaperTag instance;

  @VisibleForTesting public final AppMeasurementSdk appMeasurement;

  public AnalyticsManager(AppMeasurementSdk appMeasurement) {
    Preconditions.checkNotNull(appMeasurement);
    this.appMeasurement = appMeasurement;

    new ConcurrentHashMap<>();
  }

  /**
   * Returns the singleton instance, creating it on first use.
   */
  @KeepForSdk
  @RequiresPermission(allOf = {"android.permission.INTERNET", "android.permission" +
      ".ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK"})
  public static WallpaperTag
      getInstance(CoreApp firebaseApp,
                  Context context,
                  EventRegistrar publisher) {
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(publisher);
    Preconditions.checkNotNull(context.getApplicationContext());

    // instance is volatile, so this unlocked read sees a fully built object; the second check
    // inside the lock stops two racing threads from both building one.
    if (instance == null) {
      synchronized (AnalyticsManager.class) {
        if (instance == null) {
          Bundle bundle = new Bundle(1);
          // For a non-default app the bundle stays empty and no listener is registered.
          if (firebaseApp.isDefaultApp()) {
            // Runnable::run as the executor makes the handler run on whichever thread publishes
            // the event.
            publisher.registerListener(
                SdkOptions.class,
                Runnable::run,
                event ->
                    setCollectionEnabled(
                        ((SdkOptions) event.getPayload()).enabled));
            bundle.putBoolean(
                "dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
          }
          instance = new AnalyticsManager(zzag.zza(context, null, null, null, bundle).zza());
        }
      }
    }
    return instance;
  }

  // Forwards a change of the data collection default to the measurement SDK.
  private static void setCollectionEnabled(boolean enabled) {
    synchronized (AnalyticsManager.class) {
      ((AnalyticsManager) instance).appMeasurement.zza(enabled);
    }
  }
}
