/*
 * Deprecated holder whose constructor accepts time, network, locale, interaction and location data
 * but stores none of it.
 */
package ultra.ads;

import android.location.Location;

import java.util.Date;
import java.util.Set;

@Deprecated
public class DeviceContext {

    public DeviceContext(
            Date localTime,
            NetworkType networkInfo,
            Set<String> locales,
            boolean userInteractive,
            Location location) {
    }
}
