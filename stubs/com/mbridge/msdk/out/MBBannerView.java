// Stand-in for Mintegral (com.mbridge.msdk.out): only the members the app calls; a banner load
// succeeds with a blank view unless standin.AdStandIn.failMintegral is set.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.RelativeLayout;

import standin.AdStandIn;

/** Once loaded it holds a blank view of its size, and logs an impression when on screen. */
public class MBBannerView extends RelativeLayout {
    private BannerSize size;
    private MBridgeIds ids;
    private BannerAdListener listener;
    private boolean loaded;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.size = size;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(() -> {
            if (AdStandIn.failMintegral) {
                listener.onLoadFailed(ids, "no fill");
                return;
            }
            removeAllViews();
            addView(AdStandIn.blankView(getContext(), size.getWidth(), size.getHeight()));
            setOnClickListener(v -> listener.onClick(ids));
            loaded = true;
            listener.onLoadSuccessed(ids);
            if (isAttachedToWindow()) {
                listener.onLogImpression(ids);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onLogImpression(ids);
        }
    }

    public void release() {
        removeAllViews();
        loaded = false;
    }
}
