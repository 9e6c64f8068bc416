/*
 * Drives a full-screen call page for the application's current telecom Call. bindCall reads the
 * caller's number, loads contact details, resolves a bound or common theme id and starts one
 * background effect chosen by the theme's resource type: 3d, fake, trans, border, emoji, or a
 * video or image by default. updateCallState then arranges buttons by call state, and answering or
 * reaching the active state tears the effect down and swaps in the in-call controls through
 * resetViews. The fields call, closeListener, the theme ids, mediaId, imagePath and screenOff are
 * shared across these steps. bindCall must run before any action that closes the page, since the
 * close listener is set there.
 */
package ultra.ads;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.SystemClock;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.UcpApplication;
import com.airbnb.lottie.LottieAnimationView;
import com.eltaria.bean.CallerTheme;
import com.eltaria.ui.widget.DialKeyboardView;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.priroro.InCallServiceImpl;

import java.io.File;
import java.util.ArrayList;

import ultra.colorful.phone.themes.ringtone.R;

/**
 * Besides handling clicks, the view receives sensor readings for the 3D and fake renderers, frame
 * requests from the 3D renderer, the hang-up press from the dial keyboard, and screen on/off
 * changes from ScreenBrightnessHelper.
 */
@RequiresApi(23)
public class CallScreenView extends FrameLayout implements View.OnClickListener, SensorPreviewRenderer.SensorCallback,
        RendererThreeD.RenderCallback, DialKeyboardView.OnCallBtnClickListener,
        ScreenBrightnessHelper.ScreenStateCallback {

    /**
     * Fetched once in the constructor and never rebound, so the view follows a single call for its
     * whole life; it can be null, and most handlers test for that.
     */
    public final Call call;
    /**
     * The constructor casts its context, so the view can only be built with an Activity context.
     */
    public final Activity activity;
    public final Context appContext;
    /**
     * Stays null when READ_CONTACTS is not granted or the lookup finds nothing; updateCallState
     * then shows fallback text and avatar.
     */
    public CallerInfo callerInfo;
    /**
     * Set by bindCall; hangUp and rejectWithMessage call it without a null test.
     */
    public CallPage.CallPageListener closeListener;
    public RenderSurfaceView borderSurface;
    public FrameLayout dialPanel;
    public GLSurfaceView glSurface;
    public CallerTheme callerTheme;
    /**
     * Holds every looping button animation started here, so stopEffects can end them all.
     */
    public final ArrayList<Animator> animators = new ArrayList<>();
    /**
     * bindCall replaces this value, with null when the call has no handle, which makes
     * getCallerThemeId fall back to the common theme.
     */
    public String callerNumber = "270-214-574";
    /**
     * Zero means the number has no bound theme; startVideoEffect uses that to choose which URI
     * resolver runs.
     */
    public long bindThemeId = 0;
    public long commonThemeId = 10048;
    /**
     * Written by the URI resolvers and read by startVideoEffect. Example: 850000 selects setup
     * mode 2 and local mode, 950000 selects mode 2 only, and 10048 selects mode 1.
     */
    public long mediaId = 0;
    /**
     * Captured in initScreenHelper and restored by setScreenOff(false); until then it holds 0.0f.
     */
    public float originalBrightness;
    /**
     * True while the window is dimmed by setScreenOff(true); speaker, hold, keypad and hangUpCall
     * ignore presses in that state.
     */
    public boolean screenOff;
    public RenderSurfaceView emojiSurface;
    public ShaderRenderer emojiRenderer;
    public LottieAnimationView emojiAnimation;
    public EmojiRenderer fakeRenderer;
    public ScreenBrightnessHelper screenHelper;
    public SensorPreviewRenderer sensorTracker;
    public CallerEffectView effectView;
    /**
     * A non-empty path marks an image theme, and startVideoEffect then loads the image instead of
     * building a player.
     */
    public String imagePath = "";
    public RendererThreeD glRenderer;
    public CallerVideoView videoView;

    public CallScreenView(Context context) {
        this(context, null);
    }

    public CallScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this first makes every findViewById below resolve against the call
        // layout.
        LayoutInflater.from(context).inflate(R.layout.f0, this);

        call = UcpApplication.getInstance().getCurrentCall();
        activity = (Activity) context;
        appContext = UcpApplication.getInstance();
    }

    private void onHangupButtonClick(View view) {
        hangUpCall();
    }

    private void onSpeakerButtonClick(View view) {
        toggleSpeaker();
    }

    /**
     * Presses are ignored while the screen is off or when there is no call.
     */
    private void onHoldButtonClick(View view) {

        if (screenOff) {
            return;
        }

        if (this.call == null) {return;}

        // The background is swapped when the request is made, not when the call confirms the new
        // state.
        if (this.call.getState() == Call.STATE_HOLDING) {
            this.call.unhold();
            view.setBackgroundResource(R.drawable.dr);
        } else {
            this.call.hold();
            view.setBackgroundResource(R.drawable.ds);
        }
    }

    private void onKeypadButtonClick(View view) {
        toggleDialKeyboard();
    }

    /**
     * CALLER_MODE 1 makes this button answer; any other mode hangs up. With onLeftButtonAction,
     * mode 1 answers on the right, mode 2 answers on the left, and any other mode (0, say) makes
     * both buttons hang up.
     */
    private void onRightButtonAction(int callerMode, View view) {
        if (callerMode == 1) {
            answerCall();
        } else {
            hangUp();
        }
    }

    private void onLeftButtonAction(int mode, View view) {
        if (mode == 2) {
            answerCall();
        } else {
            hangUp();
        }
    }

    private void onRejectMessageClick(View view) {
        rejectWithMessage();
    }

    private void onRingerButtonClick(View view) {
        toggleRingerMode();
    }

    /**
     * Uses the theme bound to the caller's number if there is one, else the common theme.
     */
    private long getCallerThemeId() {
        // An unknown or empty number cannot have a binding, so the common theme is used.
        if (this.callerNumber == null || this.callerNumber.isEmpty()) {
            return this.commonThemeId;
        }

        if (this.bindThemeId != 0) {
            return this.bindThemeId;
        }

        return this.commonThemeId;
    }

    // Theme ids from 1000000 up carry their own media file or image path.
    private Uri getUriForBindThemeId() {
        // Left null for image themes; the caller then relies on imagePath instead.
        Uri mediaUri = null;
        CallerTheme boundTheme = ((UcpApplication) this.appContext).getComponents().getThemeStore()
                .findTheme(this.bindThemeId);

        // Ids below 1000000 go through getThemeMediaId(true), which may hand back the bound id,
        // the common id or the fallback 10048.
        if (this.bindThemeId < 1000000) {
            this.mediaId = getThemeMediaId(true);

            // A non-positive id falls back to the URI for 10048.
            if (this.mediaId <= 0) {
                try {
                    mediaUri = getMediaUri(10048);
                } catch (Exception ignored) {
                    mediaUri = getMediaUri(10048);
                }
            } else {
                try {
                    // Ids below 800000 come from the media repository; 800000 up to 999999 use the
                    // theme's own media file. Example: 850000 gives a file URI for
                    // findTheme(850000).getMediaPath(). Any exception falls back to 10048.
                    mediaUri = this.mediaId < 800000 ? getMediaUri(this.mediaId) :
                            Uri.fromFile(new File(((UcpApplication) this.appContext).getComponents().getThemeStore()
                                    .findTheme(this.mediaId).getMediaPath()));
                } catch (Exception ignored) {
                    mediaUri = getMediaUri(10048);
                }
            }
        } else {
            // For ids of 1000000 and up, an image theme sets imagePath and leaves mediaId and the
            // URI untouched; any other type stores the id in mediaId, which startVideoEffect then
            // treats as setup mode 1.
            if ("image".equals(boundTheme.getMediaType())) {
                this.imagePath = boundTheme.getMediaPath();
            } else {
                this.mediaId = this.bindThemeId;
                mediaUri = Uri.fromFile(new File(boundTheme.getMediaPath()));
            }
        }
        return mediaUri;
    }

    private Uri getUriForCommonThemeId() {
        Uri mediaUri = null;
        CallerTheme commonTheme = ((UcpApplication) this.appContext).getComponents().getThemeStore()
                .findTheme(this.commonThemeId);

        // getThemeMediaId(false) never returns the bound theme here, only the common one or 10048.
        // The result is stored in the mediaId field, so startVideoEffect picks the matching mode.
        if (this.commonThemeId < 1000000) {
            this.mediaId = getThemeMediaId(false);
            // mediaId is either commonThemeId or 10048 here, so the file branch is reached only
            // when mediaId equals commonThemeId, and commonTheme's path belongs to that id.
            mediaUri = mediaId < 800000 ? getMediaUri(mediaId) :
                    Uri.fromFile(new File(commonTheme.getMediaPath()));
        } else {
            // Ids of 1000000 and up follow the same image or file split as the bound-theme
            // resolver.
            if ("image".equals(commonTheme.getMediaType())) {
                this.imagePath = commonTheme.getMediaPath();
            } else {
                this.mediaId = this.commonThemeId;
                mediaUri = Uri.fromFile(new File(commonTheme.getMediaPath()));
            }
        }
        return mediaUri;
    }

    private void onHangupIconClick(View view) {
        hangUpCall();
    }

    /**
     * Passing true to reject asks telecom to send the stored auto-reply text, or the default
     * sentence when none is saved. The page closes even when there is no call.
     */
    public final void rejectWithMessage() {
        if (this.call != null) {
            String rejectMessage = Prefs.get("AUTO_REPAY_MESSAGE", "I will call back later.");
            this.call.reject(true, rejectMessage);
        }
        this.closeListener.close();
    }

    /**
     * The panel is inflated only the first time it is shown, and later calls only change
     * visibility. The click lambdas capture callerMode at that moment, so preference changes made
     * afterwards do not restyle or rewire the buttons.
     */
    public final void setDialPanelVisible(boolean show) {
        ViewGroup containerView = findViewById(R.id.jk);
        int visibility = show ? View.VISIBLE : View.GONE;

        if (show) {
            int dialerType = Prefs.get("DIALER_TYPE", 0);
            int callerMode = Prefs.get("CALLER_MODE", 1);

            if (this.dialPanel == null) {
                // inflate with a non-null root attaches the layout and returns that root, so
                // dialPanel holds the container itself, and later lookups search inside it.
                this.dialPanel = (FrameLayout) LayoutInflater.from(AppContext.get()).inflate(R.layout.c3, containerView);

                // 绑定右按钮事件
                this.dialPanel.findViewById(androidx.browser.R.id.right).setOnClickListener(v ->
                        onRightButtonAction(callerMode, v));
                // 绑定左按钮事件
                this.dialPanel.findViewById(androidx.browser.R.id.left).setOnClickListener(v ->
                        onLeftButtonAction(callerMode, v));

                // DIALER_TYPE 1 uses static icons with a pulse, 3 uses Lottie animations with a
                // hop, and any other value uses a second icon pair with a shake.
                if (dialerType == 1) {
                    LottieAnimationView leftBtn = this.dialPanel.findViewById(androidx.browser.R.id.left);
                    LottieAnimationView rightBtn = this.dialPanel.findViewById(androidx.browser.R.id.right);

                    // The answering side always ends up with ig and the other side with j8. Mode
                    // 1: right gets ig, left gets j8. Mode 2: left gets ig, right gets j8. Any
                    // other mode gives j8 to both, matching both buttons hanging up.
                    int rightRes = callerMode != 2 ? R.drawable.j8 : R.drawable.ig;
                    int leftRes = callerMode == 1 ? R.drawable.ig : R.drawable.j8;

                    rightBtn.setImageResource(leftRes);
                    leftBtn.setImageResource(rightRes);

                    pulseCallButton();
                } else if (dialerType == 3) {
                    LottieAnimationView leftBtn = this.dialPanel.findViewById(androidx.browser.R.id.left);
                    LottieAnimationView rightBtn = this.dialPanel.findViewById(androidx.browser.R.id.right);

                    // Same crossing as above: in mode 1 the right button plays the answer
                    // animation and the left plays refuse; in mode 2 the sides swap.
                    String rightAnim = callerMode != 2 ? "emoji/icon_refuse_emoji.json" : "emoji/icon_answer_emoji.json";
                    String leftAnim = callerMode == 1 ? "emoji/icon_answer_emoji.json" : "emoji/icon_refuse_emoji.json";

                    rightBtn.setAnimation(leftAnim);
                    leftBtn.setAnimation(rightAnim);

                    rightBtn.playAnimation();
                    leftBtn.playAnimation();

                    animateButtons();
                } else {
                    LottieAnimationView leftBtn = this.dialPanel.findViewById(androidx.browser.R.id.left);
                    LottieAnimationView rightBtn = this.dialPanel.findViewById(androidx.browser.R.id.right);

                    // The answering side gets ih and the other side j9, crossed the same way as in
                    // the type 1 branch.
                    int rightRes = callerMode != 2 ? R.drawable.j9 : R.drawable.ih;
                    int leftRes = callerMode == 1 ? R.drawable.ih : R.drawable.j9;

                    rightBtn.setImageResource(leftRes);
                    leftBtn.setImageResource(rightRes);

                    shakeButton();
                }
            }
        }
        // Visibility is applied on every call, whether or not the panel was just inflated.
        containerView.setVisibility(visibility);
    }

    /**
     * Flips the current speakerphone state. When the InCallService instance exists, the route is
     * also changed through telecom, and the audio manager flag and mode are set either way.
     */
    public final void toggleSpeaker() {

        if (screenOff) return;

        Context appCtx = UcpApplication.getInstance();
        try {
            AudioManager audioManager = (AudioManager) appCtx.getSystemService(Context.AUDIO_SERVICE);
            InCallService service;
            // Example: with the speaker on, the route goes to wired or earpiece and the mode to
            // MODE_NORMAL; with it off, the route goes to speaker and the mode to
            // MODE_IN_COMMUNICATION.
            if (audioManager.isSpeakerphoneOn()) {
                service = InCallServiceImpl.instance;
                if (service != null) {
                    service.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
                }
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                service = InCallServiceImpl.instance;
                if (service != null) {
                    service.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                }
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }

            ((ImageView) CallScreenView.this.findViewById(R.id.ig)).setBackgroundResource(
                    audioManager.isSpeakerphoneOn() ? R.drawable.ds : R.drawable.dr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike hangUpCall, this path ignores screenOff, leaves the timer running and requires both
     * call and closeListener to be non-null.
     */
    public final void hangUp() {
        UcpApplication.getInstance().cancelNotification(R.id.nl);
        if (Build.VERSION.SDK_INT >= 23) {
            this.call.disconnect();
        }
        this.closeListener.close();
    }

    /**
     * end() moves each animator to its final value, and the list is kept afterwards. The frame
     * animation is stopped only if the view's background is present.
     */
    public void stopEffects() {
        if (this.videoView != null) {
            this.videoView.release();
        }

        for (Animator animator : this.animators) {
            animator.end();
        }

        if (this.screenHelper != null) {
            this.screenHelper.unregister(getContext());
        }

        AnimationDrawable frameAnimation = (AnimationDrawable) findViewById(R.id.rs).getBackground();
        if (frameAnimation != null) {
            frameAnimation.stop();
        }
    }

    /**
     * The surface is paused and hidden only when it is visible and a 3D renderer exists; the
     * sensor and renderer are stopped whenever they exist.
     */
    public final void pauseGlEffect() {
        if (this.glSurface != null && this.glSurface.getVisibility() == View.VISIBLE && this.glRenderer != null) {
            this.glSurface.onPause();
            this.glSurface.setVisibility(View.GONE);
        }

        if (this.sensorTracker != null) {
            this.sensorTracker.stop();
        }

        if (this.glRenderer != null) {
            this.glRenderer.stop();
        }
    }

    /**
     * The renderer is released after the surface stops, so it is not released while the surface
     * may still draw with it.
     */
    public final void hideBorderEffect() {
        if (this.borderSurface != null) {
            this.borderSurface.stop();
            this.borderSurface.getRender().release();
            this.borderSurface.setVisibility(View.GONE);
        }
    }

    public final void hideEmojiEffect() {
        if (this.emojiSurface != null) {
            this.emojiSurface.stop();
            this.emojiSurface.setVisibility(View.GONE);
        }

        if (this.emojiRenderer != null) {
            this.emojiRenderer.release();
        }

        if (this.emojiAnimation != null) {
            this.emojiAnimation.f();
            this.emojiAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike pauseGlEffect, the surface is paused whenever it is visible, without checking for a
     * renderer.
     */
    public final void pauseFakeEffect() {
        if (this.glSurface != null && this.glSurface.getVisibility() == View.VISIBLE) {
            this.glSurface.onPause();
            this.glSurface.setVisibility(View.GONE);
        }

        if (this.sensorTracker != null) {
            this.sensorTracker.stop();
        }

        if (this.fakeRenderer != null) {
            this.fakeRenderer.stop();
        }
    }

    /**
     * Does nothing when no video view was created, for example for image themes.
     */
    public final void hideVideoEffect() {
        if (this.videoView != null) {
            this.videoView.setVisibility(View.GONE);
            this.videoView.release();
        }
    }

    @Override
    public void onHangupRequested() {
        // Takes the same path as the hang-up button, so it is ignored while the screen is off.
        hangUpCall();
    }

    /**
     * Only 3d, fake and border have their own branch; trans, emoji and every other type reach
     * hideVideoEffect, which does nothing unless a video view exists.
     */
    public final void pauseEffectByType() {
        if ("3d".equals(this.getThemeType())) {
            pauseGlEffect();
        } else if ("fake".equals(this.getThemeType())) {
            pauseFakeEffect();
        } else if ("border".equals(this.getThemeType())) {
            hideBorderEffect();
        } else {
            hideVideoEffect();
        }
    }

    /**
     * Called by ScreenBrightnessHelper. Brightness 0 dims the window, and the screenOff flag
     * blocks button actions until it is cleared.
     */
    @Override
    public void setScreenOff(boolean off) {
        if (this.activity == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();

        if (off) {
            layoutParams.screenBrightness = 0.0f;
            this.screenOff = true;
        } else {
            // A window that never overrode brightness reports -1 (BRIGHTNESS_OVERRIDE_NONE), and
            // writing that back returns control to the system setting.
            layoutParams.screenBrightness = originalBrightness;
            this.screenOff = false;
        }
        this.activity.getWindow().setAttributes(layoutParams);
    }

    public final void hideTransEffect() {
        if (this.effectView != null) {
            this.effectView.release();
            this.effectView.setVisibility(View.GONE);
        }
    }

    /**
     * The GL surfaces use RENDERMODE_WHEN_DIRTY, so a frame is drawn only when a renderer asks
     * through this callback.
     */
    @Override
    public void onFrameRequested() {
        if (this.glSurface != null) {
            this.glSurface.requestRender();
        }
    }

    /**
     * Changing the ringer mode to or from silent needs notification policy access on newer
     * platform versions, so the check runs before the audio manager is touched.
     */
    public final void toggleRingerMode() {
        if (!hasDndPermission()) {
            Toasts.show("No Permission.");
            return;
        }

        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Silent becomes normal; normal or vibrate becomes silent.
            int newMode = audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT ?
                    AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT;
            audioManager.setRingerMode(newMode);
        }
    }

    public final void answerCall() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Video state 0 is VideoProfile.STATE_AUDIO_ONLY, so the call is answered as audio
            // only.
            this.call.answer(0);
        }
        // The effect is stopped before resetViews shows the in-call controls; refreshEffectView
        // then also covers trans and emoji themes, which pauseEffectByType leaves running.
        pauseEffectByType();
        resetViews();
        refreshEffectView();
    }

    @RequiresApi(23)
    public void bindCall(CallPage.CallPageListener listener) {
        // Without a listener nothing is bound, so the close paths would have no listener to call.
        if (listener == null) return;

        // Cleared first so that a call with no handle leaves the number null and the common theme
        // is chosen.
        this.callerNumber = null;
        this.closeListener = listener;

        if (this.call != null && this.call.getDetails().getHandle() != null) {
            // Only the last assignment counts: the encoded scheme-specific part with every "%2B"
            // and "%20" removed. Example: "%2B44%20123" becomes "44123".
            this.callerNumber = String.valueOf(this.call.getDetails().getHandle());

            this.callerNumber = this.call.getDetails().getHandle().getEncodedSchemeSpecificPart();

            this.callerNumber = this.callerNumber.replace("%2B", "").replace("%20", "");
        }
        loadContactInfo(this.callerNumber);
        this.bindThemeId = (int) UcpApplication.getInstance().getThemeBindings().getThemeIdForNumber(this.callerNumber);
        this.commonThemeId = UcpApplication.getInstance().getThemeBindings().getDefaultThemeId();

        // These listeners are set here, not in setupButtons, because these buttons only exist
        // before the call is answered; resetViews hides them.
        findViewById(R.id.wj).setOnClickListener(this::onRejectMessageClick);
        findViewById(R.id.x0).setOnClickListener(this::onRingerButtonClick);

        // A common theme of 1000000 or above wins even over a bound theme. Example: common 1000005
        // and bound 42 take the type from the common theme, while startVideoEffect still resolves
        // media through the bound id because it is non-zero.
        this.callerTheme = this.commonThemeId >= 1000000 ?
                UcpApplication.getInstance().getComponents().getThemeStore().findTheme(this.commonThemeId) :
                UcpApplication.getInstance().getComponents().getThemeStore().getTheme(this.getCallerThemeId());

        // Lays out the buttons for the current call state before the background effect is created.
        this.updateCallerDisplay();

        // A null theme reports "video" through getThemeType, so it reaches startVideoEffect.
        if ("3d".equals(this.getThemeType())) {
            startGlEffect();
        } else if ("fake".equals(getThemeType())) {
            startFakeEffect();
        } else if ("trans".equals(getThemeType())) {
            startTransEffect();
        } else if ("border".equals(getThemeType())) {
            startBorderEffect();
        } else if ("emoji".equals(getThemeType())) {
            startEmojiEffect();
        } else {
            startVideoEffect();
        }
    }

    /**
     * Presses are ignored while the screen is off.
     */
    public final void toggleDialKeyboard() {

        if (this.screenOff) return;

        DialKeyboardView keyboardView = findViewById(R.id.eb);
        // The tag stores whether the keyboard is shown; setupButtons must have seeded it with
        // false, since unboxing a null tag fails.
        boolean visible = (Boolean) keyboardView.getTag();

        try {
            if (!visible) {
                keyboardView.show();
            } else {
                keyboardView.hide();
            }
        } catch (Exception ignored) {
            // the tag is flipped even if the keyboard could not be toggled
        }
        keyboardView.setTag(!visible);
    }

    /**
     * Hides the view with id hl first, then tears down whichever effect the theme type started.
     */
    public final void refreshEffectView() {
        findViewById(R.id.hl).setVisibility(View.GONE);

        if ("3d".equals(this.getThemeType())) {
            pauseGlEffect();
        } else if ("fake".equals(getThemeType())) {
            pauseFakeEffect();
        } else if ("trans".equals(getThemeType())) {
            hideTransEffect();
        } else if ("border".equals(getThemeType())) {
            hideBorderEffect();
        } else if ("emoji".equals(getThemeType())) {
            hideEmojiEffect();
        } else {
            // 视频动画
            hideVideoEffect();
        }
    }

    public final String getThemeType() {

        // Defaulting to "video" sends null themes through the video branches of every dispatch.
        if (this.callerTheme == null) {
            return "video";
        }
        return this.callerTheme.getResType();
    }

    /**
     * Each call creates and registers a new helper that replaces the field.
     */
    public final void initScreenHelper() {
        this.screenHelper = new ScreenBrightnessHelper(this);
        this.screenHelper.register(getContext());

        if (this.activity == null) {return;}

        // Captured after registering, so with no activity the helper is still registered but
        // brightness stays 0.0f.
        this.originalBrightness = this.activity.getWindow().getAttributes().screenBrightness;
    }

    @Override
    public void onSensorChanged(float[] event) {
        // The 3D renderer takes precedence over the fake renderer. Example in portrait: a reading
        // [a, b, c] becomes setRotation(-c, b); in landscape it becomes setRotation(b, c).
        if (this.glRenderer != null) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.glRenderer.setRotation(event[1], event[2]);
            } else {
                this.glRenderer.setRotation(-event[2], event[1]);
            }
        } else if (this.fakeRenderer != null) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.fakeRenderer.setRotation(event[1], event[2]);
            } else {
                this.fakeRenderer.setRotation(-event[2], event[1]);
            }
        }
    }

    public final void startTimer() {
        Chronometer timerView = findViewById(androidx.room.R.id.chronometer);

        // The true tag marks a running timer, so a second resetViews (from answerCall and then the
        // active state) does not reset the base and lose elapsed time.
        if (timerView.getTag() != null && (Boolean) timerView.getTag()) {
            return;
        }

        timerView.setBase(SystemClock.elapsedRealtime());
        // "%s" shows only the elapsed-time text, with no surrounding label.
        timerView.setFormat("%s");
        timerView.start();
        timerView.setTag(true);
        timerView.setVisibility(View.VISIBLE);
    }

    public boolean hasDndPermission() {
        // Always false below API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;

        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager != null && notificationManager.isNotificationPolicyAccessGranted();
    }


    /**
     * Any exception stops the remaining steps and is only printed, so a failure before
     * initScreenHelper leaves no brightness helper registered.
     */
    public final void resetViews() {
        try {
            findViewById(R.id.jk).setVisibility(View.GONE);
            findViewById(R.id.wj).setVisibility(View.GONE);
            findViewById(R.id.x0).setVisibility(View.GONE);
            // Swaps the pre-answer controls for the in-call ones; setupButtons then wires those
            // and seeds the keypad tag.
            findViewById(R.id.jg).setVisibility(View.VISIBLE);
            startTimer();
            setupButtons();
            initScreenHelper();
            if (this.borderSurface != null) this.borderSurface.stop();
            this.refreshEffectView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the first available theme: the bound one (if allowed), then the common one, then the default 10048.
     */
    public final long getThemeMediaId(boolean isCall) {
        // isAvailable is evaluated before isCall, and a false isCall skips the bound theme.
        // Example: with bound 42 available and common 77 unavailable, true gives 42 and false
        // gives 10048.
        if (((UcpApplication) this.appContext).getComponents().getThemeStore()
                .isAvailable(this.bindThemeId) && isCall) {
            return this.bindThemeId;
        } else if (((UcpApplication) this.appContext).getComponents().getThemeStore()
                .isAvailable(this.commonThemeId)) {
            return this.commonThemeId;
        } else {
            return 10048;
        }
    }

    /**
     * callerInfo must be non-null. With OPT_SHOW_NAME off, a generic string replaces the contact
     * name.
     */
    public final void updateCallerName() {
        TextView nameText = findViewById(R.id.wq);
        ImageView avatar = findViewById(R.id.i2);

        nameText.setText(Prefs.get("OPT_SHOW_NAME", true) ? this.callerInfo.getName()
                : ResUtils.getString(this.appContext, R.string.d3));

        if (this.callerInfo.getPhoto() != null) {
            avatar.setVisibility(View.VISIBLE);
            boolean success = AvatarLoader.load(this.callerInfo.getPhoto(), avatar, this.getContext());
            // The avatar stays visible only when a photo exists and loads; otherwise it becomes
            // INVISIBLE, keeping its layout space.
            if (success) {return;}
        }
        avatar.setVisibility(View.INVISIBLE);
    }

    public final void hangUpCall() {
        // Ignored while the screen is off.
        if (screenOff) return;

        Chronometer timer = findViewById(androidx.room.R.id.chronometer);
        // Clearing the tag lets startTimer start the timer again later.
        timer.setTag(false);
        timer.stop();

        if (this.call != null) {
            this.call.disconnect();
        }

        if (this.closeListener != null) {
            this.closeListener.close();
        }
    }

    public void loadContactInfo(String number) {

        this.callerNumber = number;
        int permissionGranted = ContextCompat.checkSelfPermission(this.activity, Manifest.permission.READ_CONTACTS);

        // 0 is PackageManager.PERMISSION_GRANTED; when it is denied, any earlier callerInfo is
        // kept.
        if (permissionGranted == 0) {
            this.callerInfo = CallerInfoLoader.query(this.appContext, number);
        }

        if (this.callerInfo != null) {
            this.updateCallerName();
        }
    }

    /**
     * Tests the callerTheme field, not the argument; when it is null, startGlEffect stops before
     * creating a renderer.
     */
    public final EffectGroup buildRenderParams(CallerTheme theme) {
        if (callerTheme == null) return null;

        EffectGroup params = new EffectGroup();
        for (int i = 0; i < theme.getResourceCount(); i++) {
            // Each layer path is the base directory plus id, "_" and a 1-based index. Example: id
            // 12 with three resources gives base+"12_1", "12_2" and "12_3".
            String str = ((UcpApplication) appContext).getMediaRepository().getBaseDir() +
                    theme.getId() + "_" + (i + 1);
            params.addLayer("", str);
        }

        params.setGyo(theme.getGyo());
        params.setOffset(theme.getOffset());
        params.setDt(theme.getDt());

        return params;
    }

    public void updateCallerDisplay() {
        if (this.call != null) {
            // Skipped without a call, because updateCallState reads the call's state directly.
            updateCallState();
        }
    }

    public final Uri getMediaUri(long mediaId) {
        return ((UcpApplication) this.appContext).getMediaRepository().getVideoUri(mediaId);
    }


    /**
     * Reads the state once when called; nothing here re-runs it when the state later changes.
     */
    public final void updateCallState() {
        TextView numberText = findViewById(R.id.wr);
        TextView nameText = findViewById(R.id.wq);
        ImageView avatar = findViewById(R.id.i2);
        LottieAnimationView hangupBtn = findViewById(R.id.l1);
        int dialerType = Prefs.get("DIALER_TYPE", 0);

        // DIALER_TYPE 0 sets j9, 1 sets j8, 3 plays the refuse animation, and any other value
        // leaves the button as it is.
        if (dialerType == 0) {
            hangupBtn.setImageResource(R.drawable.j9);
        } else if (dialerType != 1) {
            if (dialerType == 3) {
                hangupBtn.setAnimation("emoji/icon_refuse_emoji.json");
                hangupBtn.playAnimation();
                hangupBtn.setVisibility(View.VISIBLE);
            }
        } else {
            hangupBtn.setImageResource(R.drawable.j8);
        }

        View rejectMsgBtn = findViewById(R.id.wj);
        View ringerBtn = findViewById(R.id.x0);

        // Outgoing call: only the hang-up icon is offered, and the answer panel and pre-answer
        // buttons are hidden.
        if (call.getState() == Call.STATE_CONNECTING || call.getState() == Call.STATE_DIALING) {
            hangupBtn.setOnClickListener(this::onHangupIconClick);
            numberText.setText(callerNumber);

            if (callerInfo == null) {
                nameText.setText(ResUtils.getString(appContext, R.string.b8));
            }

            hangupBtn.setVisibility(View.VISIBLE);
            setDialPanelVisible(false);
            rejectMsgBtn.setVisibility(View.GONE);
            ringerBtn.setVisibility(View.GONE);

        } else if (call.getState() == Call.STATE_ACTIVE) {
            numberText.setText(callerNumber);
            pauseEffectByType();
            resetViews();
            hangupBtn.setVisibility(View.VISIBLE);
        } else {
            // Every other state, such as ringing, shows the answer panel and starts the LED flash
            // when enabled; setupButtons stops the flash later.
            try {
                setDialPanelVisible(true);
                hangupBtn.setVisibility(View.GONE);
                numberText.setText(callerNumber);

                if (callerInfo == null) {
                    nameText.setText(ResUtils.getString(appContext, R.string.d3));
                    avatar.setImageResource(R.drawable.h3);
                } else {
                    updateCallerName();
                }

                boolean flashEnabled = Prefs.get("OPT_LED_FLASH", false);
                if (flashEnabled) {
                    UcpApplication.getInstance().getComponents().getFlashController().startFlash();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The surface is added at index 0 so it sits behind the other children of the container.
     */
    public final void startGlEffect() {
        FrameLayout container = findViewById(R.id.ke);

        this.glSurface = new GLSurfaceView(this.getContext());
        container.addView(this.glSurface, 0);

        this.sensorTracker = new SensorPreviewRenderer(this.getContext(), this, 60);

        this.glSurface.setEGLContextClientVersion(2);
        // RGB of 8 bits each with no alpha, depth or stencil; GLSurfaceView takes these settings
        // only before setRenderer.
        this.glSurface.setEGLConfigChooser(8, 8, 8, 0, 0, 0);

        EffectGroup params = this.buildRenderParams(this.callerTheme);
        // Without params the surface stays in the layout but never gets a renderer.
        if (params == null) return;

        this.glRenderer = new RendererThreeD(params, this);
        this.glSurface.setEGLContextClientVersion(2);
        this.glSurface.setRenderer(this.glRenderer);
        // setRenderMode is valid only after setRenderer, hence the order.
        this.glSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        this.glRenderer.setLayers(params.getLayers());
        this.glRenderer.setSensitivity(5);
        this.glRenderer.setSensorEnabled(true);
        this.glRenderer.prepare();

        if (this.sensorTracker != null) {
            this.sensorTracker.start();
        }

        this.glRenderer.start();

        this.glSurface.setVisibility(View.VISIBLE);
        // onResume starts the GL thread after the surface is made visible.
        this.glSurface.onResume();

        this.sensorTracker.start();
    }

    /**
     * Resolves either a media URI or an image path; any exception during resolution falls back to
     * the URI for 10048.
     */
    public final void startVideoEffect() {
        Uri resourceUri = null;

        try {
            if (this.bindThemeId != 0) {
                resourceUri = getUriForBindThemeId();
            } else {
                resourceUri = getUriForCommonThemeId();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
            resourceUri = getMediaUri(10048);
        }

        // Returns with nothing shown when neither a URI nor an image path was found.
        if (resourceUri == null && this.imagePath.isEmpty()) return;

        if (!this.imagePath.isEmpty()) {
            try {
                ImageView imageView = this.findViewById(R.id.hl);
                ImageLoader.with(this).load(this.imagePath).into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } else {
            FrameLayout container = this.findViewById(R.id.ke);
            this.videoView = new CallerVideoView(this.getContext());
            container.addView(this.videoView);
            // Setup mode 2 applies to media ids from 800000 to 999999 and mode 1 to all others.
            this.videoView.setup(this.appContext, this.mediaId >= 800000 && this.mediaId < 1000000 ? 2 : 1);

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(bandwidthMeter);
            SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(this.appContext, trackSelector);

            this.videoView.setPlayer(player);

            // The second argument is the user agent string the data source reports.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.appContext, "cor6");
            ExtractorMediaSource.Factory mediaSourceFactory = new ExtractorMediaSource.Factory(dataSourceFactory);
            ExtractorMediaSource mediaSource = mediaSourceFactory.createMediaSource(resourceUri);

            player.prepare(mediaSource);

            // Local mode applies only to 800000 up to 899999, a sub-range of the mode 2 ids.
            if (this.mediaId >= 800000 && this.mediaId < 900000) {
                this.videoView.enableLocalMode();
            }

            // The video plays muted and loops without end, starting as soon as it is ready.
            player.setVolume(0);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.setPlayWhenReady(true);
        }
    }


    @Override
    public void onClick(View v) {
        // CALLER_MODE 1: left hangs up and right answers; any other value swaps them. For mode 0
        // this differs from the dial panel lambdas, where both buttons hang up.
        int screenLockType = Prefs.get("CALLER_MODE", 1);
        int viewId = v.getId();
        if (viewId == androidx.browser.R.id.left) {
            if (screenLockType != 1) {
                answerCall();
            } else {
                hangUp();
            }
        } else if (viewId == androidx.browser.R.id.right) {
            if (screenLockType != 1) {
                hangUp();
            } else {
                answerCall();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Only the superclass runs; players and renderers are released through stopEffects and the
        // pause and hide methods.
        super.onDetachedFromWindow();
    }

    public final void startBorderEffect() {
        // The render surface draws on its own through setAuto(true) and is placed behind the other
        // children.
        this.borderSurface = new RenderSurfaceView(this.getContext());
        ShaderRenderer borderRenderer = new ShaderRenderer(null, ShaderSource.get(0));
        this.borderSurface.setRender(borderRenderer);
        this.borderSurface.setAuto(true);

        this.findViewById(R.id.hl).setVisibility(View.GONE);
        FrameLayout container = this.findViewById(R.id.ke);
        container.addView(this.borderSurface, 0);
    }

    public final void startOverlayEffect() {
        FrameLayout rightLayout = findViewById(R.id.ke);
        // The new view is appended on top of the container's existing children.
        CallerEffectView newView = new CallerEffectView(getContext(), 0);
        rightLayout.addView(newView);
        this.effectView = newView;
    }

    /**
     * Wires the in-call controls, seeds the keypad tag with false for toggleDialKeyboard, and
     * stops the LED flash started while ringing.
     */
    public final void setupButtons() {
        LottieAnimationView hangupBtn = findViewById(R.id.l1);
        hangupBtn.setOnClickListener(CallScreenView.this::onHangupButtonClick);
        int dialerType = Prefs.get("DIALER_TYPE", 0);

        if (dialerType == 0) {
            hangupBtn.setImageResource(R.drawable.j9);
        } else if (1 != dialerType) {
            if (3 == dialerType) {
                hangupBtn.setAnimation("emoji/icon_refuse_emoji.json");
                hangupBtn.playAnimation();
                hangupBtn.setVisibility(View.VISIBLE);
            }
        } else {
            hangupBtn.setImageResource(R.drawable.j8);
        }

        findViewById(R.id.ig).setOnClickListener(this::onSpeakerButtonClick);
        findViewById(R.id.ht).setOnClickListener(this::onHoldButtonClick);
        findViewById(R.id.eb).setTag(false);
        findViewById(R.id.hk).setOnClickListener(this::onKeypadButtonClick);

        DialKeyboardView keyboardView = findViewById(R.id.eb);
        keyboardView.setOnCallBtnCLickListener(this);

        UcpApplication.getInstance().getComponents().getFlashController().stopFlash();
    }

    /**
     * Both views go in at index 0, surface last. Example: children [X] become [anim, X] and then
     * [surface, anim, X], so the surface draws beneath the animation.
     */
    public final void startEmojiEffect() {
        FrameLayout container = findViewById(R.id.ke);

        this.emojiSurface = new RenderSurfaceView(this.getContext());
        this.emojiRenderer = new ShaderRenderer(null, ShaderSource.get(0));
        this.emojiSurface.setRender(this.emojiRenderer);
        this.emojiSurface.setAuto(true);

        this.emojiAnimation = new LottieAnimationView(this.getContext());
        container.addView(this.emojiAnimation, 0);
        container.addView(this.emojiSurface, 0);

        int emojiId = Prefs.get("EMOJI_RES_TYPE", 0);
        // Writing the value back means the preference exists afterwards even when the default was
        // used.
        Prefs.put("EMOJI_RES_TYPE", emojiId);
        // The asset name is the stored id, so id 0 loads "emoji/0.json"; repeat count -1 loops
        // without end.
        this.emojiAnimation.setAnimation("emoji/" + emojiId + ".json");
        this.emojiAnimation.setRepeatCount(-1);
        this.emojiAnimation.playAnimation();
    }

    /**
     * Builds the same GL surface as startGlEffect but drives it with the fake renderer, which
     * needs no theme layers.
     */
    public final void startFakeEffect() {
        FrameLayout container = findViewById(R.id.ke);

        this.glSurface = new GLSurfaceView(this.getContext());
        container.addView(this.glSurface, 0);

        this.sensorTracker = new SensorPreviewRenderer(this.getContext(), this, 60);

        this.glSurface.setEGLContextClientVersion(2);
        this.glSurface.setEGLConfigChooser(8, 8, 8, 0, 0, 0);

        this.fakeRenderer = new EmojiRenderer(this.appContext, this);
        this.glSurface.setEGLContextClientVersion(2);
        this.glSurface.setRenderer(this.fakeRenderer);
        this.glSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        this.fakeRenderer.init();
        this.fakeRenderer.setSensitivity(5);
        this.fakeRenderer.prepare();

        if (this.sensorTracker != null) {
            this.sensorTracker.start();
        }

        this.fakeRenderer.start();

        this.glSurface.setVisibility(View.VISIBLE);
        this.glSurface.onResume();

        this.sensorTracker.start();
    }

    public final void startTransEffect() {
        FrameLayout container = findViewById(R.id.ke);
        // The plain SurfaceView is added behind the other children; the overlay is added only when
        // both camera and audio permissions are granted.
        SurfaceView cameraView = new SurfaceView(this.appContext);
        container.addView(cameraView, 0);

        if (ContextCompat.checkSelfPermission(this.appContext, Manifest.permission.CAMERA) == 0 &&
            ContextCompat.checkSelfPermission(this.appContext, Manifest.permission.RECORD_AUDIO) == 0) {
            startOverlayEffect();
        }
        findViewById(R.id.hl).setVisibility(View.GONE);
    }

    public final void pulseCallButton() {
        int answerAction = Prefs.get("CALLER_MODE", 1);
        // Pulses the answering button: right for CALLER_MODE 1, left for any other value.
        View button = findViewById(answerAction == 1 ? androidx.browser.R.id.right : androidx.browser.R.id.left);

        AnimatorSet pulse = new AnimatorSet();
        // Scale goes 1.0 to 1.15 and back within 700 ms and repeats without end.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(button, "scaleX", 1.0f, 1.15f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(button, "scaleY", 1.0f, 1.15f, 1.0f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        pulse.playTogether(scaleX, scaleY);
        pulse.setInterpolator(new AccelerateDecelerateInterpolator());
        pulse.setDuration(700);
        pulse.start();
        this.animators.add(pulse);
    }

    public final void animateButtons() {
        int answerMode = Prefs.get("CALLER_MODE", 1);
        View leftButton;
        View rightButton;

        // The first view is the answering one in modes 1 and 2; for other modes both variables
        // point to the left button.
        if (answerMode == 1) {
            rightButton = findViewById(androidx.browser.R.id.right);
        } else {
            rightButton = findViewById(androidx.browser.R.id.left);
        }
        leftButton = answerMode == 2 ? findViewById(androidx.browser.R.id.right)
                : findViewById(androidx.browser.R.id.left);

        // Both hops start from the first button's Y translation, rising 200 px and returning
        // within 700 ms; the second starts 300 ms later so they alternate.
        float originalY = rightButton.getTranslationY();
        AnimatorSet hopUp = new AnimatorSet();
        ObjectAnimator hopAnim = ObjectAnimator.ofFloat(rightButton, "translationY",
                originalY, originalY - 200.0f, originalY);
        hopAnim.setRepeatCount(ValueAnimator.INFINITE);
        hopUp.playTogether(hopAnim);
        hopUp.setInterpolator(new AccelerateDecelerateInterpolator());
        hopUp.setDuration(700);
        hopUp.start();

        AnimatorSet hopDown = new AnimatorSet();
        ObjectAnimator hopDownAnim = ObjectAnimator.ofFloat(leftButton, "translationY",
                originalY, originalY - 200.0f, originalY);
        hopDownAnim.setRepeatCount(ValueAnimator.INFINITE);
        hopDown.playTogether(hopDownAnim);
        hopDown.setInterpolator(new AccelerateDecelerateInterpolator());
        hopDown.setDuration(700);
        hopDown.setStartDelay(300);
        hopDown.start();

        this.animators.add(hopUp);
        this.animators.add(hopDown);
    }

    /**
     * Shakes the answering button, chosen as in pulseCallButton: right for mode 1, else left.
     */
    public final void shakeButton() {
        int answerAction = Prefs.get("CALLER_MODE", 1);
        View button = findViewById(answerAction == 1 ? androidx.browser.R.id.right : androidx.browser.R.id.left);

        float originalX = button.getTranslationX();
        float originalY = button.getTranslationY();

        AnimatorSet vibrate = new AnimatorSet();
        // Each cycle moves 30 px right and 160 px up and rotates 100 degrees, then returns, over
        // 700 ms, repeating without end.
        ObjectAnimator horizontalMove = ObjectAnimator.ofFloat(button, "translationX",
                originalX, originalX + 30, originalX);
        ObjectAnimator verticalMove = ObjectAnimator.ofFloat(button, "translationY",
                originalY, originalY - 160.0f, originalY);
        ObjectAnimator rotateEffect = ObjectAnimator.ofFloat(button, "rotation", 0.0f, 100.0f, 0.0f);

        horizontalMove.setRepeatCount(ValueAnimator.INFINITE);
        verticalMove.setRepeatCount(ValueAnimator.INFINITE);
        rotateEffect.setRepeatCount(ValueAnimator.INFINITE);

        vibrate.playTogether(verticalMove, horizontalMove, rotateEffect);
        vibrate.setDuration(700);
        vibrate.start();
        this.animators.add(vibrate);
    }

}
