package com.priroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.UcpApplication;
import com.cysabex.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import contentserver.ContentServer;
import ultra.ads.Callback;
import ultra.ads.ContentServerSetting;
import ultra.ads.GalleryUtils;
import ultra.ads.Prefs;
import ultra.ads.ThemeItem;
import ultra.ads.Wallpaper;
import ultra.ads.WallpaperAdapter;
import ultra.ads.WallpaperTabFragment;
import ultra.colorful.phone.themes.ringtone.R;

/** The wallpaper grid, the single preview and the double screen, on the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperScreensTest {

    private ContentServer server;
    private UcpApplication app;

    @Before
    public void setUp() throws Exception {
        // Frames (the screens' looping animations) run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true);
        server = new ContentServer(new File("stubs/content"), 0).start();
        app = ApplicationProvider.getApplicationContext();
        Prefs.put(ContentServerSetting.KEY, server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper for app time (and lets the background threads work) until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private void loadLists() throws Exception {
        app.getWallpaperModule().addListener(new Callback<Object>() {
            @Override public void onResult(Object result) {}
            @Override public void onError(String message) {}
        });
        waitFor(() -> app.getWallpaperModule().getCache().getJob().isCompleted());
    }

    private static int homeColor() {
        Bitmap home = shadowOf(WallpaperManager.getInstance(ApplicationProvider.getApplicationContext()))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
        return home == null ? 0 : home.getPixel(1, 1) & 0xFFFFFF;
    }

    private static int lockColor() {
        Bitmap lock = shadowOf(WallpaperManager.getInstance(ApplicationProvider.getApplicationContext()))
                .getBitmap(WallpaperManager.FLAG_LOCK);
        return lock == null ? 0 : lock.getPixel(1, 1) & 0xFFFFFF;
    }

    private static int firstPixel(ByteArrayOutputStream image) {
        return BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size()).getPixel(1, 1) & 0xFFFFFF;
    }

    @Test
    public void theGridShowsTheServersWallpapers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] grid = new RecyclerView[1];
        // Page 0 of the pager holds the wallpaper grid; the list comes when the module's task ends.
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof WallpaperTabFragment && f.getView() != null) {
                    grid[0] = f.getView().findViewById(R.id.rv_show);
                }
            }
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getItemCount() == 2;
        });

        List<Long> ids = new ArrayList<>();
        for (ThemeItem item : ((WallpaperAdapter) grid[0].getAdapter()).getItems()) {
            ids.add(((Wallpaper) item.getData()).getId());
        }
        assertEquals(List.of(2001L, 2002L), ids);
    }

    @Test
    public void twoWallpapersArePreviewedDownloadedAndSetOneAfterTheOther() throws Exception {
        loadLists();
        long[] ids = {2001L, 2002L};
        // Each one's solid colour.
        int[] colors = {0xCC6633, 0x6633CC};
        for (int i = 0; i < ids.length; i++) {
            long id = ids[i];
            ActivityController<PreviewWallpaperActivity> controller = Robolectric.buildActivity(
                    PreviewWallpaperActivity.class,
                    new Intent(app, PreviewWallpaperActivity.class).putExtra("EXTRA_WALLPAPER_ID", id))
                    .setup();
            PreviewWallpaperActivity preview = controller.get();
            TextView apply = preview.findViewById(R.id.button_apply);

            apply.performClick();
            waitFor(() -> GalleryUtils.isDownloaded(id)
                    && apply.getText().toString().equals(preview.getString(R.string.set_wallpaper)));
            assertTrue(new File(app.getAppManager().downloadDir() + id).exists());

            apply.performClick();
            int color = colors[i];
            waitFor(() -> homeColor() == color && lockColor() == color);
            controller.pause().stop().destroy();
        }
        // The first preview kept the launcher's apps in Prefs as a list; the second read it back.
        assertEquals(List.of(app.getPackageName()), Prefs.get("APP_LIST", new ArrayList<String>()));
    }

    @Test
    public void theDoubleScreensSwapExchangesWhichImageGoesWhere() throws Exception {
        loadLists();
        ActivityController<DoubleActivity> controller = Robolectric.buildActivity(DoubleActivity.class,
                new Intent(app, DoubleActivity.class).putExtra("EXTRA_KEY_WALLPAPER", 3001L)
                        .putExtra("EXTRA_KEY_TAB_INDEX", 0).putExtra("EXTRA_KEY_POSITION", 0))
                .setup();
        DoubleActivity screen = controller.get();

        screen.findViewById(R.id.layout_download).performClick();
        // The download, then the module's check of its files, show the set action.
        waitFor(() -> screen.findViewById(R.id.layout_setting).getVisibility() == android.view.View.VISIBLE);
        // The actions are there to be tapped: shown with a size, not only clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue(screen.findViewById(R.id.layout_setting).getHeight() > 0
                && screen.findViewById(R.id.layout_switch).getHeight() > 0);
        // On MIUI the lock screen image is also saved to the gallery, to be set by hand.
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream[] gallery = {new ByteArrayOutputStream(), new ByteArrayOutputStream()};
        for (int i = 0; i < 2; i++) {
            shadowOf(app.getContentResolver()).registerOutputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1), gallery[i]);
        }
        screen.findViewById(R.id.layout_setting).performClick();
        waitFor(() -> homeColor() == 0x339999 && lockColor() == 0x993399);
        assertEquals(0x993399, firstPixel(gallery[0]));

        screen.findViewById(R.id.layout_switch).performClick();
        waitFor(() -> homeColor() == 0x993399 && lockColor() == 0x339999);
        assertEquals(0x339999, firstPixel(gallery[1]));
        controller.pause().stop().destroy();
    }
}
