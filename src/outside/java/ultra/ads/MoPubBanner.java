/*
 * Wraps a MoPubView banner as a ManagedAdKind. The constructor records the ad unit id and an
 * optional dp size. load builds the banner view on first use and starts a request. The view's
 * listener relays load, failure and click events to the registered AdEventListener. destroy
 * releases the view and clears the fields, so a later load builds a fresh view.
 */
package ultra.ads;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubBanner extends ManagedAdKind {
    public boolean autoRefresh = false;
    public String keywords;
    public String userDataKeywords;
    public int width;
    public int height;
    public String adUnitId;
    public MoPubView adView;
    public AdEventListener listener;
    public View bannerView;

    /**
     * Size is "widthxheight" in dp, e.g. "320x50" gives width 320, height 50; parts after the
     * second are ignored. A non-numeric part makes Integer.parseInt throw from the constructor. An
     * empty size leaves both at 0, keeping the layout's own size.
     */
    public MoPubBanner(String id, String size) {
        adUnitId = id;

        if (!TextUtils.isEmpty(size)) {
            String[] sizeParts = size.split("x");
            if (sizeParts != null && sizeParts.length >= 2) {
                width = Integer.parseInt(sizeParts[0]);
                height = Integer.parseInt(sizeParts[1]);
            }
        }
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetwork() {
        return "mp";
    }

    @Override
    public void load() {
        super.load();

        // Any exception from view creation or loading is printed and swallowed, so the listener
        // gets no failure event from this path.
        try {
            createBannerView();
            adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // Without a view, such as before the first load, destroy returns early. Afterwards adView
        // is null, so the next load rebuilds the view.
        if (adView == null) {
            return;
        }

        adView.destroy();
        adView = null;
        bannerView = null;
        listener = null;
    }

    @Override
    public View getView() {
        // Null until load has built the view and again after destroy.
        return bannerView;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the view only when adView is null, so repeated loads reuse the same view and
     * listener.
     */
    public final void createBannerView() {
        if (adView == null) {
            // Inflated with no parent, so whoever shows the banner must add bannerView to a
            // container.
            bannerView =
                LayoutInflater.from(AppContext.getContext()).inflate(LayoutIds.mp_banner_layout, null);
            adView = bannerView.findViewById(ViewIds2.ad_mopub_banner_view);

            // Applies an auto-refresh value stored before the view existed.
            setAutoRefresh(autoRefresh);
            // The size is set only when both dimensions are positive, converting dp to pixels; the
            // cast expects the banner view's layout params to be FrameLayout params.
            if (width > 0 && height > 0) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) adView.getLayoutParams();
                flp.width = DisplayUtils.dpToPx(AppContext.getContext(), width);
                flp.height = DisplayUtils.dpToPx(AppContext.getContext(), height);
            }
            adView.setAdUnitId(adUnitId);
            if (!TextUtils.isEmpty(keywords)) {
                adView.setKeywords(keywords);
            }
            if (!TextUtils.isEmpty(userDataKeywords)) {
                adView.setUserDataKeywords(userDataKeywords);
            }
            // The callbacks read the listener field when each event fires, so a listener set after
            // creation still gets events, and the null checks cover the field cleared by destroy.
            adView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    // marks the ad as loaded
                    state = 9004;

                    if (listener != null) {
                        listener.onAdLoaded(MoPubBanner.this);
                    }
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    if (listener != null) {
                        // Passes the error's integer code and its string form.
                        listener.onAdFailed(MoPubBanner.this, errorCode.getIntCode(), errorCode.toString());
                    }
                }

                @Override
                public void onBannerClicked(MoPubView banner) {
                    if (listener != null) {
                        listener.onAdClicked(MoPubBanner.this);
                    }
                }

                // Expand and collapse events are not forwarded.
                @Override
                public void onBannerExpanded(MoPubView banner) {
                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {
                }
            });
        }
    }

    /**
     * The value is always stored so createBannerView can apply it once the view exists; it reaches
     * the banner right away only if the view is already built.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;

        if (adView == null) return;
        adView.setAutorefreshEnabled(autoRefresh);
    }
}
