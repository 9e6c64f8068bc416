/*
 * Shows the terms page in a WebView with a white background and finishes when the h4 view is
 * clicked.
 */
package com.priroro;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ultra.colorful.phone.themes.ringtone.R;
import ultra.ads.BaseActivity;
import ultra.ads.ClickEvent;
import ultra.ads.CorTaskSign;
import ultra.ads.StatusBarUtils;

public class TermActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public void onDataChanged(int what, String msg) {
    }

    @Override
    public void onEvent(ClickEvent event) {

    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.bd), 0);
        WebView webView = (WebView) findViewById(R.id.y1);
        // Scrollbars are drawn over the content instead of taking width from it.
        webView.setVerticalScrollbarOverlay(true);
        WebSettings settings = webView.getSettings();
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        // LOAD_NO_CACHE fetches the page from the network each time instead of reusing a cached
        // copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setBackgroundColor(Color.WHITE);
        webView.loadUrl("https://app.example/terms");
        findViewById(R.id.h4).setOnClickListener(view -> {
            onCloseClick(view);
        });
    }

    @Override
    public void onStateUpdate(CorTaskSign state) {

    }

    private void onCloseClick(View view) {
        finish();
    }

}
