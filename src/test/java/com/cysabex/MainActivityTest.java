package com.cysabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.UcpApplication;
import com.eltaria.ui.activity.LocalThemeListActivity;
import com.priroro.SettingActivity;
import com.priroro.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import ultra.ads.ColorShowFragment;
import ultra.colorful.phone.themes.ringtone.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The class name of the next activity the given one started, or null. */
    private static String startedBy(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theLauncherReachesMainOnceOnTheCallerThemePage() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splashController =
                Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = splashController.get();

        // Past the 18 s fallback, whichever path opened main, main was opened once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        Intent toMain = null;
        int mainStarts = 0;
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                toMain = next;
                mainStarts++;
            }
        }
        assertEquals(1, mainStarts);
        assertTrue(splash.isFinishing());
        splashController.destroy();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof ColorShowFragment);
    }

    @Test
    public void bottomBarItemsTurnThePagesAndOpenTheDiyListAndSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);

        main.findViewById(R.id.l_item_theme).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.l_item_wallpaper).performClick();
        assertEquals(0, pager.getCurrentItem());
        main.findViewById(R.id.l_item_caller).performClick();
        assertEquals(1, pager.getCurrentItem());

        main.findViewById(R.id.l_item_diy).performClick();
        assertEquals(LocalThemeListActivity.class.getName(), startedBy(main));
        main.findViewById(R.id.l_item_setting).performClick();
        assertEquals(SettingActivity.class.getName(), startedBy(main));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void thePrivacyDialogShowsOnceAndADeniedCameraGivesAToast() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.dismiss();
        controller.pause().resume();
        assertSame(privacy, ShadowDialog.getLatestDialog());
        assertFalse(privacy.isShowing());

        MainActivity main = controller.get();
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.should_permission_camera), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDestroyedMainNoLongerListensToTheThemeAndWallpaperLists() {
        UcpApplication app = ApplicationProvider.getApplicationContext();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        controller.pause().stop().destroy();
        List<?> themeListeners = ReflectionHelpers.getField(app.getCallerModule(), "listeners");
        List<?> wallpaperListeners = ReflectionHelpers.getField(app.getWallpaperModule(), "listeners");
        assertFalse(themeListeners.contains(main));
        assertFalse(wallpaperListeners.contains(main));
    }
}
