package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import ultra.ads.AdsInitModule;
import ultra.ads.AppMessage;
import ultra.ads.CallerModule;
import ultra.ads.Prefs;
import ultra.ads.WallpaperModule;
import ultra.colorful.phone.themes.ringtone.R;

/** The Application as the manifest starts it and its app-wide messages. */
@RunWith(RobolectricTestRunner.class)
public class UcpApplicationTest {

    private UcpApplication app() {
        return (UcpApplication) ApplicationProvider.getApplicationContext();
    }

    @Test
    public void startRegistersModulesAndKeepsFirstStartTime() {
        UcpApplication app = app();
        assertTrue(app.getModule("ad_module") instanceof AdsInitModule);
        assertTrue(app.getModule("caller_module") instanceof CallerModule);
        assertTrue(app.getModule("wallpaper_module") instanceof WallpaperModule);
        assertNotNull(app.getAppStorageManager());
        assertNotNull(app.getAppManager());
        long first = Prefs.get("APP_FIRST_START_TIME", 0L);
        assertTrue(first > 0);

        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        app.onCreate();
        assertEquals(first, (long) Prefs.get("APP_FIRST_START_TIME", 0L));
    }

    @Test
    public void subscriptionCheckLeavesAppUnsubscribed() {
        assertFalse(app().isSubscribed());
        assertFalse(Prefs.get("SUBS_ON", true));
    }

    @Test
    public void busMessageReachesItsHandler() {
        UcpApplication app = app();
        app.sendMessage(new AppMessage(R.id.msg_caller_develop_mode_enable, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Prefs.get("develop_mode", false));
    }

    @Test
    public void hotStartOpensTheOpenAdScreen() {
        UcpApplication app = app();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The process lifecycle is one per JVM and Robolectric attaches it to no Application of
        // its own, so the test moves it as the system would: started, then to the background.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        first.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();

        first.start().resume();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(com.priroro.OpenActivity.class.getName(), started.getComponent().getClassName());
    }
}
