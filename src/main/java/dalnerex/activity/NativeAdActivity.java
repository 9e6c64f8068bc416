/*
 * Shows the native ad card of a named placement in a full-screen page and closes itself whenever
 * there is nothing to show. start puts the placement name into the intent, and initViews and
 * onNewIntent pass that intent to showAd. showAd looks up the placement, takes the scene's view
 * and moves it into the page's container. A click event for the same placement, or any key on the
 * card, closes the page, and onStop reports the ad as dismissed to its scene.
 */
package dalnerex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewbinding.ViewBinding;

import dalnerex.ad.R;
import ultra.ads.AdBaseHandler;
import ultra.ads.AdPlacement;
import ultra.ads.AdScene;
import ultra.ads.BaseAdActivity;
import ultra.ads.BaseApplication;

//原生广告
public class NativeAdActivity extends BaseAdActivity<BaseApplication, ViewBinding> {

    /**
     * Set on each showAd call, possibly to null; onAdEvent reads it to match click events and
     * onStop reads it to report dismissal.
     */
    private AdPlacement placement;

    /**
     * NEW_TASK allows starting from a non-activity context. The type is the placement name.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, NativeAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entranceType", type);
        context.startActivity(intent);
    }

    @Override
    public void closeAd() {
        this.finish();
    }

    public final void showAd(Intent intent) {
        if (intent == null) {
            closeAd();
            return;
        }

        String entranceType = intent.getStringExtra("entranceType");
        placement = BannerAdsActivity.findPlacement(entranceType);
        // Unlike BannerAdsActivity, an unknown placement name closes the page.
        if (placement == null) {
            closeAd();
            return;
        }

        AdScene scene = placement.getAd();
        // A scene without a loaded ad closes the page.
        if (!scene.hasAd()) {
            closeAd();
            return;
        }

        // The scene's card view, bound to the loaded native ad.
        final View v = scene.getView();
        // A scene that reports an ad but gives no view also closes the page.
        if (v == null) {
            closeAd();
            return;
        }

        // Any key event on the card, down or up, closes the page; returning true consumes the
        // event.
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                closeAd();
                return true;
            }
        });

        // Any exception while placing the card is only printed, and the page is not closed.
        try {
            ViewGroup layoutAdContainer = findViewById(R.id.ad_native_container);
            int count = layoutAdContainer.getChildCount();
            if (count > 0) {
                layoutAdContainer.removeAllViews();
            }
            // A view can have only one parent, so the card is detached from any earlier container
            // first; otherwise addView would throw IllegalStateException.
            ViewParent parent = v.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(v);
            }
            layoutAdContainer.addView(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A click on this placement's ad closes the page.
     */
    @Override
    public void onAdEvent(int which, String name) {
        if (which == R.id.msg_ad_common_card_scene_click && placement != null
                && placement.getPlacementName().equals(name)) {
            closeAd();
        }
    }

    @Override
    public void initBinding() {
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ad_activity_native_to_interstitial);
        setupWindow();
        showAd(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showAd(intent);
    }

    /** Leaving the page closes the ad: the scene reports it closed. */
    @Override
    public void onStop() {
        super.onStop();
        if (placement != null && placement.getAd() instanceof AdBaseHandler) {
            AdBaseHandler scene = (AdBaseHandler) placement.getAd();
            scene.onDismissed(scene.getCurrentAdType());
        }
    }

}
