package com.priroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.AdStandIn;
import ultra.colorful.phone.themes.ringtone.R;

/** When no ad network fills: the trigger screen and the hot-start open-ad screen. */
@RunWith(RobolectricTestRunner.class)
public class TriggerAndOpenActivityTest {

    @Test
    public void filledTriggerAdIsFollowedByTheRewardDialog() throws InterruptedException {
        AdStandIn.reset();
        TriggerActivity activity = Robolectric.buildActivity(TriggerActivity.class).setup().get();
        View ok = null;
        for (int i = 0; i < 50 && ok == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ok = activity.findViewById(R.id.btn_ok);
            Thread.sleep(100);
        }
        assertEquals(activity.getString(R.string.trigger_str_2),
                ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString());
        ok.performClick();
        assertTrue(activity.isFinishing());
    }

    @Before
    public void noAdFills() {
        AdStandIn.failGoogle = true;
        AdStandIn.failAppLovin = true;
        AdStandIn.failPangle = true;
        AdStandIn.failFacebook = true;
        AdStandIn.failFyber = true;
    }

    @After
    public void reset() {
        AdStandIn.reset();
    }

    @Test
    public void triggerScreenOffersItsCloseAfterSixSecondsWithoutAnAd() throws InterruptedException {
        TriggerActivity activity = Robolectric.buildActivity(TriggerActivity.class).setup().get();
        View close = activity.getBv().ivClose;
        // msg_ad_trigger_delay comes back through the app's message bus after 6 s of real time
        for (int i = 0; i < 100 && close.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(activity.getString(R.string.trigger_str_4), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openScreenClosesAfterEightSecondsWhenNoAdIsReady() {
        OpenActivity activity = Robolectric.buildActivity(OpenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
