package ultra.ads;

/** An ad unit is available when the placement config gives it at least one source. */
public class AdUnitChecker {
    public static boolean isAvailable(String adUnitId) {
        AdsInitModule module = (AdsInitModule) BaseApplication.getInstance().getModule("ad_module");
        return module.placeByType(adUnitId).hasProvider();
    }
}
