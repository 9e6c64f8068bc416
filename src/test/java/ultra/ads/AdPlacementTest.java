package ultra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.priroro.OpenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;
import ultra.colorful.phone.themes.ringtone.R;

/**
 * The ad layer (J17): placements from the shipped config, their sources over the SDK stand-ins,
 * the fallback to the next source, the frequency cap and the all-failed message.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementTest {

    @Before
    public void setUp() {
        AdStandIn.reset();
        // The placements are app-wide; each test starts from an empty scene.
        for (AdPlacement placement : AdPlacement.values()) {
            placement.release();
        }
    }

    @After
    public void tearDown() {
        AdStandIn.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openScreenLoadsShowsAndClosesItsAd() {
        OpenActivity screen = Robolectric.buildActivity(OpenActivity.class).setup().get();
        idle();

        // The app-open source of the config loaded, the plain full-screen ad was shown and closed,
        // and its closing ended the screen.
        assertTrue(AdPlacement.OPEN.getAd().getRawAd() instanceof AmAppOpenAd);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.isFinishing());

        // A second hot start with no fill finds that ad used: it shows nothing and waits.
        Dialog used = ShadowDialog.getLatestDialog();
        AdStandIn.failGoogle = true;
        OpenActivity second = Robolectric.buildActivity(OpenActivity.class).setup().get();
        idle();
        assertSame(used, ShadowDialog.getLatestDialog());
        assertFalse(second.isFinishing());
    }

    @Test
    public void failedSourceFallsToTheNextOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdStandIn.failGoogle = true;

        assertTrue(AdPlacement.SPLASH.load(host));
        idle();

        assertTrue(AdPlacement.SPLASH.isReady());
        assertTrue(AdPlacement.SPLASH.getAd().getRawAd() instanceof AppLovinInterstitial);
    }

    @Test
    public void frequencyCapRefusesSecondShowInsideItsInterval() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AdPlacement.PREVIEW_CALLER_SHOW.load(host));
        idle();
        AdPlacement.PREVIEW_CALLER_SHOW.show(host);
        idle();

        // The config gives this placement a 30 s interval between shows.
        assertFalse(AdPlacement.PREVIEW_CALLER_SHOW.shouldShow());
        assertFalse(AdPlacement.PREVIEW_CALLER_SHOW.load(host));
        assertTrue(AdPlacement.TRIGGER.shouldShow());
    }

    @Test
    public void allSourcesFailingSendsAllFailed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> seen = new ArrayList<>();
        EventScope scope = new EventScope();
        MessageBus.listen(scope, (key, event) -> {
            if (event instanceof AppEvent) {
                AppEvent e = (AppEvent) event;
                if (e.getWhat() == R.id.msg_ad_interstitial_all_failed) {
                    seen.add(String.valueOf(e.getData()));
                }
            }
        });
        AdStandIn.failGoogle = true;
        AdStandIn.failAppLovin = true;

        AdPlacement.SPLASH.load(host);
        idle();
        scope.cancel();

        assertEquals(1, seen.size());
        assertEquals("splash", seen.get(0));
        assertFalse(AdPlacement.SPLASH.isReady());
    }
}
