package dalnerex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.util.List;

import ultra.ads.AdConstants;
import ultra.ads.AdIds;
import ultra.ads.AdLayouts;
import ultra.ads.AdWebChromeClient;
import ultra.ads.AppContext;
import ultra.ads.BaseAdActivity;
import ultra.ads.BaseTask;
import ultra.ads.EntranceType;
import ultra.ads.GameWebViewClient;
import ultra.ads.StatusBarUtils;
import ultra.ads.WebAdCallback;

/**
 * 一个加载H5广告的Webview
 */
public class WebAdActivity extends BaseAdActivity implements WebAdCallback {

    public WebView webView;

    public static WebView getWebView(WebAdActivity activity) {
        return activity.webView;
    }

    /**
     * Enables JavaScript, DOM storage and databases for H5 ads. Plain file access is on, but file
     * URLs cannot reach other file or universal origins.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView(WebView webView) {
        webView.setWebChromeClient(new AdWebChromeClient());
        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // Long.MAX_VALUE leaves the app cache size effectively uncapped.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        // The app cache dir serves as both the database path and the app cache path.
        final String dir = AppContext.getContext().getCacheDir().getAbsolutePath();
        webSetting.setDatabaseEnabled(true);


        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);


        webSetting.setDatabasePath(dir);
        webSetting.setAppCachePath(dir);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAllowFileAccess(true);
        // LOAD_DEFAULT uses cached copies as HTTP headers allow.
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);


        webSetting.setSaveFormData(false);
        webSetting.setJavaScriptEnabled(true);

        webSetting.setSupportZoom(false);//用于设置缩放
        webSetting.setBuiltInZoomControls(false);//用于设置手势缩放
        webSetting.setDisplayZoomControls(false);//用于隐藏缩放工具
        webSetting.setBlockNetworkImage(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0xB3000000 is black at alpha 0xB3, which is 179/255, about 70% opacity.
        StatusBarUtils.setTranslucentColor(this, 0xB3000000);
        setContentView(AdLayouts.adv_web_to_interstitial);
        Intent intent = getIntent();
        String url = intent.getStringExtra(AdConstants.EXTRA8_AD_URL);
        webView = findViewById(AdIds.ad_web);
        configureWebView(webView);
        // Only the first playlist item's category decides the client. An empty playlist throws
        // here.
        List<BaseTask> items = EntranceType.GAME_H5.getScene().getPlaylist().getItems();
        String category = items.get(0).getCategory();
        // The constant-first equals tolerates a null category. Non-game items keep the WebView's
        // default client.
        if ("game".equals(category)) {
            webView.setWebViewClient(new GameWebViewClient(this));
        }
        webView.loadUrl(url);
        findViewById(AdIds.adv_web_close_btn).setOnClickListener(view -> {
            onCloseClick(view);
        });
        findViewById(AdIds.adv_web_back_btn).setOnClickListener(view -> {
            onBackClick(view);
        });
        findViewById(AdIds.adv_web_forward_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.goForward();
            }
        });
        findViewById(AdIds.adv_web_refresh_btn).setOnClickListener(new View.OnClickListener() {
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

    private void onCloseClick(View view) {
        finish();
    }

    private void onBackClick(View view) {
        // goBack does nothing when the WebView has no back history.
        webView.goBack();
    }


    @Override
    public void closeAd() {
        finish();
    }

    /**
     * Callback from WebAdCallback. Nothing is done when the page is ready.
     */
    @Override
    public void onPageReady() {
        
    }
}
