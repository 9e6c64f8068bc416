package ultra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.priroro.OpenActivity;

import dalnerex.activity.BannerAdsActivity;
import dalnerex.activity.NativeAdActivity;
import dalnerex.activity.WebAdActivity;
import dalnerex.ad.ui.card.MultipleInCard;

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
 * The ad layer: placements from the shipped config, their sources over the SDK stand-ins,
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

    /** Loads the placement afresh, shows it, and opens the screen it starts, as the system would. */
    private static void assertShowOpens(AdPlacement placement, Class<? extends Activity> screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        placement.release();
        assertTrue(placement.load(host));
        idle();
        placement.show(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(screen, started).setup().get().isFinishing());
    }

    @Test
    public void eachAdScreenOpensWhenTheEarlierSourcesOfItsPlaceFail() {
        // auto_unlock: two Google rewarded interstitials fail, then its Google native card fills.
        int[] fails = {0};
        EventScope scope = new EventScope();
        MessageBus.listen(scope, (key, event) -> {
            if (event instanceof AppEvent && ((AppEvent) event).getWhat() == R.id.msg_ad_common_request_fail
                    && ++fails[0] == 2) {
                AdStandIn.failGoogle = false;
            }
        });
        AdStandIn.failGoogle = true;
        assertShowOpens(AdPlacement.AUTO_UNLOCK, MultipleInCard.class);
        scope.cancel();
        // Then a Pangle native, then a Mintegral banner, each on a screen of its own.
        AdStandIn.failGoogle = true;
        assertShowOpens(AdPlacement.AUTO_UNLOCK, NativeAdActivity.class);
        AdStandIn.failPangle = true;
        assertShowOpens(AdPlacement.AUTO_UNLOCK, BannerAdsActivity.class);
        // preview_caller_import: Ad Manager and Fyber fail, then its game page opens.
        AdStandIn.failFyber = true;
        assertShowOpens(AdPlacement.PREVIEW_CALLER_IMPORT, WebAdActivity.class);
    }

    @Test
    public void failedSourceFallsToTheNextOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdStandIn.failGoogle = true;

        assertTrue(AdPlacement.SPLASH.load(host));
        idle();

        assertTrue(AdPlacement.SPLASH.isReady());
        assertTrue(AdPlacement.SPLASH.getAd().getRawAd() instanceof AppLovinInterstitial);
        // A banner source too: the MAX banner is ready until it is shown.
        assertTrue(AdPlacement.MAIN_BANNER.load(host));
        idle();
        assertTrue(AdPlacement.MAIN_BANNER.isReady());
        assertTrue(AdPlacement.MAIN_BANNER.getAd().getRawAd() instanceof AppLovinBannerAd);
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
