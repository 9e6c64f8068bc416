/*
 * Shows a preview of one caller theme taken from the launching intent and lets the user download,
 * unlock, favorite and apply it. initViews reads the CallerTheme and chooses a renderer from its
 * type: an ExoPlayer video view, a 3D GL renderer, an emoji GL renderer, a shader border view or a
 * Lottie emoji view. It then calls setupViewsAndListeners for lock state, favorite, slider and the
 * dialer-style pager. Download callbacks build an EffectGroup and start the GL renderer or video
 * player, while delayed app events delivered to onEvent drive the reward progress arc, dialog
 * button timeouts and the preview fade. Applying runs applyOrDownload, then requestDefaultDialer,
 * then applyCallerTheme, with fields such as downloadComplete, rewardPending and controlsHidden
 * carrying state between these callbacks; theme must be set by initViews before the other methods
 * use it.
 */
package ultra.ads;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.UcpApplication;
import com.airbnb.lottie.LottieAnimationView;
import com.eltaria.bean.CallerTheme;
import com.eltaria.ui.widget.CallSliderView;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoListener;
import com.priroro.ucp5;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ultra.colorful.phone.themes.ringtone.R;

public class CallerPreviewActivity
        extends BaseActivity
        implements VideoListener,
        Animator.AnimatorListener,
        RendererThreeD.RenderListener,
        SensorPreviewRenderer.SensorListener,
        ResultCallback,
        View.OnClickListener {

    /**
     * Event codes posted with app.sendEmptyEventDelayed and matched in onEvent; three take
     * resource ids as values and MSG_DELAY_PREPARE is a plain literal, so they stay distinct only
     * while those values differ.
     */
    private static final int MSG_UPDATE_DOWNLOAD_SIZE = R.id.pl;
    private static final int MSG_DELAY_PREPARE        = 3002;
    private static final int MSG_REFRESH_STATE       = R.id.pc;
    private static final int MSG_SHOW_RENDER         = R.id.n8;

    // ── Runtime state ─────────────────────────────────────────────────────────

    public  CallerTheme        theme;
    /**
     * True from the moment the setting dialog is shown until either its entrance reports event m1
     * or the R.id.oz timeout in onEvent fills the dialog without it; whichever runs first clears
     * the flag so the other does nothing.
     */
    public  boolean            settingDialogShown = false;
    /**
     * Same handshake as settingDialogShown, but for the switch-mode dialog: cleared by event m1
     * for the SWITCH_MODE entrance or by the MSG_REFRESH_STATE timeout six seconds after the
     * dialog opens.
     */
    public  boolean            modeDialogShown   = false;

    // ── Renderers / views ─────────────────────────────────────────────────────

    public  CallerVideoView     videoPlayerView;
    /**
     * Created only by initGlRenderer after the 3D resources exist; onSensorChanged sends tilt here
     * first and falls back to emojiRenderer only while this is null.
     */
    public  RendererThreeD      renderer3d;
    public  EmojiRenderer       emojiRenderer;
    public  GLSurfaceView       glView;
    /**
     * Guards initGlRenderer so the GL surface gets a renderer at most once, since
     * GLSurfaceView.setRenderer throws if called a second time.
     */
    public  boolean             rendererStarted = false;
    /**
     * Built with this activity as its listener, so its readings arrive in onSensorChanged; started
     * in onResume and the GL setup methods, stopped in onPause.
     */
    public  SensorPreviewRenderer previewRenderer;

    // ── Dialogs ───────────────────────────────────────────────────────────────

    public  FloatDialog switchDialogAbove;  // setting theme dialog
    public  FloatDialog switchModeDialog;   // "change dialer style" dialog

    // ── Download ──────────────────────────────────────────────────────────────

    public  DownloadTask  downloadTask;
    /**
     * Built by buildEffectGroup from the theme's downloaded resources and read by initGlRenderer
     * for its layer count, so it must be non-null before that call.
     */
    public  EffectGroup   effectGroup;
    /**
     * Decides in applyOrDownload whether the apply button starts a download or goes on to the
     * default-dialer request; set by every path that finds the resources on disk.
     */
    public  boolean       downloadComplete = false;
    /**
     * Set just before the API 23–28 change-default-dialer screen is launched, because that screen
     * returns no result; onResume reads it to finish the flow.
     */
    public  boolean       pendingDefaultDialer = false;

    // ── Reward / unlock ───────────────────────────────────────────────────────

    public  boolean rewardPending;   // arc progress animation running
    /**
     * Holds the return value of the unlock entrance's load call; while true, onUnlockReward only
     * restarts the progress arc instead of loading again.
     */
    public  boolean rewardUnlocked;  // unlock reward requested

    // ── Animation ─────────────────────────────────────────────────────────────

    public  AnimatorSet enterAnimator;
    public  AnimatorSet pulseAnimator;   // pulse on the emoji switch button
    /**
     * Flipped by toggleOverlay; when true the back button, apply button and R.id.k0 are animated
     * off screen.
     */
    public  boolean     controlsHidden = false;
    /**
     * Read once from the theme store in initViews.
     */
    public  int         currentStyle;

    // ── Dialer fragments ──────────────────────────────────────────────────────

    public  ArrayList<DialerFragment> dialerFragments;


    // ── Layout ────────────────────────────────────────────────────────────────

    @Override
    public int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onResume() {
        // The dialer check runs first, so a theme applied here is already the current one when the
        // lock check below refreshes the views.
        super.onResume();

        // Returning from the system default-dialer screen
        if (pendingDefaultDialer) {
            pendingDefaultDialer = false;
            // The user came back from the system screen without making this app the default
            // dialer, so the code falls back to asking for the three phone and contacts
            // permissions under request code 5002; onPermissionsGranted applies the theme if
            // READ_PHONE_STATE is granted.
            if (!isDefaultDialer()) {
                askPermissions(new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_CONTACTS,
                },5002);
            } else {
                applyCallerTheme();
                onDefaultDialerGranted();
                Analytics.getInstance(app).logFlag("ACCEPT_DEFAULT_DIAL", true);
            }
        }

        // A locked pro theme for a non-premium user hides the caller details and shows the locked
        // overlay; the same test runs in setupViewsAndListeners and is repeated on each resume so
        // a change in premium status or lock state since then takes effect.
        if ("pro".equals(theme.getType()) && theme.isLock() && !UcpApplication.getInstance().isPremium()) {
            setUnlockVisibility(View.INVISIBLE);
            showLockedState();
        } else {
            setUnlockVisibility(View.VISIBLE);
        }

        // The GL view is paused and resumed only while visible; for 3D themes it stays hidden
        // until initGlRenderer runs after the download.
        if (glView != null && glView.getVisibility() == View.VISIBLE) {
            glView.onResume();
        }
        if (previewRenderer != null) previewRenderer.start();
        if (renderer3d != null) renderer3d.resume();
    }

    /**
     * Restores hidden controls before leaving, then pauses the GL view and both renderers in the
     * same order onResume started them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (controlsHidden) toggleOverlay();
        if (glView != null && glView.getVisibility() == View.VISIBLE) {
            glView.onPause();
        }
        if (previewRenderer != null) previewRenderer.stop();
        if (renderer3d != null) renderer3d.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        LottieAnimationView unlock = (LottieAnimationView) findViewById(R.id.j6);
        if (unlock != null) unlock.f();
    }

    /**
     * Animators are ended and dropped, both float dialogs and three entrances are torn down for
     * every theme type, and the video player is released only when one is attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (enterAnimator != null) { enterAnimator.end(); enterAnimator = null; }
        if (pulseAnimator != null) { pulseAnimator.end(); pulseAnimator = null; }

        // Player cleanup runs only when a video player was attached. Dialogs and entrances are
        // cleaned up for every theme type.
        if (switchDialogAbove != null) { switchDialogAbove.dismiss(); switchDialogAbove = null; }
        if (switchModeDialog != null) { switchModeDialog.dismiss(); switchModeDialog = null; }
        EntranceType.SETTING_THEME.getEntrance().destroy();
        EntranceType.SWITCH_MODE.getEntrance().destroy();
        EntranceType.DOWNLOADING.clear();
        // Only video themes create videoPlayerView, and initVideoPlayer may not have attached a
        // player yet, so both checks guard the release.
        if (videoPlayerView != null && videoPlayerView.getPlayer() != null) {
            videoPlayerView.release();
            clearPlayerViews();
        }
    }

    // ── Initialisation ────────────────────────────────────────────────────────

    @Override
    public void initViews() {
        // A launch without the theme extra finishes the activity and returns before theme is read,
        // so none of the later setup runs.
        Serializable extra = getIntent().getSerializableExtra("EXTRA_KEY_CALLER_SHOW_ITEM");
        if (extra == null) { finish(); return; }
        theme = (CallerTheme) extra;

        findViewById(R.id.h4).setOnClickListener(v -> onBackClick(v));

        // Checked in order with only the first match used: resource type video or 3d wins over the
        // fake, emoji and border flags. The 3D branch only locates the GL view; its renderer
        // starts later, once the resources are on disk. The fake branch sets up the emoji GL
        // renderer at once and restores the saved emoji choice.
        if ("video".equals(theme.getResType())) {
            videoPlayerView = new CallerVideoView(this);
            ((FrameLayout) findViewById(R.id.kg)).addView(videoPlayerView);
        } else if ("3d".equals(theme.getResType())) {
            glView = (GLSurfaceView) findViewById(R.id.tq);
            previewRenderer = new SensorPreviewRenderer(context, this, 60);
        } else if (theme.isFake()) {
            glView = (GLSurfaceView) findViewById(R.id.tq);
            previewRenderer = new SensorPreviewRenderer(context, this, 60);
            setupGlView();
            findViewById(R.id.hf).setOnClickListener(v -> onPickThemeClick(v));
            setupEmojiSelector();
        } else if (theme.isEmoji()) {
            showEmojiPreview();
        } else if (theme.isBorder()) {
            setupBorderView();
        }

        // Loads the preview image into R.id.i4 with a placeholder; renderers and the video's first
        // frame later hide this image.
        CallerImageLoader.load(theme.getPreImageUrl(),
                (ImageView) findViewById(R.id.i4), R.drawable.e5, this);

        TextView applyBtn = (TextView) findViewById(R.id.vm);
        applyBtn.setText(str(R.string.az));
        applyBtn.setOnClickListener(v -> onPreviewClick(v));

        currentStyle = app.getThemeStore().getStyle();
        // Shows the preview entrance only if it is already loaded, otherwise nothing happens.
        showPreviewCaller();
        setupViewsAndListeners();
    }

    public final void setupViewsAndListeners() {
        // Runs before the lock check, so when the theme is locked showLockedState can still hide
        // the apply button that the download-state refresh may have made visible.
        refreshThemeViews();

        if ("pro".equals(theme.getType()) && theme.isLock() && !UcpApplication.getInstance().isPremium()) {
            setUnlockVisibility(View.INVISIBLE);
            showLockedState();
        } else {
            setUnlockVisibility(View.VISIBLE);
        }
        setupUnlockButton();

        findViewById(R.id.hi).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.wb)).setText(str(R.string.d4));

        findViewById(R.id.hp).setOnClickListener(v -> onFavoriteClick(v));
        ((AppCompatImageView) findViewById(R.id.hp))
                .setImageResource(app.getThemeStore().isFavorite((int) theme.getId())
                        ? R.drawable.io : R.drawable.ip);

        CallSliderView slider = findViewById(R.id.d3);
        // Both slider outcomes only log, so the slider here has no effect beyond the preview.
        slider.setSliderEndListener(new CallSliderView.SliderEndListener() {
            @Override public void onAccept() { AppLogger.show("end"); }
            @Override public void onReject() { AppLogger.show("end"); }
        });

        setupDialerPager();
    }

    // ── Permissions ───────────────────────────────────────────────────────────

    public final void requestPermissionIfNeeded() {
        // Only API 29 and above go through PermissionHelper; lower levels do nothing here.
        if (Build.VERSION.SDK_INT >= 29) {
            PermissionHelper.request(this);
        }
        int style = currentStyle;
    }

    /**
     * Three API tiers: below 23 it asks for runtime permissions under code 5002; from 23 to 28 it
     * launches the telecom change-default-dialer screen when needed; from 29 it uses RoleManager.
     * In every tier where the app already holds the dialer role, or is already the default, it
     * falls through to applyCallerTheme.
     */
    public final void requestDefaultDialer() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 23) {
            if (sdk >= 29) {
                RoleManager roleManager = getSystemService(RoleManager.class);
                // With no RoleManager or no dialer role on the device, the method returns without
                // applying the theme.
                if (roleManager == null || !roleManager.isRoleAvailable("android.app.role.DIALER")) {
                    return;
                }
                if (!roleManager.isRoleHeld("android.app.role.DIALER")) {
                    // The role request result comes back in onActivityResult under code 5004,
                    // which applies the theme on RESULT_OK.
                    startActivityForResult(roleManager.createRequestRoleIntent("android.app.role.DIALER"), 5004);
                    return;
                }
            } else if (!isDefaultDialer()) {
                Intent intent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
                intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", getPackageName());
                // The flag must be set before startActivity because this screen reports back only
                // through onResume.
                pendingDefaultDialer = true;
                startActivity(intent);
                return;
            }
            applyCallerTheme();
        } else {
            askPermissions(new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CONTACTS,
            }, 5002);
        }
    }

    // ── Click handlers ────────────────────────────────────────────────────────

    private void onUnlockClick(View v) { onUnlockReward(); }

    private void onFavoriteClick(View v) { toggleFavorite(); }

    private void onBackClick(View v) { finish(); }

    /**
     * Sends the whole theme to the ucp5 screen with request code 1001; onActivityResult reacts
     * only to 5004, so this result is left to the superclass.
     */
    private void onPickThemeClick(View v) {
        Intent intent = new Intent(this, ucp5.class);
        intent.putExtra("EXTRA_KEY_THEME", theme);
        startActivityForResult(intent, 1001);
    }

    private void onPreviewClick(View v) {
        applyOrDownload();
    }

    private void onDismissSwitchClick(View v) { dismissSwitchModeDialog(); }

    private void onEditThemeClick(View v) {
        Intent intent = new Intent(this, ucp5.class);
        intent.putExtra("EXTRA_KEY_THEME", theme);
        startActivityForResult(intent, 1001);
    }

    private void onPreviewTap(View v) { toggleOverlay(); }

    /**
     * Empties the entrance slot and destroys the entrance before dismissing, then posts
     * MSG_DELAY_PREPARE 500 ms later; onEvent answers it with requestPermissionIfNeeded.
     */
    private void onSettingThemeConfirm(View v) {
        ((ViewGroup) switchDialogAbove.getView().findViewById(R.id.jd)).removeAllViews();
        EntranceType.SETTING_THEME.getEntrance().destroy();
        switchDialogAbove.dismiss();
        switchDialogAbove = null;
        app.sendEmptyEventDelayed(MSG_DELAY_PREPARE, 500L);
    }

    /**
     * Loading the SWITCH_MODE entrance starts before the dialog is built, so event m1 can attach
     * its view later through updateSwitchModeDialog. The dialog cannot be cancelled; its R.id.x4
     * button is the only way out and calls dismissSwitchModeDialog. The MSG_REFRESH_STATE event
     * six seconds later re-enables that button even if the entrance never loads.
     */
    private void openSwitchModeDialog(View v) {
        EntranceType.SWITCH_MODE.getEntrance().load(false);
        FloatDialogBuilder builder = FloatDialog.builder(this);
        builder.setCancelable(false);
        builder.setContent(new LayoutSpec(R.layout.bw));
        builder.setGravity(Gravity.CENTER);
        builder.setMaskColor(R.color.he);
        switchModeDialog = builder.build();
        switchModeDialog.getView().findViewById(R.id.x4).setOnClickListener(v1 -> onDismissSwitchClick(v1));
        switchModeDialog.show();
        ((TextView) switchModeDialog.getView().findViewById(R.id.x4)).setText(str(R.string.gc));
        ((LottieAnimationView) switchModeDialog.getView().findViewById(R.id.j7)).addAnimatorListener(this);
        modeDialogShown = true;
        app.sendEmptyEventDelayed(MSG_REFRESH_STATE, 6000L);
    }

    private void onOverlayTap(View v) { toggleOverlay(); }

    private void onVideoTap(View v) { toggleOverlay(); }

    /**
     * Static bridge so the anonymous listener in playScaleTransition can reach showEmojiPreview.
     */
    public static void startEmojiPreview(CallerPreviewActivity activity) { activity.showEmojiPreview(); }

    /**
     * Shrinks the container to a tenth of its size over 500 ms. When that ends it loads the next
     * emoji animation through showEmojiPreview and grows the container from 0 back to full size
     * over another 500 ms, so the swap happens while the view is nearly invisible.
     */
    private void playScaleTransition(FrameLayout container, View emojiView) {
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(
                ObjectAnimator.ofFloat(container, "scaleX", 1.0f, 0.1f),
                ObjectAnimator.ofFloat(container, "scaleY", 1.0f, 0.1f));
        scaleDown.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleDown.setDuration(500);
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator anim) {}
            @Override public void onAnimationCancel(Animator anim) {}
            @Override public void onAnimationRepeat(Animator anim) {}
            @Override public void onAnimationEnd(Animator anim) {
                startEmojiPreview(CallerPreviewActivity.this);
                AnimatorSet scaleUp = new AnimatorSet();
                scaleUp.playTogether(
                        ObjectAnimator.ofFloat(container, "scaleX", 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(container, "scaleY", 0.0f, 1.0f));
                scaleUp.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleUp.setDuration(500);
                scaleUp.start();
            }
        });
        scaleDown.start();
    }

    private void onEmojiFrameTap(View v) { toggleOverlay(); }

    // ── Renderer listeners ────────────────────────────────────────────────────

    public void onRenderedFirstFrame() {
        // Called by the player once the video shows its first frame, so the still preview image is
        // removed only when real video replaces it.
        findViewById(R.id.i4).setVisibility(View.GONE);
    }

    @Override public void onError(String message) {}

    /**
     * Animator and video-size callbacks are required by the implemented interfaces; the activity
     * acts on none of them.
     */
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

    public void onAnimationStart(Animator animation) {}
    public void onAnimationEnd(Animator animation) {}
    public void onAnimationCancel(Animator animation) {}
    public void onAnimationRepeat(Animator animation) {}

    /**
     * Both GL setups use RENDERMODE_WHEN_DIRTY, so a frame is drawn only when a renderer asks
     * through this callback.
     */
    @Override
    public void onRenderRequested() {
        if (glView != null) glView.requestRender();
    }

    /**
     * Remaps sensor axes by screen orientation before tilting the active renderer. With values {0,
     * 0.3, 0.5}, landscape passes (0.3, 0.5) and portrait passes (-0.5, 0.3). The 3D renderer
     * takes precedence; the emoji renderer gets tilt only when no 3D renderer exists.
     */
    @Override
    public void onSensorChanged(float[] values) {
        if (renderer3d != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                renderer3d.onTilt(values[1], values[2]);
            } else {
                renderer3d.onTilt(-values[2], values[1]);
            }
        } else if (emojiRenderer != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                emojiRenderer.onTilt(values[1], values[2]);
            } else {
                emojiRenderer.onTilt(-values[2], values[1]);
            }
        }
    }

    // ── Download / task callbacks ─────────────────────────────────────────────

    @Override
    public void onResult(CorTaskSign task) {
        // Only a successful DownloadCompleteEvent counts; marking the theme downloaded makes
        // refreshDownloadState take its first branch, which builds the effect group and starts the
        // GL renderer.
        if (task.getCode() != 0 || !(task instanceof DownloadCompleteEvent)) return;
        effectGroup = buildEffectGroup(theme);
        theme.setHasDownload(true);
        findViewById(R.id.hp).setVisibility(View.VISIBLE);
        refreshDownloadState();
    }

    @Override
    public void onUpdate(CorTaskSign task) {}

    /**
     * Events for other themes are ignored. State 3 marks the resources complete, then a 3D theme
     * loads its assets, which report back through onResult, and a video theme starts its player;
     * state 1 only changes the apply button text.
     */
    @Override
    public void onDownloadStateEvent(DownloadStateEvent event) {
        super.onDownloadStateEvent(event);
        if (event.getThemeId() != theme.getId()) return;
        if (event.getState() == 3) {
            downloadComplete = true;
            if ("3d".equals(theme.getResType())) startAssetLoad();
            else if ("video".equals(theme.getResType())) showVideoPreview();
        } else if (event.getState() == 1) {
            ((TextView) findViewById(R.id.vm)).setText(str(R.string.cf));
        }
    }

    @Override
    public void onPermissionsDenied(List deniedPermissions, int requestCode) {
        // A message appears only if a phone permission was refused; a refused contacts permission
        // alone is silent.
        if (deniedPermissions.contains(Manifest.permission.READ_PHONE_STATE)
                || deniedPermissions.contains(Manifest.permission.CALL_PHONE)) {
            AppLogger.show(str(R.string.ep));
        }

    }

    @Override
    public void onPermissionsGranted(List grantedPermissions, int requestCode) {
        // Only the 5002 request applies the theme, and only READ_PHONE_STATE is required; refused
        // call or contacts permissions do not block it.
        if (requestCode == 5002 && grantedPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
            applyCallerTheme();
            onDefaultDialerGranted();
        }
    }

    @Override
    public void onEntranceEvent(int event, String entranceName) {
        // Event n0 grants two rewards and immediately spends them: a count of 0 becomes 2, so
        // onUnlockReward takes its unlock branch and brings the count back to 0. rewardUnlocked is
        // cleared first so that call does not just restart the progress arc.
        if (event == R.id.n0) {
            rewardUnlocked = false;
            addRewardCount();
            onUnlockReward();
        } else if (event == R.id.m1) {
            // Clearing the flag before filling the dialog makes the later timeout in onEvent skip
            // its own fill, so the entrance view is not replaced.
            if (EntranceType.SWITCH_MODE.getName().equals(entranceName)) {
                modeDialogShown = false;
                updateSwitchModeDialog(true);
            } else if (EntranceType.SETTING_THEME.getName().equals(entranceName)) {
                settingDialogShown = false;
                showSettingDialog(true);
            }
        } else if (event == R.id.ly) {
            if (EntranceType.SETTING_THEME.getName().equals(entranceName)) {
                FloatDialog dialog = switchDialogAbove;
                if (dialog != null) {
                    dialog.setOutsideTouchable(true);
                }
            }
        } else if (event == R.id.m0) {
            if (EntranceType.SETTING_THEME.getName().equals(entranceName)) {
                FloatDialog dialog = switchDialogAbove;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else if (event == R.id.mz || event == R.id.mv) {
            // Both events end the reward wait; the next progress tick in onEvent sees
            // rewardPending false and resets the arc. Only mz also shows the unlock entrance.
            if (event == R.id.mz) {
                EntranceType.UNLOCK_CALLER_SHOW.getEntrance().show();
            }
            rewardUnlocked = false;
            rewardPending = false;
        } else if (event == R.id.mk) {
            playSwipeGuide();
        }
    }

    @Override
    public void onEvent(ClickEvent click) {
        // Delayed events come back here by their code.
        if (click.getWhat() == MSG_DELAY_PREPARE) {
            requestPermissionIfNeeded();
        } else if (click.getWhat() == MSG_UPDATE_DOWNLOAD_SIZE) {
            ((TextView) findViewById(R.id.vm)).setText(str(R.string.c7));
        } else if (click.getWhat() == R.id.oz) {
            // Timeout path for the setting dialog: if its entrance never arrived, the dialog is
            // refreshed without it; the confirm button is enabled either way.
            if (settingDialogShown) {
                showSettingDialog(false);
                settingDialogShown = false;
            }
            enableSettingButton();
        } else if (click.getWhat() == MSG_REFRESH_STATE) {
            if (modeDialogShown) {
                modeDialogShown = false;
                updateSwitchModeDialog(false);
            }
            enableSwitchModeButton();
        } else if (click.getWhat() == R.id.nu) {
            ArcProgress arc = (ArcProgress) findViewById(R.id.cb);
            // One tick per second adds 10 to the arc while the reward is pending. From 0 the ninth
            // tick reaches 90 and the tenth, about ten seconds after the start, restores the views
            // and resets the arc. If the wait was cancelled, the next tick only resets the arc and
            // schedules no further ticks.
            if (rewardPending) {
                if (arc.getProgress() >= 90) {
                    ViewAnimUtil.fadeIn(findViewById(R.id.ju));
                    ViewAnimUtil.fadeOut(findViewById(R.id.js));
                    arc.setProgress(0);
                    AppLogger.show(str(R.string.d_));
                    rewardPending = false;
                } else {
                    app.sendEmptyEventDelayed(R.id.nu, 1000L);
                    arc.setProgress(arc.getProgress() + 10);
                }
            } else {
                ViewAnimUtil.fadeIn(findViewById(R.id.ju));
                ViewAnimUtil.fadeOut(findViewById(R.id.js));
                arc.setProgress(0);
            }
        } else if (click.getWhat() == MSG_SHOW_RENDER) {
            // Posted 800 ms after initGlRenderer: a locked pro theme for a non-premium user keeps
            // the preview image on top, otherwise the image scales up and fades out to reveal the
            // render.
            if (isLockedPro(theme) && !UcpApplication.getInstance().isPremium()) {
                fadeInView(findViewById(R.id.i4));
            } else {
                animateFadeOut((ImageView) findViewById(R.id.i4));
            }
        }
    }

    // ── Setup methods ─────────────────────────────────────────────────────────

    public final void setupGlView() {
        // Sets up an OpenGL ES 2 surface with 8-bit red, green and blue and no alpha, depth or
        // stencil. The config chooser must be set before setRenderer and the render mode after it,
        // as GLSurfaceView requires. The emoji renderer uses eight layers at frame rate 5, and the
        // still preview image is hidden at once because this renderer needs no download.
        glView.setEGLContextClientVersion(2);
        glView.setEGLConfigChooser(8,8,8,0,0,0);
        emojiRenderer = new EmojiRenderer(app, this);
        emojiRenderer.setLayerCount(8);
        glView.setEGLContextClientVersion(2);
        glView.setRenderer(emojiRenderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        emojiRenderer.init();
        emojiRenderer.setFrameRate(5);
        emojiRenderer.prepare();
        if (previewRenderer != null) previewRenderer.start();
        emojiRenderer.start();
        glView.setVisibility(View.VISIBLE);
        glView.onResume();
        glView.setOnClickListener(v -> onPreviewTap(v));
        findViewById(R.id.i4).setVisibility(View.GONE);
    }

    /**
     * Needs effectGroup built first, because its layer count comes from the group. The guard flag
     * makes repeated calls from the download callbacks harmless. Showing the render is deferred
     * through MSG_SHOW_RENDER so the preview image can fade out or stay, depending on the lock
     * state.
     */
    public final void initGlRenderer() {
        if (rendererStarted) return;
        rendererStarted = true;

        glView.setEGLContextClientVersion(2);
        glView.setEGLConfigChooser(8,8,8,0,0,0);
        renderer3d = new RendererThreeD(effectGroup, this);
        glView.setRenderer(renderer3d);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        renderer3d.setLayerCount(effectGroup.getLayerCount());
        renderer3d.setFrameRate(5);
        renderer3d.setAnimated(true);
        renderer3d.prepare();
        if (previewRenderer != null) previewRenderer.start();
        renderer3d.resume();
        glView.setVisibility(View.VISIBLE);
        glView.setOnClickListener(v -> onOverlayTap(v));
        app.sendEmptyEventDelayed(MSG_SHOW_RENDER, 800L);
    }

    /**
     * Three dialer pages carry style values 0, 1 and 3, while the pager shows them at positions 0,
     * 1 and 2. The stored DIALER_TYPE holds the style value, not the position: a stored 3 selects
     * page 2, and any other unknown value leaves the pager on its default page.
     */
    public final void setupDialerPager() {
        ViewPager pager = (ViewPager) findViewById(R.id.xz);
        dialerFragments = new ArrayList<>();

        DialerFragment d1 = new DialerFragment();
        Bundle b1 = new Bundle();
        b1.putInt("EXTRA_LAYOUT_RES_ID", R.layout.c4);
        b1.putInt("EXTRA_DIALER_STYLE", 0);
        d1.setArguments(b1);

        DialerFragment d2 = new DialerFragment();
        Bundle b2 = new Bundle();
        b2.putInt("EXTRA_LAYOUT_RES_ID", R.layout.c2);
        b2.putInt("EXTRA_DIALER_STYLE", 1);
        d2.setArguments(b2);

        DialerFragment d3 = new DialerFragment();
        Bundle b3 = new Bundle();
        b3.putInt("EXTRA_LAYOUT_RES_ID", R.layout.c3);
        b3.putInt("EXTRA_DIALER_STYLE", 3);
        d3.setArguments(b3);

        dialerFragments.add(d1);
        dialerFragments.add(d2);
        dialerFragments.add(d3);
        pager.setAdapter(new DialerPagerAdapter(getSupportFragmentManager(), dialerFragments));

        // A limit of 3 keeps all three fragments alive, so dismissSwitchModeDialog can refresh
        // each of them.
        pager.setOffscreenPageLimit(3);
        int savedDialerType = PrefsStore.get("DIALER_TYPE", 0).intValue();
        if (savedDialerType == 0) {
            pager.setCurrentItem(0);
        } else if (savedDialerType == 1) {
            pager.setCurrentItem(1);
        } else if (savedDialerType == 3) {
            pager.setCurrentItem(2);
            Analytics.getInstance(app).logEvent("L_SET_EMOJI_STYLE");
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int state) {}
            @Override public void onPageScrolled(int pos, float offset, int offsetPx) {}
            @Override public void onPageSelected(int pos) {
                // Turns the page position back into a style value before saving; positions outside
                // 0 to 2 save nothing.
                int saveType = 0;
                if (pos == 0)      saveType = 0;
                else if (pos == 1) saveType = 1;
                else if (pos == 2) saveType = 3;
                else return;
                PrefsStore.put("DIALER_TYPE", saveType);
            }
        });
    }

    /**
     * The eight emoji buttons map, in array order, to renderer resources 0 through 7. The stored
     * KEY_FAKE_RES_INDEX is used directly as an array index, so it must lie between 0 and 7.
     */
    public final void setupEmojiSelector() {
        findViewById(R.id.jn).setVisibility(View.VISIBLE);
        int[] emojiBtnIds = {R.id.k4, R.id.k5, R.id.k6, R.id.k7, R.id.k8, R.id.k9, R.id.k_, R.id.ka};
        for (int id : emojiBtnIds) findViewById(id).setOnClickListener(this);
        int savedResIndex = PrefsStore.get("KEY_FAKE_RES_INDEX", 0).intValue();
        if (emojiRenderer != null) emojiRenderer.selectResource(savedResIndex);
        selectEmojiStyle(emojiBtnIds[savedResIndex]);
    }

    /**
     * Adds a self-driving shader view that uses shader source 0 into the same container the video
     * view uses, then hides the still preview image.
     */
    public final void setupBorderView() {
        RenderSurfaceView rendererView = new RenderSurfaceView(this);
        ShaderSource shader = ShaderSource.get(0);
        rendererView.setRender(new ShaderRenderer(null, shader));
        rendererView.setAuto(true);
        ((FrameLayout) findViewById(R.id.kg)).addView(rendererView);
        findViewById(R.id.i4).setVisibility(View.GONE);
    }

    /**
     * Makes R.id.im visible and lets it open the switch-mode dialog; it runs again after an unlock
     * because the locked state does not cover this button.
     */
    public final void setupUnlockButton() {
        ImageView btn = (ImageView) findViewById(R.id.im);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(v -> openSwitchModeDialog(v));
    }

    // ── Emoji helpers ─────────────────────────────────────────────────────────

    public final void selectEmojiStyle(int viewId) {
        // All eight selection markers are hidden first, so exactly one is visible after a known
        // id; an unknown id leaves all of them hidden and the renderer unchanged.
        findViewById(R.id.i8).setVisibility(View.GONE);
        findViewById(R.id.i9).setVisibility(View.GONE);
        findViewById(R.id.i_).setVisibility(View.GONE);
        findViewById(R.id.ia).setVisibility(View.GONE);
        findViewById(R.id.ib).setVisibility(View.GONE);
        findViewById(R.id.ic).setVisibility(View.GONE);
        findViewById(R.id.id).setVisibility(View.GONE);
        findViewById(R.id.ie).setVisibility(View.GONE);

        if (viewId == R.id.k4) {
            findViewById(R.id.i8).setVisibility(View.VISIBLE);
            if (emojiRenderer != null) emojiRenderer.selectResource(0);
        } else if (viewId == R.id.k5) {
            findViewById(R.id.i9).setVisibility(View.VISIBLE);
            if (emojiRenderer != null) emojiRenderer.selectResource(1);
        } else if (viewId == R.id.k6) {
            findViewById(R.id.i_).setVisibility(View.VISIBLE);
            if (emojiRenderer != null) emojiRenderer.selectResource(2);
        } else if (viewId == R.id.k7) {
            findViewById(R.id.ia).setVisibility(View.VISIBLE);
            if (emojiRenderer != null) emojiRenderer.selectResource(3);
        } else if (viewId == R.id.k8) {
            findViewById(R.id.ib).setVisibility(View.VISIBLE);
            if (emojiRenderer != null) emojiRenderer.selectResource(4);
        } else if (viewId == R.id.k9) {
            findViewById(R.id.ic).setVisibility(View.VISIBLE);
            if (emojiRenderer != null) emojiRenderer.selectResource(5);
        } else if (viewId == R.id.k_) {
            findViewById(R.id.id).setVisibility(View.VISIBLE);
            if (emojiRenderer != null) emojiRenderer.selectResource(6);
        } else if (viewId == R.id.ka) {
            findViewById(R.id.ie).setVisibility(View.VISIBLE);
            if (emojiRenderer != null) emojiRenderer.selectResource(7);
        }
    }

    // ── Animation helpers ─────────────────────────────────────────────────────

    public final void toggleOverlay() {
        // Uses the flag's current value to pick the direction and flips it only after starting the
        // animations, so consecutive calls alternate.
        if (controlsHidden) {
            ViewAnimUtil.animateIn(findViewById(R.id.h4), true);
            ViewAnimUtil.slideUp(findViewById(R.id.vm), true);
            ViewAnimUtil.slideDown(findViewById(R.id.k0), true);
        } else {
            ViewAnimUtil.animateOut(findViewById(R.id.h4), false);
            ViewAnimUtil.slideDown(findViewById(R.id.vm), false);
            ViewAnimUtil.slideUp(findViewById(R.id.k0), false);
        }
        controlsHidden = !controlsHidden;
    }

    /**
     * Counts each play in SWIPE_GUIDE_COUNT and hides the guide when its animation ends; every
     * call adds one more end listener to the same view.
     */
    public final void playSwipeGuide() {
        LottieAnimationView guide = (LottieAnimationView) findViewById(R.id.l6);
        PrefsStore.put("SWIPE_GUIDE_COUNT", PrefsStore.get("SWIPE_GUIDE_COUNT", 0).intValue() + 1);
        guide.n();
        guide.addAnimatorListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator anim) {}
            @Override public void onAnimationCancel(Animator anim) {}
            @Override public void onAnimationRepeat(Animator anim) {}
            @Override public void onAnimationEnd(Animator anim) { guide.setVisibility(View.GONE); }
        });
    }

    /**
     * Loads the downloading entrance and starts a DownloadTask for this theme; applyOrDownload
     * also queues the file with DownloadManager.
     */
    public final void startDownload() {
        EntranceType.DOWNLOADING.getEntrance().load(false);
        downloadTask = new DownloadTask(this, theme.getId());
        downloadTask.start();
    }

    /**
     * Grows the image to 1.2 times its size while fading it out over 800 ms, then sets it GONE so
     * it no longer covers the render or takes touches.
     */
    public final void animateFadeOut(ImageView imageView) {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.2f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.2f);
        ObjectAnimator alpha  = ObjectAnimator.ofFloat(imageView, "alpha",  1.0f, 0.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(800);
        set.playTogether(scaleY, scaleX, alpha);
        set.addListener(new AnimatorEndAdapter() {
            @Override public void onAnimationEnd(Animator a) { imageView.setVisibility(View.GONE); }
        });
        set.start();
    }

    /**
     * Makes the view visible and animates its alpha from 1.0 to 0.95 over 400 ms.
     */
    public final void fadeInView(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.95f);
        alpha.setDuration(400);
        alpha.start();
    }

    // ── Dialog management ─────────────────────────────────────────────────────

    public final void showSettingDialog(boolean animate) {
        // Does nothing without a setting dialog. With animate true, any old content in the
        // entrance slot is replaced by the entrance view, with a LayoutTransition for its arrival.
        // The apply button is then disabled and shows the applied text.
        if (switchDialogAbove == null) return;
        ViewGroup root = (ViewGroup) switchDialogAbove.getView();
        if (animate) {
            ViewGroup container = (ViewGroup) root.findViewById(R.id.jd);
            if (container.getChildCount() >= 1) container.removeAllViews();
            View animView = EntranceType.SETTING_THEME.getEntrance().getView();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
            container.setLayoutTransition(new LayoutTransition());
            container.addView(animView, lp);
        }
        ((LottieAnimationView) root.findViewById(R.id.j7)).n();
        TextView applyBtn = (TextView) findViewById(R.id.vm);
        applyBtn.setEnabled(false);
        applyBtn.setTextColor(getResources().getColor(R.color.h5));
        applyBtn.setText(str(R.string.c7));
        applyBtn.setBackground(getResources().getDrawable(R.drawable.b0));
    }

    /**
     * Re-enables the dialog's confirm button with its final text and color; called from the
     * R.id.oz timeout.
     */
    public final void enableSettingButton() {
        if (switchDialogAbove == null) return;
        TextView confirmBtn = (TextView) switchDialogAbove.getView().findViewById(R.id.x4);
        confirmBtn.setEnabled(true);
        confirmBtn.setText(str(R.string.gb));
        confirmBtn.setTextColor(getResources().getColor(R.color.hf));
    }

    /**
     * Like showSettingDialog but for the switch-mode dialog; a null entrance view leaves the slot
     * empty.
     */
    public final void updateSwitchModeDialog(boolean reattach) {
        if (switchModeDialog == null) return;
        ViewGroup root = (ViewGroup) switchModeDialog.getView();
        if (reattach) {
            ViewGroup slot = (ViewGroup) root.findViewById(R.id.jd);
            if (slot.getChildCount() >= 1) slot.removeAllViews();
            View animView = EntranceType.SWITCH_MODE.getEntrance().getView();
            if (animView != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
                slot.setLayoutTransition(new LayoutTransition());
                slot.addView(animView, lp);
            }
        }
        ((LottieAnimationView) root.findViewById(R.id.j7)).n();
    }

    /**
     * Re-enables the switch-mode confirm button; called from the MSG_REFRESH_STATE timeout.
     */
    public final void enableSwitchModeButton() {
        if (switchModeDialog == null) return;
        TextView btn = (TextView) switchModeDialog.getView().findViewById(R.id.x4);
        btn.setEnabled(true);
        btn.setText(str(R.string.gb));
        btn.setTextColor(getResources().getColor(R.color.hf));
    }

    /**
     * Dismisses the dialog, empties its slot and refreshes every dialer fragment so they show the
     * chosen style, then destroys the entrance and reloads the app-wide dialer style. Any
     * exception along the way is swallowed, which skips the remaining steps.
     */
    public final void dismissSwitchModeDialog() {
        try {
            if (switchModeDialog != null) {
                switchModeDialog.dismiss();
                ((ViewGroup) switchModeDialog.getView()
                        .findViewById(R.id.jd)).removeAllViews();
                for (DialerFragment fragment : dialerFragments) {
                    fragment.refresh();
                }
                switchModeDialog = null;
            }
            EntranceType.SWITCH_MODE.getEntrance().destroy();
            UcpApplication.getInstance().reloadDialerStyle();
        } catch (Exception ignored) {}
    }

    // ── State helpers ─────────────────────────────────────────────────────────

    public final void setUnlockVisibility(int visibility) {
        // Fills the phone number and tag text on every call, whatever the visibility, and applies
        // the same visibility to five caller-info views.
        TextView phoneTv = (TextView) findViewById(R.id.wr);
        phoneTv.setVisibility(visibility);
        phoneTv.setText(CallerInfoLoader.getPhoneNumber());

        TextView tagTv = (TextView) findViewById(R.id.wq);
        tagTv.setText(str(R.string.c9));
        tagTv.setVisibility(visibility);

        findViewById(R.id.hh).setVisibility(visibility);
        findViewById(R.id.k0).setVisibility(visibility);
        findViewById(R.id.wb).setVisibility(visibility);
    }

    /**
     * Starts by hiding the locked overlay; callers that need it shown again call showLockedState
     * afterwards. OPT_SHOW_NAME defaults to true, so the name line is shown unless the user turned
     * it off.
     */
    public final void refreshThemeViews() {
        findViewById(R.id.jt).setVisibility(View.GONE);

        if (theme.isVideo()) {
            refreshVideoState();
        } else if (theme.is3d()) {
            refreshDownloadState();
        }

        findViewById(R.id.hf).setOnClickListener(v -> onEditThemeClick(v));

        boolean showName = PrefsStore.get("OPT_SHOW_NAME", Boolean.TRUE).booleanValue();
        findViewById(R.id.wq).setVisibility(showName ? View.VISIBLE : View.GONE);
    }

    /**
     * A running download re-attaches a DownloadTask and hides the apply and edit buttons. A
     * completed download whose video file is present starts playback. An unknown or idle status
     * turns the apply button into a size label, for example "DOWNLOAD (2048 KB)".
     * updateApplyButton runs last and overrides the button for the theme already in use.
     */
    public final void refreshVideoState() {
        if (DownloadManager.getStatus(theme.getId()) == DownloadStatus.State.RUNNING) {
            startDownload();
            findViewById(R.id.vm).setVisibility(View.INVISIBLE);
            findViewById(R.id.hf).setVisibility(View.INVISIBLE);
        } else if (app.getResourceStore().hasVideo(theme.getId())
                && DownloadManager.getStatus(theme.getId()) == DownloadStatus.State.COMPLETED) {
            downloadComplete = true;
            showVideoPreview();
        } else if (DownloadManager.getStatus(theme.getId()) == DownloadStatus.State.UNKNOWN
                || DownloadManager.getStatus(theme.getId()) == DownloadStatus.State.IDLE) {
            ((TextView) findViewById(R.id.vm))
                    .setText(concat("DOWNLOAD (", theme.getSize() + " KB)"));
            findViewById(R.id.hf).setVisibility(View.INVISIBLE);
        }
        updateApplyButton();
    }

    /**
     * The first pass handles local files: a theme flagged downloaded builds its effect group and
     * starts the renderer; a completed status starts the asset load when the file exists, or
     * queues a fresh download when it is missing. The second pass sets button visibility from the
     * current status, and the apply button is settled last.
     */
    public final void refreshDownloadState() {
        if (theme.isHasDownload()) {
            effectGroup = buildEffectGroup(theme);
            initGlRenderer();
            updateLockState();
            downloadComplete = true;
        } else if (DownloadManager.getStatus(theme.getId()) == DownloadStatus.State.COMPLETED) {
            if (new File(DownloadManager.getFilePath(theme.getId())).exists()) {
                startAssetLoad();
            } else {
                DownloadManager.download(theme.getId(), 1);
                findViewById(R.id.vm).setVisibility(View.INVISIBLE);
                findViewById(R.id.hf).setVisibility(View.INVISIBLE);
            }
        }

        if (DownloadManager.getStatus(theme.getId()) == DownloadStatus.State.RUNNING) {
            findViewById(R.id.vm).setVisibility(View.INVISIBLE);
            findViewById(R.id.hf).setVisibility(View.INVISIBLE);
        } else if (DownloadManager.getStatus(theme.getId()) == DownloadStatus.State.COMPLETED) {
            downloadComplete = true;
            updateLockState();
        } else if (DownloadManager.getStatus(theme.getId()) == DownloadStatus.State.UNKNOWN) {
            ((TextView) findViewById(R.id.vm))
                    .setText(concat("DOWNLOAD (", theme.getSize() + " KB)"));
            findViewById(R.id.hf).setVisibility(View.INVISIBLE);
        }
        updateApplyButton();
    }

    public final void applyOrDownload() {
        // Fake, border and emoji themes need no download, so they go straight to the
        // default-dialer request; any other theme downloads until downloadComplete is set.
        if (!theme.isFake() && !theme.isBorder() && !theme.isEmoji() && !downloadComplete) {
            startDownload();
            DownloadManager.download(theme.getId(), 0);
        } else {
            requestDefaultDialer();
        }
    }

    /**
     * The button is disabled only when this theme is the current wallpaper entry and this app's
     * live wallpaper is active; either alone leaves it enabled.
     */
    public final void refreshApplyButton() {
        boolean isActive = isCurrentTheme() && isWallpaperActive();
        TextView btn = (TextView) findViewById(R.id.vm);
        btn.setEnabled(!isActive);
        btn.setText(str(isActive ? R.string.c7 : R.string.az));
    }

    public final void updateApplyButton() {
        // Marks the button as applied only for the theme store's current theme; other themes keep
        // whatever state the caller set.
        if (theme.getId() == app.getThemeStore().getCurrentThemeId()) {
            TextView btn = (TextView) findViewById(R.id.vm);
            btn.setEnabled(false);
            btn.setTextColor(getResources().getColor(R.color.h5));
            btn.setText(str(R.string.c7));
            btn.setBackground(getResources().getDrawable(R.drawable.az));
        }
    }

    /**
     * Flips the favorite in the theme store, redraws the icon from the stored value and posts
     * R.id.oh through the app's event sender.
     */
    public final void toggleFavorite() {
        if (theme != null) {
            app.getThemeStore().toggleFavorite((int) theme.getId());
        }
        ((AppCompatImageView) findViewById(R.id.hp))
                .setImageResource(app.getThemeStore().isFavorite((int) theme.getId())
                        ? R.drawable.io : R.drawable.ip);
        app.sendEmptyEvent(R.id.oh);
    }

    public final boolean isCurrentTheme() {
        return theme.getId() == app.getWallpaperStore().getCurrent().getId();
    }

    /**
     * WallpaperManager reports no WallpaperInfo when a static wallpaper is set, which counts as
     * inactive; otherwise the live wallpaper must belong to this package.
     */
    public final boolean isWallpaperActive() {
        WallpaperManager wm = WallpaperManager.getInstance(context);
        WallpaperInfo info = wm.getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName());
    }

    public final boolean isLockedPro(CallerTheme theme) {
        return "pro".equals(theme.getType()) && theme.isLock();
    }

    public final void clearPlayerViews() {
        ((ViewGroup) findViewById(R.id.je)).removeAllViews();
    }

    /**
     * Theme id 10048 takes a fixed branch: resources are added by number from 1 to the resource
     * count, with gyro 0.9, offset 9 and dt 1.85. Every other theme uses files in the resource
     * directory named by id and number, so id 42 with three resources gives 42_1, 42_2 and 42_3,
     * and takes gyro, offset and dt from the theme.
     */
    public final EffectGroup buildEffectGroup(CallerTheme theme) {
        EffectGroup group;
        float dt;
        if (theme.getId() == 10048L) {
            group = new EffectGroup();
            int count = theme.getResourceCount();
            for (int i = 0; i < count; i++) group.addResource(i + 1);
            group.setGyro(0.9f);
            group.setOffset(9);
            dt = 1.85f;
        } else {
            group = new EffectGroup();
            for (int i = 0; i < theme.getResourceCount(); i++) {
                group.addResourcePath("",
                        app.getResourceStore().getResourceDir() + theme.getId() + "_" + (i + 1));
            }
            group.setGyro(theme.getGyo());
            group.setOffset(theme.getOffset());
            dt = theme.getDt();
        }
        group.setDt(dt);
        return group;
    }

    /**
     * Locked pro themes for non-premium users keep the apply and edit buttons hidden but still
     * play the video; the favorite button is shown in both cases.
     */
    public final void showVideoPreview() {
        if ("pro".equals(theme.getType()) && theme.isLock() && !UcpApplication.getInstance().isPremium()) {
            findViewById(R.id.vm).setVisibility(View.INVISIBLE);
            findViewById(R.id.hf).setVisibility(View.INVISIBLE);
        } else {
            TextView btn = (TextView) findViewById(R.id.vm);
            btn.setText(str(R.string.az));
            btn.setVisibility(View.VISIBLE);
            findViewById(R.id.hf).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.hp).setVisibility(View.VISIBLE);
        initVideoPlayer();
    }

    public final void initVideoPlayer() {
        // Any earlier player is released before a new one is attached, so repeated calls do not
        // keep old players alive.
        if (videoPlayerView.getPlayer() instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) videoPlayerView.getPlayer()).release();
        }
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(
                this, new DefaultTrackSelector(new DefaultBandwidthMeter()));
        videoPlayerView.init(app, 1);
        videoPlayerView.setPlayer(player);

        Uri videoUri = app.getResourceStore().getVideoUri(theme.getId());
        // Without a stored video URI, the new player stays attached but is never prepared, so
        // nothing plays.
        if (videoUri == null) return;

        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(app, "as");
        MediaSource source = new ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(videoUri);
        player.prepare(source);
        // Muted playback with repeat mode 2, ExoPlayer's repeat-all, loops the clip; the video
        // listener lets onRenderedFirstFrame remove the still image.
        player.setVolume(0.0f);
        player.setRepeatMode(2);
        player.addVideoListener(this);
        player.setPlayWhenReady(true);
        videoPlayerView.setOnClickListener(v -> onVideoTap(v));
    }

    public final void startAssetLoad() {
        // Passes this activity as the callback, so completion comes back through onResult.
        app.getWallpaperStore().load(theme.getId(), this);
    }

    public final int nextEmojiResType() {
        // Cycles through 0 to 9: with no stored value the default -1 gives 0, a stored 4 gives 5,
        // and a stored 9 wraps back to 0.
        int res = PrefsStore.get("EMOJI_RES_TYPE", -1).intValue() + 1;
        return res > 9 ? 0 : res;
    }

    /**
     * Each call adds two to the stored reward count.
     */
    public final void addRewardCount() {
        PrefsStore.put("REWARD_COUNT",
                PrefsStore.get("REWARD_COUNT", 0).intValue() + 2);
    }

    // ── Emoji preview ─────────────────────────────────────────────────────────

    public final void showEmojiPreview() {
        // The first call adds a shader view at child index 0 and a Lottie view at index 1; later
        // calls reuse the view at index 1 and only swap its animation file. Each call advances
        // EMOJI_RES_TYPE and loads "emoji/<n>.json" with endless repeat. The switch button then
        // runs the scale transition, and any earlier pulse animation is ended before a new one
        // starts.
        FrameLayout container = (FrameLayout) findViewById(R.id.kg);
        container.setOnClickListener(v -> onEmojiFrameTap(v));

        LottieAnimationView lottieView;
        if (container.getChildCount() == 0) {
            // ── First visit ── add the shader renderer + new animation view
            RenderSurfaceView shaderView = new RenderSurfaceView(this);
            ShaderSource src = ShaderSource.get(0);
            shaderView.setRender(new ShaderRenderer(null, src));
            shaderView.setAuto(true);
            container.addView(shaderView);

            lottieView = new LottieAnimationView(this);
            container.addView(lottieView);
        } else {
            // ── Subsequent visits ── only swap the Lottie file, reuse shader + view
            lottieView = (LottieAnimationView) container.getChildAt(1);
        }

        int nextResType = nextEmojiResType();
        PrefsStore.put("EMOJI_RES_TYPE", nextResType);
        lottieView.setAnimation(concat("emoji/", "" + nextResType, ".json"));
        lottieView.setRepeatCount(-1);
        lottieView.n();

        findViewById(R.id.i4).setVisibility(View.GONE);
        findViewById(R.id.i5).setVisibility(View.VISIBLE);
        findViewById(R.id.i5)
                .setOnClickListener(v -> playScaleTransition(container, v));

        // ── Switch button: start pulse animation ──────────────────────────────
        if (pulseAnimator != null) pulseAnimator.end();
        pulseAnimator = ViewAnimUtil.startPulse(findViewById(R.id.i5));
    }

    // ── Reward / unlock flow ──────────────────────────────────────────────────

    public final void onUnlockReward() {
        // Once a load has been requested, further taps only restart the progress arc, and not
        // while one is already running.
        if (rewardUnlocked) {
            if (!rewardPending) showUnlockProgress();
            return;
        }

        int rewardCount = PrefsStore.get("REWARD_COUNT", 0).intValue();
        // Below two rewards the unlock entrance is shown if ready, otherwise it is loaded and the
        // ten-second progress arc starts. With two or more, two are spent, for example 3 becomes
        // 1, and the theme is unlocked.
        if (rewardCount < 2) {
            UnlockCallerMode mode = (UnlockCallerMode) EntranceType.UNLOCK_CALLER_SHOW.getEntrance();
            if (mode.isReady()) {
                mode.show();
            } else {
                rewardUnlocked = mode.load(false);
                FrameLayout arcContainer = (FrameLayout) findViewById(R.id.js);
                ArcProgress arc = (ArcProgress) findViewById(R.id.cb);
                arcContainer.setVisibility(View.VISIBLE);
                arc.setProgress(0);
                ViewAnimUtil.fadeIn(arcContainer);
                app.sendEmptyEventDelayed(R.id.nu, 1000L);
                rewardPending = true;
                ViewAnimUtil.fadeOut(findViewById(R.id.ju));
            }
        } else {
            PrefsStore.put("REWARD_COUNT", rewardCount - 2);
            theme.setLock(false);
            findViewById(R.id.jt).setVisibility(View.GONE);
            setUnlockVisibility(View.VISIBLE);

            // The unlock is saved in the theme store and announced with an R.id.pf event carrying
            // the theme id before the views are rebuilt for the unlocked state.
            app.getThemeStore().unlock((int) theme.getId());
            ClickEvent unlockEvent = new ClickEvent();
            unlockEvent.setWhat(R.id.pf);
            unlockEvent.setData(theme.getId());
            app.sendEvent(unlockEvent);

            refreshThemeViews();
            findViewById(R.id.xz).setVisibility(View.VISIBLE);
            setupUnlockButton();

            TextView btn = (TextView) findViewById(R.id.vm);
            btn.setText(concat("DOWNLOAD (", theme.getSize() + " KB)"));
            btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same arc start as in onUnlockReward but without loading the entrance; onEvent's R.id.nu
     * handler drives it from here.
     */
    public final void showUnlockProgress() {
        FrameLayout container = (FrameLayout) findViewById(R.id.js);
        ViewAnimUtil.fadeIn(container);
        container.setVisibility(View.VISIBLE);
        ((ArcProgress) findViewById(R.id.cb)).setProgress(0);
        app.sendEmptyEventDelayed(R.id.nu, 1000L);
        rewardPending = true;
        ViewAnimUtil.fadeOut(findViewById(R.id.ju));
    }

    public final void showPreviewCaller() {
        PreviewCallerMode mode = (PreviewCallerMode) EntranceType.PREVIEW_CALLER_SHOW.getEntrance();
        if (!mode.isReady()) return;
        mode.show();
    }

    // ── State machine ─────────────────────────────────────────────────────────

    public final void showLockedState() {
        // The overlay gets an empty click listener so taps on it do not reach the views
        // underneath.
        findViewById(R.id.jt).setVisibility(View.VISIBLE);
        findViewById(R.id.jt).setOnClickListener(v -> {});

        findViewById(R.id.kl).setOnClickListener(v -> onUnlockClick(v));
        findViewById(R.id.vm).setVisibility(View.INVISIBLE);
        findViewById(R.id.hf).setVisibility(View.INVISIBLE);
        findViewById(R.id.xz).setVisibility(View.GONE);

        int rewardCount = PrefsStore.get("REWARD_COUNT", 0).intValue();
        // A reward count below two shows one label and text, and two or more shows the other,
        // matching the two branches of onUnlockReward.
        findViewById(R.id.xi).setVisibility(rewardCount < 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.xg).setVisibility(rewardCount < 2 ? View.GONE : View.VISIBLE);

        TextView lockLabel = (TextView) findViewById(R.id.xh);
        lockLabel.setText(str(rewardCount < 2 ? R.string.fh : R.string.fg));

        ((LottieAnimationView) findViewById(R.id.j6)).setRepeatCount(-1);

        // The overlay background is the theme's preview image loaded with an ImageTransformation.
        AppCompatImageView lockBg = (AppCompatImageView) findViewById(R.id.h5);
        ((ImageRequestBuilder) ImageRequestManager.with(this)
                .load(theme.getPreImageUrl())
                .transform(new ImageTransformation(10, 4)))
                .into(lockBg);
    }

    /**
     * Pro themes show the apply button only once unlocked but always hide the preview image; free
     * themes show apply and edit and refresh the button. Any other type changes nothing.
     */
    public final void updateLockState() {
        String themeType = theme.getType();
        if ("pro".equals(themeType)) {
            if (!theme.isLock()) {
                findViewById(R.id.vm).setVisibility(View.VISIBLE);
                findViewById(R.id.jt).setVisibility(View.GONE);
                refreshApplyButton();
            }
            findViewById(R.id.i4).setVisibility(View.GONE);
        } else if ("free".equals(themeType)) {
            findViewById(R.id.vm).setVisibility(View.VISIBLE);
            findViewById(R.id.jt).setVisibility(View.GONE);
            findViewById(R.id.hf).setVisibility(View.VISIBLE);
            refreshApplyButton();
        }
    }

    // ── Result / permission callbacks ─────────────────────────────────────────

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 5004 dialer-role request is handled here, and only RESULT_OK applies the theme.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5004) {
            if (resultCode == Activity.RESULT_OK) {
                applyCallerTheme();
            }
            String msg = "code = " + resultCode;
        }
    }

    /**
     * Saves this theme as current, refreshes the active theme and announces it with an R.id.ph
     * event. The first apply ever adds one reward, guarded by HAS_APPLY_THEME_REWARD. If the
     * setting entrance is enabled, a non-cancellable dialog opens with a five-second R.id.oz
     * timeout; otherwise permissions are requested directly. An exception is only printed, leaving
     * any earlier steps in effect.
     */
    public final void applyCallerTheme() {
        try {
            TextView applyBtn = (TextView) findViewById(R.id.vm);
            app.getThemeStore().setCurrentTheme((int) theme.getId());
            app.getThemeManager().getCurrent().refresh();

            applyBtn.setEnabled(false);
            applyBtn.setTextColor(getResources().getColor(R.color.h5));
            applyBtn.setBackground(getResources().getDrawable(R.drawable.az));

            ClickEvent applied = new ClickEvent(R.id.ph, Long.valueOf(theme.getId()));
            app.sendEvent(applied);
            applyBtn.setText(str(R.string.c7));

            if (!PrefsStore.get("HAS_APPLY_THEME_REWARD", Boolean.FALSE).booleanValue()) {
                PrefsStore.put("HAS_APPLY_THEME_REWARD", Boolean.TRUE);
                int rewardCount = PrefsStore.get("REWARD_COUNT", 0).intValue();
                AppLogger.showLong(str(R.string.gy));
                PrefsStore.put("REWARD_COUNT", rewardCount + 1);
            }

            EntranceType entrance = EntranceType.SETTING_THEME;
            if (entrance.getEntrance().isEnabled()) {
                FloatDialogBuilder builder = FloatDialog.builder(this);
                builder.setContent(new LayoutSpec(R.layout.bv));
                builder.setGravity(Gravity.CENTER);
                builder.setMaskColor(R.color.he);
                builder.setCancelable(false);
                switchDialogAbove = builder.build();
                switchDialogAbove.getView().findViewById(R.id.x4)
                        .setOnClickListener(v -> onSettingThemeConfirm(v));
                entrance.getEntrance().load(false);
                settingDialogShown = true;
                switchDialogAbove.show();
                app.sendEmptyEventDelayed(R.id.oz, 5000L);
            } else {
                requestPermissionIfNeeded();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the eight emoji buttons are registered with this listener, so any other id is
        // ignored.
        int id = v.getId();
        if (id == R.id.k4 || id == R.id.k5 || id == R.id.k6 || id == R.id.k7
                || id == R.id.k8 || id == R.id.k9 || id == R.id.k_ || id == R.id.ka) {
            selectEmojiStyle(v.getId());
        }
    }
}
