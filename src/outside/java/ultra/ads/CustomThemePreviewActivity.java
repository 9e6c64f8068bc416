/*
 * Previews a caller theme passed in the launch intent and lets the user apply it, delete it or
 * assign it to a contact. loadTheme shows either an image or a muted, looping ExoPlayer video and
 * wires the buttons. Applying needs the app to be the default dialer: requestDefaultDialer may
 * leave for the system prompt, and onResume picks the flow up again. Phone permissions with
 * request code 5002 then lead to applyTheme, which opens a dialog and loads an ad. showSuccess
 * fills the dialog either when the ad scene reports loaded or, without the ad, on the id
 * applyTheme schedules 5 seconds ahead.
 */
package ultra.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telecom.TelecomManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.eltaria.bean.CallerTheme;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomThemePreviewActivity extends AppActivity<AppContext> {
    /**
     * Set just before leaving for the system default-dialer prompt; onResume clears it and checks
     * the outcome once.
     */
    public boolean waitingDefaultDialer = false;
    /**
     * Set by loadTheme; for ids of 1000000 and above it is replaced by the copy from the download
     * store.
     */
    public CallerTheme theme;
    /**
     * Flipped by every toggleTools call.
     */
    public boolean toolsVisible = false;
    /**
     * Created by applyTheme and null until then, which makes showSuccess a no-op.
     */
    public FloatDialog dialog;
    /**
     * Created by either video setup; stays null for image themes, so onDestroy skips the release.
     */
    public CallerVideoView videoView;

    /**
     * Empties the ad container before destroying the scene's ad and closing the dialog, so the
     * dialog no longer holds the ad view.
     */
    private void onSettingTitleClick(View v) {
        ViewGroup container = (ViewGroup) dialog.getContentView().findViewById(ResourceIds3.layout_ad_container);
        container.removeAllViews();
        EntranceType.SETTING_THEME_OTHER.getAdScene().destroyAd();
        dialog.dismiss();
    }

    private void onVideoPreviewClick(View v) {
        toggleTools();
    }

    private void onLocalVideoClick(View v) {
        toggleTools();
    }

    private void onImageClick(View v) {
        toggleTools();
    }

    private void onApplyClick(View v) {
        requestDefaultDialer();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onDeleteClick(View v) {
        showDeleteDialog();
    }

    @Override
    public void onMessage(int message, String data) {
        // Only the loaded message for this screen's ad scene counts; loads for other scenes, named
        // in data, are ignored.
        if (message == ResourceIds3.msg_ad_common_scene_loaded) {
            if (EntranceType.SETTING_THEME_OTHER.getSceneName().equals(data)) {
                showSuccess(true);
            }
        }
    }

    @Override
    public void onStateEvent(DownloadStateEvent event) {
        super.onStateEvent(event);
    }


    private void onContactClick(View v) {
        // On API 28 and above a notice is shown first, but the event carrying the theme id is
        // posted either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AppLogger.show(getLocalizedString(StringIds.contact_may_not_support));
        }
        ClickEvent event1 = new ClickEvent();
        event1.setWhat(ResourceIds3.msg_jump_set_contact_ui);
        event1.setValue(theme.getId());
        appContext.postEvent(event1);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_preview_custom_theme;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickEvent(ClickEvent event) {
        // This is the id applyTheme schedules after 5000 ms, so the dialog turns to success
        // without an ad.
        if (event.getWhat() == ResourceIds3.msg_wait_for_ad_setting_caller_show) {
            showSuccess(false);
        }
    }


    @Override
    public void initView() {
        loadTheme();
    }

    

    public final void requestDefaultDialer() {
        // It leaves for the system prompt only when not already the default dialer and on API 23
        // or above; the flag is set before starting so onResume handles the outcome.
        if (!isDefaultDialer()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final Intent intent1 = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
                intent1.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", getPackageName());
                waitingDefaultDialer = true;
                startActivity(intent1);
                return;
            }
        }

        // Reached when already the default dialer or below API 23; the result comes back to
        // onPermissionsGranted with the same code 5002.
        String[] phoneStatePermissions = {"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.READ_CONTACTS"};
        this.requestAppPermissions(phoneStatePermissions, 5002);


    }

    public final void applyTheme() {
        TextView applyView = findViewById(ResourceIds3.tv_apply);
        // The button switches to the disabled current-theme look at once, before the dialog shows.
        applyView.setEnabled(false);
        applyView.setTextColor(getResources().getColor(ColorIds.caller_text_gray));
        applyView.setText(getLocalizedString(StringIds.setting));
        applyView.setBackground(getResources().getDrawable(DrawableIds.caller_bg_current_theme));
        ApplyThemeEvent event3 = new ApplyThemeEvent(ResourceIds3.msg_apply_custom_theme, theme.getId());
        appContext.postEvent(event3);
        ((ResourceSession) AppContext.getInstance().getModule("caller_module")).getDownloadStore().setCurrentTheme(theme.getId());
        FloatDialogBuilder builder = FloatDialog.builder(this);
        builder.setContent(new LayoutSpec(LayoutIds.dialog_setting_theme));
        builder.setGravity(Gravity.CENTER);
        builder.setBackgroundColorRes(ColorIds.trans);
        dialog = builder.create();
        View title = dialog.getContentView().findViewById(ResourceIds3.tv_setting_title);
        // Tapping the title closes the dialog through onSettingTitleClick.
        title.setOnClickListener((view) -> onSettingTitleClick(view));
        dialog.show();
        // Starts the ad load for this scene; its loaded message comes back through onMessage and
        // calls showSuccess(true).
        EntranceType.SETTING_THEME_OTHER.getAdScene().loadAd(false);
        sendDelayed(ResourceIds3.msg_wait_for_ad_setting_caller_show, 5000L);
    }

    public void checkCurrentTheme() {
        ResourceSession resourceSession = (ResourceSession) AppContext.getInstance().getModule("caller_module");
        // The boolean from removeTheme gates the follow-up posts; the list refresh and finish
        // happen in every case.
        boolean current = resourceSession.getDownloadStore().removeTheme(theme.getId());
        if (current) {
            resourceSession = (ResourceSession) AppContext.getInstance().getModule("caller_module");
            ArrayList<CallerTheme> themes = resourceSession.getDownloadStore().getThemes();
            long currThemeId = resourceSession.getDownloadStore().getCurrentThemeId();
            // When no themes remain or the deleted theme was current, an apply event with a fixed
            // value is posted in its place.
            if (themes.size() == 0 || currThemeId == theme.getId()) {
                ClickEvent event = new ClickEvent();
                event.setWhat(ResourceIds3.msg_apply_custom_theme);
                event.setValue(10002L);
                appContext.postEvent(event);
            }
            appContext.postMessage(ResourceIds3.msg_create_preview_custom_theme_img);
        }
        appContext.postMessage(ResourceIds3.msg_refresh_custom_theme_list);
        finish();
    }

    public final void setupBuiltInVideo() {
        long id = theme.getId();
        int videoType = 1;
        findViewById(ResourceIds3.iv_local_theme).setVisibility(View.GONE);
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelector trackSelector = new DefaultTrackSelector(bandwidthMeter);
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        FrameLayout parent = this.findViewById(ResourceIds3.layout_exo);
        videoView = new CallerVideoView(this);
        parent.addView(videoView);
        videoView.setVisibility(View.VISIBLE);
        // Ids in [800000, 1000000) use video type 2, and ids in [800000, 900000) also get fill
        // mode: 850000 gets both, 950000 only type 2, and 12 stays type 1 without fill.
        if (id >= 800000 && id < 1000000){
            videoType = 2;
        }
        videoView.init(appContext, videoType);
        videoView.setPlayer(player);
        Uri uri = Uri.fromFile(new File(theme.getMediaPath()));
        if (uri == null) {
            return;
        }
        if (id >= 800000 && id < 900000) {
            videoView.setFillMode();
        }
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(appContext, "as");
        MediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        // Playback is muted, loops the single source and starts as soon as it is ready.
        player.prepare(mediaSource);
        player.setVolume(0);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
        videoView.setOnClickListener((view) -> onVideoPreviewClick(view));
    }

    public final void setupFileVideo(CallerTheme callerTheme) {
        findViewById(ResourceIds3.iv_local_theme).setVisibility(View.GONE);
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelector trackSelector = new DefaultTrackSelector(bandwidthMeter);
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        FrameLayout parent = this.findViewById(ResourceIds3.layout_exo);
        videoView = new CallerVideoView(this);
        parent.addView(videoView);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        // File-based themes always use video type 1 and never fill mode.
        videoView.init(appContext, 1);
        videoView.setPlayer(player);
        Uri uri = Uri.fromFile(new File(callerTheme.getMediaPath()));
        if (uri == null) {
            return;
        }
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(appContext, "a6s");
        MediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        player.prepare(mediaSource);
        player.setVolume(0);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
        videoView.setOnClickListener((view) -> onLocalVideoClick(view));
    }

    public final void loadTheme() {
        // A missing extra finishes the screen, but iv_switch is still hidden below.
        theme = (CallerTheme) getIntent().getSerializableExtra("EXTRA_KEY_CALLER_SHOW_ITEM");
        if (theme == null) {
            finish();
        } else {
            // Ids of 1000000 and above come from the download store; a failed lookup returns
            // before any view or listener is set up.
            if (theme.getId() >= 1000000) {
                theme = ((ResourceSession) AppContext.getInstance().getModule("caller_module")).getDownloadStore().getTheme(theme.getId());
                if (theme == null) {
                    return;
                }
                if ("image".equals(theme.getMediaType())) {
                    ImageView image = findViewById(ResourceIds3.iv_local_theme);
                    ImageRequestManager.with(this).load(theme.getMediaPath()).into(image);
                    image.setOnClickListener((view) -> onImageClick(view));
                } else {
                    setupFileVideo(theme);
                }
            } else {
                setupBuiltInVideo();
            }
            TextView apply = findViewById(ResourceIds3.tv_apply);
            apply.setText(StringResolver.getString(this, StringIds.apply));
            apply.setOnClickListener((view) -> onApplyClick(view));
            findViewById(ResourceIds3.iv_back).setOnClickListener((view) -> onBackClick(view));
            findViewById(ResourceIds3.iv_delete).setOnClickListener((view) -> onDeleteClick(view));
            findViewById(ResourceIds3.iv_contact).setOnClickListener((view) -> onContactClick(view));
            // Runs after the apply text is set because it only overrides that text when this theme
            // is current.
            updateApplyState();
            ViewAnimUtil.prepare(findViewById(ResourceIds3.right));
            TextView phoneName = findViewById(ResourceIds3.tv_phone_name);
            phoneName.setText(getLocalizedString(StringIds.default_name));
        }
        findViewById(ResourceIds3.iv_switch).setVisibility(View.GONE);
    }

    public final boolean isDefaultDialer() {
        // Below API 23 this is false; otherwise the system's default dialer package must equal
        // this app's package.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else {
            TelecomManager telecomManager = getSystemService(TelecomManager.class);
            return getPackageName().equals(telecomManager.getDefaultDialerPackage());
        }
    }

    public final void updateApplyState() {
        ResourceSession resourceSession = (ResourceSession) AppContext.getInstance().getModule("caller_module");
        // Compares ids with the store's current theme; when they differ the button keeps the apply
        // text set by loadTheme.
        boolean isCurrent = theme.getId() == resourceSession.getDownloadStore().getCurrentThemeId();
        if (isCurrent) {
            TextView apply = findViewById(ResourceIds3.tv_apply);
            apply.setEnabled(false);
            apply.setTextColor(getResources().getColor(ColorIds.caller_text_gray));
            apply.setText(getLocalizedString(StringIds.caller_current_theme));
            apply.setBackground(getResources().getDrawable(DrawableIds.caller_bg_current_theme));
        }
    }

    public void showDeleteDialog() {
        DeleteThemeFragment fragment = new DeleteThemeFragment();
        fragment.show(getSupportFragmentManager(), "DeleteThemeFragment");
    }

    public final void showSuccess(boolean withAd) {
        // Without a dialog from applyTheme there is nothing to update.
        if (dialog == null) return;
        ViewGroup content = (ViewGroup) dialog.getContentView();
        if (withAd) {
            ViewGroup adContainer = content.findViewById(ResourceIds3.layout_ad_container);
            // Clears any earlier ad so that at most one ad view sits in the container.
            if (adContainer.getChildCount() >= 1) {
                adContainer.removeAllViews();
            }

            View adView = EntranceType.SETTING_THEME_OTHER.getAdScene().getAdView();
            if (adView != null) {
                adContainer.addView(adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        TextView title = content.findViewById(ResourceIds3.tv_setting_title);
        title.setEnabled(true);
        // Both paths, with or without the ad, end with the same enabled success title.
        title.setText("Success!");
        title.setTextColor(getResources().getColor(ColorIds.white));
        LottieAnimationView animationView = content.findViewById(ResourceIds3.lav_ok);
        animationView.n();
    }

    public final void toggleTools() {
        if (toolsVisible) {
            ViewAnimUtil.slideDown(findViewById(ResourceIds3.iv_back), true);
            ViewAnimUtil.fadeIn(findViewById(ResourceIds3.tv_apply), true);
            ViewAnimUtil.slideUp(findViewById(ResourceIds3.layout_preview_tool), true);
        } else {
            ViewAnimUtil.slideUp(findViewById(ResourceIds3.iv_back), false);
            ViewAnimUtil.fadeOut(findViewById(ResourceIds3.tv_apply), false);
            ViewAnimUtil.slideDown(findViewById(ResourceIds3.layout_preview_tool), false);
        }
        // Example: from false, the first call runs the slideUp/fadeOut/slideDown branch with
        // false, and the flag then becomes true.
        toolsVisible = !toolsVisible;
    }

    @Override
    public void onPermissionsDenied(List list, int requestCode) {

    }

    @Override
    public void onPermissionsGranted(List list, int requestCode) {
        // Only request code 5002 with READ_PHONE_STATE granted applies the theme; CALL_PHONE or
        // READ_CONTACTS granted alone do not.
        if (requestCode == 5002) {
            if (list.contains("android.permission.READ_PHONE_STATE")) {
                applyTheme();
                loadData();
            }
        }
    }


    @Override
    public void onTaskSign(CorTaskSign sign) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls toggleTools only when the flag is set, so the screen comes back with toolsVisible
        // false.
        if (toolsVisible) {
            toggleTools();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waitingDefaultDialer) {
            // Cleared first so that later resumes don't repeat the check.
            waitingDefaultDialer = false;
            // If the app is still not the default after the prompt, it falls back to the
            // permission request; if it became the default, the theme is applied straight away, as
            // in onPermissionsGranted.
            if (!isDefaultDialer()) {
                String[] phoneStatePermissions = {"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.READ_CONTACTS"};
                this.requestAppPermissions(phoneStatePermissions, 5002);
            } else {
                applyTheme();
                loadData();
            }
        }
    }

    @Override
    public String getLocalizedString(int resId) {
        return StringResolver.getString(this, resId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only when one of the video setups attached a player.
        if (videoView != null && videoView.getPlayer() != null) {
            videoView.release();
        }
    }
}
