/*
 * Holds a single enabled flag, kept by the KeepForSdk annotation.
 */
package ultra.ads;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class SdkOptions {
    @KeepForSdk
    public boolean enabled;
}
