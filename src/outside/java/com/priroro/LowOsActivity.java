/*
 * Shows a call page for a number passed in the intent extra EXTRA6_KEY_NUMBER. It builds a
 * CallPageListener view from the application and binds the number and this page to it. Click
 * events either finish the page or load contact info into that view. close and onDestroy stop the
 * view's effects, and close also stops the call effect.
 */
package com.priroro;

import android.view.WindowManager;
import android.widget.FrameLayout;

import ultra.colorful.phone.themes.ringtone.R;
import ultra.ads.BaseActivity;
import ultra.ads.CallPageListener;
import ultra.ads.ClickEvent;
import ultra.ads.CorTaskSign;
import ultra.ads.StatusBarUtils;

public class LowOsActivity extends BaseActivity implements CallPageListener.Listener {
    public CallPageListener callView;

    @Override
    public int getLayoutId() {
        return R.layout.ag;
    }

    @Override
    public void onDataChanged(int what, String msg) {

    }

    @Override
    public void onEvent(ClickEvent event) {
        if (event.getId() == R.id.nn || event.getId() == R.id.nj) {
            finish();
        } else if (event.getId() == R.id.ou) {
            callView.loadContactInfo((String) event.getData());
        }
    }

    @Override
    public void close() {
        // Errors during cleanup are swallowed so that finish always runs.
        try {
            app.getComponents().getCallEffect().stop();
            if (callView != null) {
                callView.stopEffects();
                callView = null;
            }
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callView != null) {
            callView.stopEffects();
            callView = null;
        }
    }

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtils.setLightMode(this, false);
        // A missing extra gives a null number, which is passed unchanged to bindNumber.
        String number = getIntent().getStringExtra("EXTRA6_KEY_NUMBER");
        callView = new CallPageListener(app);
        callView.bindNumber(number, this);
        ((FrameLayout) findViewById(R.id.rs)).addView(callView);
    }

    @Override
    public void onStateUpdate(CorTaskSign state) {

    }
}
