/*
 * Banner ad controller that picks native card views by the entrance's style and posts a bus event
 * when an ad starts. It decides whether a banner may show by building one from the entrance and
 * checking it against the entrance's playlist.
 */
package ultra.ads;

public class BannerAdController extends AdControllerBase {
    public BannerAd banner;

    public BannerAdController(AppContext framework, EntranceType entranceType) {
        super(framework, entranceType);
    }

    @Override
    public AmNativeView createAmNativeView() {
        // Only the ALTERNATE style gets the alternate view; every other style, including a null
        // one, falls to the common card view.
        if (AdStyles.ALTERNATE.equals(entrance.getStyle())) {
            return new AmNativeAltView(appContext);
        } else {
            return new NativeCommonCardView(appContext);
        }
    }

    @Override
    public FbNativeView createFbNativeView() {
        return new FbNativeCardView(appContext);
    }

    @Override
    public void onAdFailedToLoad(AdType adType, int errorCode) {
        super.onAdFailedToLoad(adType, errorCode);
    }

    @Override
    public void onAdStarted(AdType adType) {
        BusEvent event = new ClickEvent();
        // The FB, AM and MP native types count as inner and post the local-theme-loaded id; any
        // other type, such as a plain banner, posts the banner-loaded id.
        final boolean inner = adType == AdType.FB_NATIVE || adType == AdType.AM_NATIVE || adType == AdType.MP_NATIVE;
        event.setEventId(inner ? PosterIds.poster_msg_ad_import_local_theme_loaded : PosterIds.poster_msg_ad_import_local_theme_banner_loaded);
        appContext.postEvent(event);
    }

    @Override
    public void onAdShown(AdType adType) {
        super.onAdShown(adType);
        // The banner field is only assigned in canShow, so it stays null until canShow has run, or
        // if the factory returned null.
        if (banner != null) {
            banner.onShown();
        }
    }

    @Override
    public void onAdClosed(AdType adType) {
    }

    @Override
    public boolean canShow(boolean hasBannerError) {
        WeightedPlaylist group1 = entrance.getAdConfig().getPlaylist();
        if (group1 == null) {
            return false;
        }

        // A new banner is built on every call and replaces the one kept from the previous call.
        banner = BannerFactory.create(entrance);
        if (banner == null) {
            return false;
        }

        // A banner error skips the banner's own check, but the playlist group must still be ready
        // before the banner may show.
        return (hasBannerError || banner.canShow(group1)) && isGroupReady(group1);
    }
}
