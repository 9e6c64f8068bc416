package com.priroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.cc.theme.databinding.ActivitySettingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ultra.ads.Prefs;
import ultra.colorful.phone.themes.ringtone.R;

/** The settings screen (bottom bar item 4). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void grant(SettingActivity activity, int result) {
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{result});
    }

    @Test
    public void switchesAndDialerTypePersistAcrossAReopen() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        ActivitySettingBinding b = controller.get().getBinding();
        assertTrue(b.switchName.isChecked());
        assertFalse(b.switchFlash.isChecked());
        assertNotNull(b.layoutDialerNormal.getBackground());

        b.layoutName.performClick();
        b.layoutFlash.performClick();
        grant(controller.get(), PackageManager.PERMISSION_GRANTED);
        b.layoutDialerEmoji.performClick();
        controller.pause().stop().destroy();

        ActivitySettingBinding reopened = open().getBinding();
        assertFalse(reopened.switchName.isChecked());
        assertTrue(reopened.switchFlash.isChecked());
        // a stored emoji dialer (type 3) highlights the emoji row, not the classic one
        assertNotNull(reopened.layoutDialerEmoji.getBackground());
        assertNull(reopened.layoutDialerClassic.getBackground());
        assertNull(reopened.layoutDialerNormal.getBackground());
    }

    @Test
    public void refusedCameraKeepsTheFlashOff() {
        SettingActivity activity = open();
        activity.getBinding().switchFlash.performClick();
        grant(activity, PackageManager.PERMISSION_DENIED);
        assertFalse(activity.getBinding().switchFlash.isChecked());
        assertFalse(Prefs.get("OPT_LED_FLASH", true));
    }

    @Test
    public void aboutDialogOpensThePolicyAndTermsPages() {
        SettingActivity activity = open();
        activity.getBinding().tvAbout.performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());

        about.findViewById(R.id.tv_privacy).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        about.findViewById(R.id.tv_term).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), terms.getComponent().getClassName());

        PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, policy).setup().get();
        assertEquals("https://policy.example/privacy",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void debugRowOpensTheDebugScreen() {
        SettingActivity activity = open();
        activity.getBinding().tvDebug.performClick();
        Intent debug = shadowOf(activity).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), debug.getComponent().getClassName());
    }

    @Test
    public void autoReplyDialogStoresItsText() {
        SettingActivity activity = open();
        assertEquals("I will call back later.", activity.getBinding().tvMessageReply.getText().toString());
        activity.getBinding().layoutMessage.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_message)).setText("In a meeting");
        dialog.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("In a meeting", Prefs.get("AUTO_REPAY_MESSAGE", ""));
        assertEquals("In a meeting", activity.getBinding().tvMessageReply.getText().toString());
    }
}
