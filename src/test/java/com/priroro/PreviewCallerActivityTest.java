package com.priroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.UcpApplication;
import com.eltaria.bean.CallerTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowRoleManager;

import java.io.File;

import contentserver.ContentServer;
import ultra.ads.ContentServerSetting;
import ultra.ads.Prefs;
import ultra.ads.VideoPlayer;
import ultra.ads.WallpaperModule;
import ultra.colorful.phone.themes.ringtone.R;

/** The theme preview. */
@RunWith(RobolectricTestRunner.class)
public class PreviewCallerActivityTest {

    private static CallerTheme theme(long id, String resType, String type) {
        CallerTheme theme = new CallerTheme();
        theme.setId(id);
        theme.setResType(resType);
        theme.setType(type);
        theme.setSize(512);
        return theme;
    }

    private static PreviewCallerActivity open(CallerTheme theme) {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(context, PreviewCallerActivity.class)
                .putExtra("EXTRA_KEY_CALLER_SHOW_ITEM", theme);
        PreviewCallerActivity activity = Robolectric.buildActivity(PreviewCallerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void videoThemePreviewShowsItsControls() {
        PreviewCallerActivity activity = open(theme(1101, "video", "free"));
        ViewGroup surface = activity.findViewById(R.id.layout_surface);
        assertTrue(surface.getChildAt(0) instanceof VideoPlayer);
        TextView apply = activity.findViewById(R.id.tv_apply);
        assertEquals(View.VISIBLE, apply.getVisibility());
        assertEquals("DOWNLOAD (512 KB)", apply.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_favorite).getVisibility());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vp_dialer_style)).getAdapter().getCount());
    }

    @Test
    public void applyAsksForTheDialerRoleAndStoresTheThemeOnceGranted() throws Exception {
        UcpApplication app = ApplicationProvider.getApplicationContext();
        // The theme's video is already downloaded, so apply goes to the dialer-role step.
        File media = new File(app.getAppManager().downloadDir() + 1102);
        media.getParentFile().mkdirs();
        media.createNewFile();
        ShadowRoleManager roles = shadowOf(app.getSystemService(RoleManager.class));
        roles.addAvailableRole(RoleManager.ROLE_DIALER);

        PreviewCallerActivity activity = open(theme(1102, "video", "free"));
        activity.findViewById(R.id.tv_apply).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(request);
        assertEquals(0L, app.getAppStorageManager().getCurrentThemeId());

        roles.addHeldRole(RoleManager.ROLE_DIALER);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(1102L, app.getAppStorageManager().getCurrentThemeId());
    }

    @Test
    public void proThemeStaysLockedUntilUnlocked() throws Exception {
        UcpApplication app = ApplicationProvider.getApplicationContext();
        PreviewCallerActivity activity = open(theme(1104, "video", "pro"));
        View lock = activity.findViewById(R.id.layout_lock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_apply).getVisibility());

        // Watching the rewarded ad unlocks it.
        activity.findViewById(R.id.layout_unlock_watch).performClick();
        for (int i = 0; i < 100 && !app.getAppStorageManager().isUnlocked(1104); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(app.getAppStorageManager().isUnlocked(1104));
        assertEquals(View.GONE, lock.getVisibility());
    }

    private static Rect onScreen(Activity activity, int id) {
        Rect rect = new Rect();
        activity.findViewById(id).getGlobalVisibleRect(rect);
        return rect;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void autoUnlockCountdownLeavesTheLockPanelReadable() {
        PreviewCallerActivity activity = open(theme(1106, "video", "pro"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_lock).getVisibility());
        // The countdown panel shows over the lock panel (auto-unlock with a ready ad, or a failed
        // load while the loading arc fades out).
        activity.findViewById(R.id.layout_reward).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.layout_loading).setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        for (int countdown : new int[] {R.id.tv_desc, R.id.tv_cd, R.id.tv_skip}) {
            for (int lock : new int[] {R.id.tv_unlock_lock, R.id.tv_unlock_tip, R.id.ap_loading, R.id.tv_unlock_watch}) {
                assertFalse(Rect.intersects(onScreen(activity, countdown), onScreen(activity, lock)));
            }
        }
    }

    @Test
    public void turningTheDialerPageStoresTheDialerType() {
        PreviewCallerActivity activity = open(theme(1105, "video", "free"));
        ViewPager pager = activity.findViewById(R.id.vp_dialer_style);
        pager.setCurrentItem(2);
        assertEquals(3, (int) Prefs.get("DIALER_TYPE", 0));
        pager.setCurrentItem(1);
        assertEquals(1, (int) Prefs.get("DIALER_TYPE", 0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDownloaded3dThemeShowsTheCallerReadyToApply() {
        CallerTheme downloaded = theme(1107, "3d", "free");
        downloaded.setHasDownload(true);
        PreviewCallerActivity activity = open(downloaded);
        assertTrue(activity.findViewById(R.id.tv_phone_number).isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_apply).getVisibility());
    }

    @Test
    public void aDownloadedVideoThemeStaysAVideoThemeReadyToApply() throws Exception {
        UcpApplication app = ApplicationProvider.getApplicationContext();
        ContentServer server = new ContentServer(new File("stubs/content"), 0).start();
        try {
            Prefs.put(ContentServerSetting.KEY, server.getUrl());
            app.getCallerModule().loadThemes();
            // Served video theme 1005 (1001 is downloaded by DownloadTaskTest, whose states stay).
            PreviewCallerActivity activity = open(theme(1005, "video", "free"));
            activity.findViewById(R.id.tv_apply).performClick();
            WallpaperModule downloads = app.getWallpaperModule();
            for (int i = 0; i < 500 && downloads.getCurrentTask().getStatus() == 2; i++) Thread.sleep(20);
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(0, downloads.getCurrentTask().getStatus());

            // The downloaded video plays under the caller block; no 3D surface replaces them.
            VideoPlayer video = (VideoPlayer) ((ViewGroup) activity.findViewById(R.id.layout_surface)).getChildAt(0);
            assertTrue(video.getPlayer().getPlayWhenReady());
            assertTrue(activity.findViewById(R.id.tv_phone_number).isShown());
            assertEquals(View.GONE, activity.findViewById(R.id.surface_3d).getVisibility());
            TextView apply = activity.findViewById(R.id.tv_apply);
            assertEquals(View.VISIBLE, apply.getVisibility());
            assertEquals(activity.getString(R.string.apply), apply.getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_contact).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void thePickedFakeColourIsThereWhenThePreviewOpensAgain() {
        CallerTheme fake = theme(19990, "fake", "free");
        open(fake).findViewById(R.id.layout_select_3).performClick();

        PreviewCallerActivity again = open(fake);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_select_color_3).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_select_color_0).getVisibility());
    }
}
