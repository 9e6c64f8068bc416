/*
 * Loads an ad web page from a URL passed in the intent into a WebView, with back, forward, refresh
 * and close buttons. start places the URL and a category in the intent. initViews reads them,
 * configures the WebView through configureWebView and, only for the category "game", installs a
 * GameWebViewClient that receives this activity as its callback. onDestroy stops and destroys the
 * WebView, then clears the GameInterstitialAd marked as showing and tells it the page closed.
 */
package dalnerex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import dalnerex.ad.R;
import ultra.ads.BaseAdActivity;
import ultra.ads.BaseApplication;
import ultra.ads.GameInterstitialAd;
import ultra.ads.GameWebViewClient;
import ultra.ads.WebAdCallback;

/**
 * 一个加载H5广告的Webview
 */
public class WebAdActivity extends BaseAdActivity<BaseApplication, ViewBinding> implements WebAdCallback {

    /**
     * Intent extra keys shared by start and initViews; an intent built any other way must use the
     * same keys.
     */
    public static final String EXTRA_AD_URL = "ad_url";
    public static final String EXTRA_CATEGORY = "category";

    /**
     * Stays null until initViews runs, which is why onDestroy checks it before use.
     */
    public WebView webView;

    /** Opens the page; a "game" category page gets the game client. */
    public static void start(Context context, String url, String category) {
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_AD_URL, url);
        intent.putExtra(EXTRA_CATEGORY, category);
        context.startActivity(intent);
    }

    /**
     * Static accessor for the activity's WebView; it returns null before initViews.
     */
    public static WebView getWebView(WebAdActivity activity) {
        return activity.webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        // The app cache dir serves as the database path. (Android removed the WebView app cache,
        // so its size, path and switch are no longer set.)
        final String dir = getCacheDir().getAbsolutePath();
        webSetting.setDatabaseEnabled(true);


        // Wide viewport together with overview mode lays pages out at their declared width and
        // zooms out to fit the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);


        webSetting.setDatabasePath(dir);
        webSetting.setAllowFileAccess(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);


        webSetting.setSaveFormData(false);
        webSetting.setJavaScriptEnabled(true);

        webSetting.setSupportZoom(false);//用于设置缩放
        webSetting.setBuiltInZoomControls(false);//用于设置手势缩放
        webSetting.setDisplayZoomControls(false);//用于隐藏缩放工具
        webSetting.setBlockNetworkImage(false);
    }

    @Override
    public void initBinding() {
    }

    @Override
    public void initViews() {
        // The colour is ARGB: alpha 0xB3, which is 179 out of 255, so the bar is black at about 70
        // percent opacity.
        getWindow().setStatusBarColor(0xB3000000);
        setContentView(R.layout.adv_web_to_interstitial);
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_AD_URL);
        webView = findViewById(R.id.ad_web);
        configureWebView(webView);
        // The category the page was opened with decides the client.
        String category = intent.getStringExtra(EXTRA_CATEGORY);
        // Any other category, including a missing extra, keeps the WebView without a client of its
        // own.
        if ("game".equals(category)) {
            webView.setWebViewClient(new GameWebViewClient(this));
        }
        webView.loadUrl(url);
        findViewById(R.id.adv_web_close_btn).setOnClickListener(view -> {
            onCloseClick(view);
        });
        findViewById(R.id.adv_web_back_btn).setOnClickListener(view -> {
            onBackClick(view);
        });
        findViewById(R.id.adv_web_forward_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.goForward();
            }
        });
        findViewById(R.id.adv_web_refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /** A game page that closes closes its ad. */
    @Override
    public void onDestroy() {
        // Loading is stopped before destroy so no pending load keeps running; the null check
        // covers an activity destroyed before initViews.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
        // The showing ad is cleared before onPageClosed, so it is no longer marked as showing
        // while its callback runs.
        GameInterstitialAd showing = GameInterstitialAd.getShowing();
        if (showing != null) {
            GameInterstitialAd.setShowing(null);
            showing.onPageClosed();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onBackClick(View view) {
        webView.goBack();
    }


    @Override
    public void closeAd() {
        finish();
    }

    @Override
    public void onPageReady() {
        
    }
}
