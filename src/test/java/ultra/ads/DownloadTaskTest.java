package ultra.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.UcpApplication;
import com.eltaria.bean.CallerTheme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import contentserver.ContentServer;

/** Theme media downloads from the content server through the wallpaper module. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    private ContentServer server;
    private UcpApplication app;
    private final CountDownLatch done = new CountDownLatch(1);
    private String error;

    private final Callback<Object> callback = new Callback<Object>() {
        @Override
        public void onResult(Object result) {
            done.countDown();
        }

        @Override
        public void onError(String message) {
            error = message;
            done.countDown();
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new ContentServer(new File("stubs/content"), 0).start();
        app = ApplicationProvider.getApplicationContext();
        Prefs.put(ContentServerSetting.KEY, server.getUrl());
        CallerTheme video = new CallerTheme();
        video.setId(1001);
        video.setResType("video");
        CallerTheme missing = new CallerTheme();
        missing.setId(1009);
        missing.setResType("video");
        app.getCallerModule().getThemeRepository().saveResList(java.util.Arrays.asList(video, missing));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void themeMediaDownloadsIntoTheAppFolderAndCompletes() throws Exception {
        assertEquals(TaskState.State.UNKNOWN, WallpaperStats.getState(1001));

        app.getWallpaperModule().download(1001, callback);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        File file = new File(app.getAppManager().downloadDir() + 1001);
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/caller/1001.mp4").toPath()),
                Files.readAllBytes(file.toPath()));
        assertEquals(TaskState.State.COMPLETED, WallpaperStats.getState(1001));
        assertTrue(app.getAppManager().isDownloaded(1001));
    }

    @Test
    public void aFileTheServerLacksStaysNotDownloadedAndTheFailureIsReported() throws Exception {
        app.getWallpaperModule().download(1009, callback);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertTrue(error, error.contains("404"));
        assertFalse(new File(app.getAppManager().downloadDir() + 1009).exists());
        assertEquals(TaskState.State.IDLE, WallpaperStats.getState(1009));
        assertFalse(app.getAppManager().isDownloaded(1009));
    }

    @Test
    public void withoutTheSettingTheCodesOwnAddressesStay() {
        Prefs.put(ContentServerSetting.KEY, "");
        assertEquals(app.getReferrer(), app.getBaseUrl());
        assertEquals(app.getCloudUrl(), app.getServerUrl());

        Prefs.put(ContentServerSetting.KEY, server.getUrl());
        assertEquals(server.getUrl() + "/", app.getBaseUrl());
        assertEquals(server.getUrl(), app.getServerUrl());
    }
}
