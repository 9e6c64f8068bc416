/*
 * Forwards lifecycle events from an observed owner to AppOpenManager.onStateChanged. callMethods
 * ignores the any-event pass. For ON_START, ON_STOP and ON_DESTROY it asks the optional logger to
 * approve the call first, so each is delivered once per name. Every other event is dropped.
 */
package com;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Routes the start, stop and destroy events to the observer's onStateChanged.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The any-event pass forwards nothing; only the per-event pass below reaches the manager.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                appOpenManager.onStateChanged(owner, event);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                appOpenManager.onStateChanged(owner, event);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                appOpenManager.onStateChanged(owner, event);
            }
            return;
        }
    }
}
