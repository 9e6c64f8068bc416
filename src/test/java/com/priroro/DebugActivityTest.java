package com.priroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ultra.ads.Prefs;
import ultra.colorful.phone.themes.ringtone.R;

/** The debug screen of develop mode. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void debugScreenTurnsOnDevAndShowsTheFacebookAppId() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertTrue(Prefs.get("DEV", false));
        activity.findViewById(R.id.btn_check_fb).performClick();
        assertEquals("Lucky is 0000000000000", ShadowToast.getTextOfLatestToast());
    }
}
