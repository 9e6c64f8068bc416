/*
 * Settings screen that binds switches and rows to values read with kz.c and written with kz.e
 * under string keys. initViews loads the stored state into the name and flash switches, the reply
 * text and the dialer highlight, sets the localized labels, and wires the click handlers. The
 * flash option is never flipped directly: a tap requests CAMERA, onPermissionsGranted toggles the
 * stored flag and the switch, and onPermissionsDenied shows a toast and forces the flag off. The
 * name option toggles straight away. Views are looked up through a per-activity id cache.
 */
package ultra.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.priroro.ucp2;

import java.util.HashMap;
import java.util.List;

import ultra.colorful.phone.themes.ringtone.R;

public class SettingActivity extends BaseActivity {
    /**
     * Lazily created map from view id to the view found for it, filled by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public String getPageTitle() {
        return "Setting";
    }

    @Override
    public void initViews() {
        super.initViews();
        ((FrameLayout) _$_findCachedViewById(ViewIds.layout_flash)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The flash row only asks for camera permission; the toggle itself happens in
                // onPermissionsGranted.
                SettingActivity.onFlashClicked(SettingActivity.this);
            }
        });
        ((FrameLayout) _$_findCachedViewById(ViewIds.layout_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The name row flips the stored OPT_SHOW_NAME flag and the switch together.
                SettingActivity.onNameClicked(SettingActivity.this);
            }
        });
        SwitchCompat switch_name = (SwitchCompat) _$_findCachedViewById(ViewIds.switch_name);
        // Shows the name by default when nothing is stored; the cast expects a Boolean under this
        // key.
        Object obj = kz.c("OPT_SHOW_NAME", Boolean.TRUE);
        switch_name.setChecked(((Boolean) obj).booleanValue());
        SwitchCompat switch_flash = (SwitchCompat) _$_findCachedViewById(ViewIds.switch_flash);
        // LED flash defaults to off.
        Object obj2 = kz.c("OPT_LED_FLASH", Boolean.FALSE);
        switch_flash.setChecked(((Boolean) obj2).booleanValue());
        ((RelativeLayout) _$_findCachedViewById(ViewIds.layout_message)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the reply dialog; this screen's reply text is refreshed only in
                // onMessageEvent.
                new ReplyMessageDialog(SettingActivity.this).showDialog();
            }
        });
        ((RelativeLayout) _$_findCachedViewById(ViewIds.layout_dialer_normal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Stores type 0 and clears the other two backgrounds, so only one dialer row stays
                // highlighted. The classic and emoji handlers do the same with 1 and 3.
                kz.e("DIALER_TYPE", 0);
                view.setBackgroundResource(R.drawable.du);
                RelativeLayout layout_dialer_classic = (RelativeLayout) SettingActivity.this._$_findCachedViewById(ViewIds.layout_dialer_classic);
                layout_dialer_classic.setBackground(null);
                RelativeLayout layout_dialer_emoji = (RelativeLayout) SettingActivity.this._$_findCachedViewById(ViewIds.layout_dialer_emoji);
                layout_dialer_emoji.setBackground(null);
            }
        });
        ((RelativeLayout) _$_findCachedViewById(ViewIds.layout_dialer_classic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                kz.e("DIALER_TYPE", 1);
                view.setBackgroundResource(R.drawable.du);
                RelativeLayout layout_dialer_normal = (RelativeLayout) SettingActivity.this._$_findCachedViewById(ViewIds.layout_dialer_normal);
                layout_dialer_normal.setBackground(null);
                RelativeLayout layout_dialer_emoji = (RelativeLayout) SettingActivity.this._$_findCachedViewById(ViewIds.layout_dialer_emoji);
                layout_dialer_emoji.setBackground(null);
            }
        });
        ((RelativeLayout) _$_findCachedViewById(ViewIds.layout_dialer_emoji)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The emoji row stores 3, matching the value the loading branch below checks. No
                // row here uses 2.
                kz.e("DIALER_TYPE", 3);
                view.setBackgroundResource(R.drawable.du);
                RelativeLayout layout_dialer_normal = (RelativeLayout) SettingActivity.this._$_findCachedViewById(ViewIds.layout_dialer_normal);
                layout_dialer_normal.setBackground(null);
                RelativeLayout layout_dialer_classic = (RelativeLayout) SettingActivity.this._$_findCachedViewById(ViewIds.layout_dialer_classic);
                layout_dialer_classic.setBackground(null);
            }
        });
        TextView tv_message_reply = (TextView) _$_findCachedViewById(ViewIds.tv_message_reply);
        // Falls back to a default reply when none is stored.
        tv_message_reply.setText(kz.c("AUTO_REPAY_MESSAGE", "I will call back later."));
        // Highlight the saved dialer type: 0 marks the normal layout, 1 the classic layout and 3 the emoji layout
        Integer num = kz.c("DIALER_TYPE", 0);
        // Any other value highlights nothing.
        if (num == null || num.intValue() != 0) {
            if (num != null && num.intValue() == 1) {
                ((RelativeLayout) _$_findCachedViewById(ViewIds.layout_dialer_classic)).setBackgroundResource(R.drawable.du);
            } else if (num != null && num.intValue() == 3) {
                ((RelativeLayout) _$_findCachedViewById(ViewIds.layout_dialer_emoji)).setBackgroundResource(R.drawable.du);
            }
        } else {
            ((RelativeLayout) _$_findCachedViewById(ViewIds.layout_dialer_normal)).setBackgroundResource(R.drawable.du);
        }
        TextView tv_led_flash = (TextView) _$_findCachedViewById(ViewIds.tv_led_flash);
        // Labels come from getLocalizedString rather than from the layout text.
        tv_led_flash.setText(getLocalizedString(R.string.g3));
        TextView tv_caller_name = (TextView) _$_findCachedViewById(ViewIds.tv_caller_name);
        tv_caller_name.setText(getLocalizedString(R.string.g4));
        AppCompatTextView tv_title_dialer_type = (AppCompatTextView) _$_findCachedViewById(ViewIds.tv_title_dialer_type);
        tv_title_dialer_type.setText(getLocalizedString(R.string.ca));
        AppCompatTextView tv_normal = (AppCompatTextView) _$_findCachedViewById(ViewIds.tv_normal);
        tv_normal.setText(getLocalizedString(R.string.eq));
        AppCompatTextView tv_classic = (AppCompatTextView) _$_findCachedViewById(ViewIds.tv_classic);
        tv_classic.setText(getLocalizedString(R.string.bz));
        AppCompatTextView tv_message_title = (AppCompatTextView) _$_findCachedViewById(ViewIds.tv_message_title);
        tv_message_title.setText(getLocalizedString(R.string.b2));
        AppCompatTextView tv_emoji = (AppCompatTextView) _$_findCachedViewById(ViewIds.tv_emoji);
        tv_emoji.setText(getLocalizedString(R.string.cg));
        AppCompatTextView tv_feedback = (AppCompatTextView) _$_findCachedViewById(ViewIds.tv_feedback);
        tv_feedback.setText(getLocalizedString(R.string.cp));
        AppCompatTextView tv_about = (AppCompatTextView) _$_findCachedViewById(ViewIds.tv_about);
        tv_about.setText(getLocalizedString(R.string.aa));
        ((SwitchCompat) _$_findCachedViewById(ViewIds.switch_flash)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The switch flips itself when tapped, but its final state is set by the
                // permission callbacks from the stored flag.
                SettingActivity.onFlashClicked(SettingActivity.this);
            }
        });
        ((AppCompatTextView) _$_findCachedViewById(ViewIds.tv_about)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                new AboutDialog(SettingActivity.this).showDialog();
            }
        });
        ((AppCompatTextView) _$_findCachedViewById(ViewIds.tv_feedback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // SENDTO with a mailto address targets email apps only. If none is installed,
                // startActivity throws, and the exception is caught and printed.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:support@app.example"));
                intent.putExtra("android.intent.extra.SUBJECT", SettingActivity.accessLocalizedString(SettingActivity.this, R.string.cp));
                intent.putExtra("android.intent.extra.TEXT", SettingActivity.accessLocalizedString(SettingActivity.this, R.string.cq));
                try {
                    SettingActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        AppCompatTextView tv_debug = (AppCompatTextView) _$_findCachedViewById(ViewIds.tv_debug);
        // The debug entry is shown only while the debug flag is on; otherwise it keeps the
        // layout's visibility.
        tv_debug.setText("Debug");
        AppSharedPrefManager prefManager = this.appContext.getAppSharedPrefManager();
        if (prefManager.isDebugEnabled()) {
            AppCompatTextView tv_debug2 = (AppCompatTextView) _$_findCachedViewById(ViewIds.tv_debug);
            tv_debug2.setVisibility(View.VISIBLE);
        }
        ((AppCompatTextView) _$_findCachedViewById(ViewIds.tv_debug)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppSharedPrefManager prefManager = SettingActivity.this.appContext.getAppSharedPrefManager();
                // The flag is checked again at click time, so the debug screen opens only while it
                // is still enabled.
                if (prefManager.isDebugEnabled()) {
                    SettingActivity.openDebugActivity(SettingActivity.this, ucp2.class);
                }
            }
        });
    }

    /**
     * Static bridge used by the listeners; it forwards to the instance method.
     */
    public static final void onFlashClicked(SettingActivity settingActivity) {
        settingActivity.requestCameraPermission();
    }

    public final void requestCameraPermission() {
        // The outcome arrives later in onPermissionsGranted or onPermissionsDenied.
        requestPermission("android.permission.CAMERA");
    }

    public static final void onNameClicked(SettingActivity settingActivity) {
        settingActivity.toggleNameSwitch();
    }

    public final void toggleNameSwitch() {
        // Writes the negation of the stored value to both the switch and storage. Because the
        // default is true, the first tap turns name display off.
        Boolean bool = kz.c("OPT_SHOW_NAME", Boolean.TRUE);
        SwitchCompat switch_name = (SwitchCompat) _$_findCachedViewById(ViewIds.switch_name);
        switch_name.setChecked(!bool);
        kz.e("OPT_SHOW_NAME", Boolean.valueOf(!bool));
    }

    @Override
    public void onPermissionsDenied(List<Object> list, int i) {
        // Camera denial shows toast g5, unchecks the flash switch and stores false, so the flag
        // cannot stay on without the permission.
        if (list.contains("android.permission.CAMERA")) {
            AppLogger.showToast(getLocalizedString(R.string.g5));
            if (list.contains("android.permission.CAMERA")) {
                SwitchCompat switch_flash = (SwitchCompat) _$_findCachedViewById(ViewIds.switch_flash);
                switch_flash.setChecked(false);
                kz.e("OPT_LED_FLASH", Boolean.FALSE);
            }
        }
    }

    @Override
    public void onPermissionsGranted(List<Object> list, int i) {
        if (list.contains("android.permission.CAMERA")) {
            // Toggles the stored flag: a stored false makes both the switch and storage true, and
            // a stored true makes them false.
            Boolean bool = kz.c("OPT_LED_FLASH", Boolean.FALSE);
            SwitchCompat switch_flash = (SwitchCompat) _$_findCachedViewById(ViewIds.switch_flash);
            switch_flash.setChecked(!bool);
            kz.e("OPT_LED_FLASH", Boolean.valueOf(!bool));
        }
    }

    @Override
    public void onDataReceived(int i, String str) {
    }

    @Override
    public void onEvent(CorTaskSign corTaskSign) {
    }

    @Override
    public void onMessageEvent(ClickEvent messageEvent) {
        // Only a click event from view pg reloads the reply text, using the same default as
        // initViews.
        if (messageEvent.getViewId() == R.id.pg) {
            TextView tv_message_reply = (TextView) _$_findCachedViewById(ViewIds.tv_message_reply);
            tv_message_reply.setText(kz.c("AUTO_REPAY_MESSAGE", "I will call back later."));
        }
    }

    public static final void openDebugActivity(SettingActivity settingActivity, Class cls) {
        settingActivity.openActivity(cls);
    }

    // Looks a view up once and keeps it in the cache by its id
    public View _$_findCachedViewById(int i) {
        // The map is created on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A lookup that finds nothing stores null, which reads as a miss, so it is searched again
        // next time.
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    public static final String accessLocalizedString(SettingActivity settingActivity, int i) {
        return settingActivity.getLocalizedString(i);
    }
}
