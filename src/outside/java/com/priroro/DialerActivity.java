/*
 * Shows the in-call screen for the application's current call. When there is no current call, it
 * turns a number in the launching intent's data into an outgoing call instead. initView either
 * places that call and finishes, or builds a CallScreenView, binds this page to it, adds it to the
 * frame and sets the static inCallActive flag. onEvent routes click events by id to the view or
 * finishes the page, and close and onDestroy stop the call effect and the view's effects.
 */
package com.priroro;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.UcpApplication;

import ultra.colorful.phone.themes.ringtone.R;
import ultra.ads.BaseActivity;
import ultra.ads.CallPageListener;
import ultra.ads.CallScreenView;
import ultra.ads.ClickEvent;
import ultra.ads.CorTaskSign;
import ultra.ads.StatusBarUtils;

public class DialerActivity extends BaseActivity implements CallPageListener.Listener {
    public CallScreenView callView;
    /**
     * Set true when initView reaches the in-call branch and reset in onDestroy. It is static, so
     * it reflects whichever instance last changed it.
     */
    public static boolean inCallActive = false;

    @Override
    public int getLayoutId() {
        return R.layout.ag;
    }

    @Override
    public void onDataChanged(int what, String msg) {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onEvent(ClickEvent event) {
        if (event.getId() == R.id.nn) {
        } else if (event.getId() == R.id.ou) {
            if (callView != null) {
                callView.loadContactInfo((String) event.getData());
            }
        } else if (event.getId() == R.id.nh) {
            if (callView != null) {
                callView.updateCallerDisplay();
            }
        } else if (event.getId() == R.id.nj || event.getId() == R.id.ni) {
            finish();
        }
    }

    @Override
    public void close() {
        // Errors while stopping the effects are ignored so that finish still runs.
        try {
            UcpApplication.getInstance().getComponents().getCallEffect().stop();
            if (callView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    callView.stopEffects();
                }
                callView = null;
            }
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UcpApplication.getInstance().getComponents().getCallEffect().stop();
        if (callView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                callView.stopEffects();
            }
            callView = null;
        }
        inCallActive = false;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // Without a current call, the intent data, if any, is treated as a number to dial.
        if (UcpApplication.getInstance().getCurrentCall() == null) {
            Intent intent = getIntent();
            if (intent != null && intent.getData() != null) {
                // Takes the text after the first colon: for the data "tel:12345" this gives
                // "12345". The data is read as its URI string, so encoded characters stay encoded.
                String number = intent.getData().toString().split(":")[1];
                Intent callIntent = new Intent("android.intent.action.CALL");
                callIntent.setData(Uri.parse("tel:" + number));
                // Without CALL_PHONE permission, initView returns and the page stays open with no
                // call view.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    startActivity(callIntent);
                    finish();
                    return;
                }
            } else {
                finish();
                return;
            }
        }
        inCallActive = true;
        // Turning the screen on and showing over the lock screen let the call page appear on a
        // locked device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        StatusBarUtils.setLightMode(this, false);
        callView = new CallScreenView(this);
        // If binding fails the page finishes before the view is added, so initialized stays unset.
        try {
            callView.bindCall(this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        ((FrameLayout) findViewById(R.id.rs)).addView(callView);
        initialized = true;
    }

    @Override
    public void onStateUpdate(CorTaskSign state) {

    }

}
