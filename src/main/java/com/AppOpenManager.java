/*
 * Tracks which activity is in the foreground and turns process-level start and stop events into
 * messages sent through the BaseApplication. The constructor subscribes the same instance to both
 * the process lifecycle and the per-activity callbacks, so the two streams share the
 * currentActivity and hasStarted fields. Activity start and resume set currentActivity, and
 * process stop clears it. Activity resume and pause are also passed on to Adjust.
 */
package com;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adjust.sdk.Adjust;

import cor.base.R;

import ultra.ads.AppMessage;
import ultra.ads.BaseApplication;
import ultra.ads.AdLogger;

public class AppOpenManager implements LifecycleEventObserver, Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    public final BaseApplication application;
    public boolean hasStarted;

    /**
     * Registration happens here, so every constructed instance receives and reacts to both event
     * streams.
     */
    public AppOpenManager(BaseApplication application) {
        this.application = application;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        application.registerActivityLifecycleCallbacks(this);
        hasStarted = false;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean hasCurrentActivity() {
        return currentActivity != null;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // hasStarted picks the message: at launch the first ON_START sends
        // msg_base_app_on_start_first; after the app goes to the background and comes back,
        // ON_START sends msg_base_app_on_start.
        if (event == Lifecycle.Event.ON_START) {
            if (hasStarted) {
                if (application != null) {
                    AppMessage msg = new AppMessage(R.id.msg_base_app_on_start, null);
                    application.sendMessage(msg);
                }
            } else {
                if (application != null) {
                    AppMessage msg = new AppMessage(R.id.msg_base_app_on_start_first, null);
                    application.sendMessage(msg);
                }
            }
            hasStarted = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            // Cleared on process stop so hasCurrentActivity reports false while the app is in the
            // background, until the next activity starts.
            currentActivity = null;
            if (application != null) {
                application.sendEmptyMessage(R.id.msg_base_app_on_stop);
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        // An exception from Adjust is logged rather than rethrown, so the resume callback still
        // completes.
        try {
            Adjust.onResume();
        } catch (Exception e) {
            AdLogger.log("init error", "check adjust sdk implementation.");
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Pairs with the Adjust.onResume call made in onActivityResumed.
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
