/*
 * Shows the privacy policy page in a WebView and finishes when the h4 view is clicked.
 */
package com.priroro;

import android.view.View;
import android.webkit.WebView;

import ultra.colorful.phone.themes.ringtone.R;
import ultra.ads.BaseActivity;
import ultra.ads.ClickEvent;
import ultra.ads.CorTaskSign;
import ultra.ads.StatusBarUtils;

public class PolicyActivity extends BaseActivity {
    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad;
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
        WebView webView = (WebView) findViewById(R.id.y0);
        // The WebView keeps its default settings here, so JavaScript stays off for this page.
        webView.loadUrl("https://app.example/privacy-policy");
        findViewById(R.id.h4).setOnClickListener(view -> {
            onCloseClick(view);
        });
    }

    @Override
    public void onStateUpdate(CorTaskSign state) {

    }
}
