// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members the app calls; a load
// succeeds with a blank ad unless standin.AdStandIn.failAppLovin is set.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The binder's layout; the loader fills its title with a plain text. */
public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.getLayoutResourceId(), this, true);
    }

    void fill() {
        TextView title = findViewById(binder.getTitleTextViewId());
        if (title != null) {
            title.setText("");
        }
    }
}
