package dalnerex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import org.greenrobot.eventbus.ThreadMode;

import ultra.ads.AdIds;
import ultra.ads.AdLayouts;
import ultra.ads.AdPresenter;
import ultra.ads.BaseAdActivity;
import ultra.ads.BaseTask;
import ultra.ads.ClickEvent;
import ultra.ads.EntranceType;
import ultra.ads.EventHandler2;
import ultra.ads.InterstitialAdController;
import ultra.ads.NativeAdBase;
import ultra.ads.NativeAdView;
import ultra.ads.PopupAdController;
import ultra.ads.SourceBase;
import ultra.ads.Subscribe;
import ultra.ads.WeightedPlaylist;

//原生广告
public class NativeAdActivity extends BaseAdActivity {

    /**
     * NEW_TASK allows starting from a non-activity context. The type is read back through
     * EntranceType.fromValue.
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
        entrance = EntranceType.fromValue(entranceType);
        // Unlike BannerAdsActivity, an unknown entrance type closes the page.
        if (entrance == null) {
            closeAd();
            return;
        }

        // The playlist is fetched before the ad-type check, so it is read even when the page then
        // closes.
        WeightedPlaylist playlist = entrance.getScene().getPlaylist();

        AdPresenter presenter = (AdPresenter) entrance.getScene();
        BaseTask currentAd = presenter.getCurrentAd();
        // Anything that is not a NativeAdBase, including null, closes the page.
        if (!(currentAd instanceof NativeAdBase)) {
            closeAd();
            return;
        }

        NativeAdBase content = (NativeAdBase) currentAd;
        final NativeAdView v = new NativeAdView(this);
        v.bind(playlist, content);
        final AdPresenter adHandle = (AdPresenter) entrance.getScene();
        // handleEvent reports native-loaded to whichever controller owns the scene. onEvent closes
        // the page.
        v.setEventListener(new EventHandler2() {
            @Override
            public void handleEvent(SourceBase SourceBase) {
                if (adHandle instanceof InterstitialAdController) {
                    ((InterstitialAdController) adHandle).dispatchNativeLoaded();
                } else if (adHandle instanceof PopupAdController) {
                    ((PopupAdController) adHandle).dispatchNativeLoaded();
                }
            }

            @Override
            public void onEvent(SourceBase SourceBase) {
                closeAd();
            }
        });

        // Every key event that reaches this view closes the ad and is consumed, so neither
        // key-down nor key-up passes on.
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                closeAd();
                return true;
            }
        });

        try {
            // Emptied first, so a repeated showAd from onNewIntent never stacks two ad views.
            ViewGroup layoutAdContainer = findViewById(AdIds.ad_native_container);
            int count = layoutAdContainer.getChildCount();
            if (count > 0) {
                layoutAdContainer.removeAllViews();
            }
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
     * Subscriber delivered on the main thread. It closes the page only for the interstitial click
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(ClickEvent event) {
        if (event.getId() == AdIds.msg_ad_common_interstitial_click) {
            closeAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AdLayouts.ad_activity_native_to_interstitial);
        setupWindow();
        showAd(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shows the new intent's ad in this same activity.
        showAd(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // If entrance was never set, the resulting exception is swallowed by the catch.
            AdPresenter presenter = (AdPresenter) entrance.getScene();
            if (presenter instanceof InterstitialAdController) {
                ((InterstitialAdController) presenter).dispatchNativeClosed();
            } else if (presenter instanceof PopupAdController) {
                ((PopupAdController) presenter).dispatchNativeClosed();
            }
        } catch (Exception e){
        }
    }

}
