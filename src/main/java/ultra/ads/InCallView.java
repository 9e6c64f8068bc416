/*
 * A call-screen FrameLayout built around the telecom Call held by the application; bindCall is its
 * entry point. bindCall reads the number from the call handle, looks up the contact, resolves the
 * bound and current theme ids, picks a CallerTheme and then builds exactly one background by theme
 * type: 3D, fake, trans, border, emoji or video/image. The left and right buttons answer or reject
 * according to the CALLER_MODE preference. Answering stops the theme background and shows the
 * connected controls, chronometer and proximity handling. The screenOff flag set by the proximity
 * sensor blocks the in-call buttons, and release() stops renderers, animators, the sensor and the
 * root animation.
 */
package ultra.ads;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.SystemClock;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.VideoProfile;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.UcpApplication;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.eltaria.bean.CallerTheme;
import com.eltaria.ui.widget.DialKeyboardView;
import com.priroro.InCallServiceImpl;

import java.io.File;
import java.util.ArrayList;

import ultra.colorful.phone.themes.ringtone.R;

/**
 * 来电界面view
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class InCallView extends FrameLayout
        implements View.OnClickListener, RenderLoop.RenderRequester, ThemeRenderer.ThemeRendererListener, DialKeyboardView.CallButtonListener, ProximitySensor.SensorListener {

    /**
     * Set only by setupGl3d; while non-null it takes precedence in onSensorChanged over
     * fakeRenderer.
     */
    public ThemeRenderer renderer3d;
    public FakeRenderer fakeRenderer;
    /**
     * Saved by initBrightness and written back when the proximity sensor goes inactive; a saved
     * value of -1 (the window default) hands brightness back to the system setting.
     */
    public float originalBrightness;


    /**
     * A new sensor is created and registered each time showConnectedState runs initBrightness;
     * release() unregisters the current one.
     */
    public ProximitySensor proximitySensor;

    /**
     * True while the proximity sensor reports near; hangUp, onHoldClick, toggleSpeaker and
     * toggleKeypad return immediately while it is set, so a cheek touch cannot press them.
     */
    public boolean screenOff;
    public LottieAnimationView emojiView;
    public GlSurface glSurfaceBorder;
    public DialerBackground particleView;
    /**
     * Every AnimatorSet started by the pulse, shake and emoji animations is added here; they
     * repeat forever, so release() ends them through this list.
     */
    public final ArrayList<Animator> animators = new ArrayList<>();
    public VideoPlayer videoPlayer;
    public GlSurface glSurfaceShow;
    public GlRenderer glRendererShow;
    public AnimationDrawable rootBackground;
    public FrameLayout dialerStyleLayout;
    /**
     * bindCall overwrites this with the number taken from the call; an empty number makes
     * getCallerThemeId fall back to commonThemeId.
     */
    public String phoneNumber = "555-010-100";

    public ContactInfo contactInfo;

    /**
     * Zero means no theme is bound to the number; setupVideo uses that to choose between the
     * bound-theme and common-theme lookups.
     */
    public long callerThemeId = 0;
    public long commonThemeId = 10048;
    /**
     * Written by the two Uri lookups; setupVideo reads it afterwards to pick the player mode and
     * whether to mute.
     */
    public long lastThemeId = 0;
    /**
     * Becomes non-empty only when an image theme at or above CUSTOM_THEME_FIRST_ID is chosen;
     * setupVideo then loads this path with Glide instead of creating a player.
     */
    public String mediaPath = "";
    /**
     * Holds the application, not the activity, which is why the theme lookups cast it to
     * UcpApplication; window and permission work goes through the activity field.
     */
    public final Context context;
    /**
     * Captured once at construction; hangUp, onHoldClick, rejectWithMessage and refreshCallState
     * check it for null before use.
     */
    public final Call call;

    public final Activity activity;
    public CallerTheme theme;
    /**
     * Assigned in bindCall and closed after a hang-up or reject.
     */
    public CallHandle callHandle;
    /**
     * Shared by setupGl3d and setupFakeView; it calls onRequestRender, which matters because the
     * GL surface redraws only when asked.
     */
    public RenderLoop renderLoop;
    public GLSurfaceView glSurface;

    public InCallView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated straight into this view, so every findViewById below looks it up. The
     * context passed in must be an Activity because of the cast; the call comes from the
     * application, not from the caller.
     */
    public InCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.view_dialer, this);
        call = UcpApplication.getInstance().getCall();
        this.activity = (Activity) context;
        this.context = UcpApplication.getInstance();
    }


    /**
     * Bound to the right button: CALLER_MODE 1 answers there and any other mode rejects. The mode
     * is the value captured when the dialer style layout was inflated.
     */
    private void onAnswerRejectClick(int mode, View v) {
        if (mode == 1) {
            answerCall();
        } else {
            rejectCall();
        }
    }

    /**
     * Bound to the left button, the mirror of onAnswerRejectClick: only mode 2 answers here. With
     * mode 1 the left button rejects, with mode 2 it answers.
     */
    private void onRejectAnswerClick(int mode, View v) {
        if (mode == 2) {
            answerCall();
        } else {
            rejectCall();
        }

    }

    /**
     * Ignored while the screen is blanked by proximity.
     */
    public final void hangUp() {
        if (screenOff) {
            return;
        }
        Chronometer chronometer = (Chronometer) findViewById(R.id.chronometer);
        // Clearing the tag lets startChronometer restart the timer for a later call; its guard
        // tests this tag.
        chronometer.setTag(false);
        chronometer.stop();
        if (call != null) {
            // The call is disconnected before the handle is closed.
            call.disconnect();
        }
        if (callHandle != null) {
            callHandle.close();
        }
    }

    /**
     * 挂断
     *
     * @param view 控件
     */
    private void onHangupClick(View view) {
        hangUp();
    }

    /**
     * 免提模式切换
     *
     * @param view 控件
     */
    private void onSpeakerClick(View view) {
        toggleSpeaker();
    }

    /**
     * 电话保持或者恢复
     *
     * @param view 控件
     */
    private void onHoldClick(View view) {
        // Touches are ignored while the proximity sensor has the screen off.
        if (screenOff) {
            return;
        }
        if (call != null) {
            // Decides from the live call state: a held call is resumed and the button shows the
            // normal background, otherwise the call is put on hold and the button shows the
            // pressed background.
            if (call.getState() == Call.STATE_HOLDING) {
                call.unhold();
                view.setBackgroundResource(R.drawable.shape_dialer_action_bg_normal);
            } else {
                call.hold();
                view.setBackgroundResource(R.drawable.shape_dialer_action_bg_pressed);
            }
        }
    }

    /**
     * 电话拨打键盘
     *
     * @param view 控件
     */
    private void onKeypadClick(View view) {
        toggleKeypad();
    }

    /**
     * 电话呼叫点击
     *
     * @param view 控件
     */
    private void onCallEndClick(View view) {
        hangUp();
    }

    /**
     * 回复点击
     *
     * @param view 控件
     */
    private void onReplyClick(View view) {
        rejectWithMessage();
    }

    /**
     * The text comes from the AUTO_REPAY_MESSAGE preference, falling back to a default sentence.
     * Call.reject(true, msg) rejects the call and asks telecom to send that text.
     */
    public final void rejectWithMessage() {
        if (call != null) {
            String msg = Prefs.INSTANCE.get("AUTO_REPAY_MESSAGE", "I will call back later.");
            call.reject(true, msg);
        }
        callHandle.close();
    }

    /**
     * 铃声点击
     *
     * @param view 控件
     */
    private void onRingOptClick(View view) {
        toggleRingerMode();
    }

    // 获取此号码绑定的主题id，如果没绑定，取公共的id
    private long getCallerThemeId() {
        // 此项为空则取公共主题id
        return (phoneNumber == null || phoneNumber.isEmpty() || callerThemeId == 0) ? commonThemeId : callerThemeId;
    }

    // 查询主题id绑定的主题，如果未下载则使用内置主题
    private Uri getUriForBindThemeId() {
        // The theme entry is fetched before the branch but used only on the custom-id path.
        CallerTheme themeInfo = ((UcpApplication) context).getCallerModule().getThemeRepository().getTheme(callerThemeId);
        Uri resourceUri = null;
        // Custom themes use their own media: an image theme sets mediaPath and leaves the Uri
        // null, while a video theme returns a file Uri for its media path.
        if (callerThemeId >= CallerModule.CUSTOM_THEME_FIRST_ID) {
            // 图片主题直接显示,视频主题使用本地文件
            if ("image".equals(themeInfo.getMediaType())) {
                mediaPath = themeInfo.getMediaPath();
            } else {
                // lastThemeId takes the bound id, and setupVideo uses it to pick the player mode.
                lastThemeId = callerThemeId;
                resourceUri = Uri.fromFile(new File(themeInfo.getMediaPath()));
            }
        } else {
            long themeId;
            // resolveThemeId(true) may return the bound id, the common id or 10048, depending on
            // which is ready. Example: bound theme not ready and common theme 5 ready gives
            // lastThemeId 5 and getUriForId(5).
            lastThemeId = themeId = resolveThemeId(true);
            try {
                // Non-positive resolved ids, and any exception from the lookups, fall back to
                // getUriForId(10048).
                if (themeId <= 0) {
                    resourceUri = getUriForId(10048);
                } else {
                    // Ids below 800000 resolve through the app manager; higher ones play the
                    // downloaded file of the resolved theme entry.
                    if (themeId < 800000) {
                        resourceUri = getUriForId(themeId);
                    } else {
                        resourceUri = Uri.fromFile(new File(((UcpApplication) context).getCallerModule().getThemeRepository().getTheme(themeId).getMediaPath()));
                    }

                }
            } catch (Exception e) {
                resourceUri = getUriForId(10048);
            }
        }
        return resourceUri;
    }

    // 查询公共主题id绑定的主题，如果未下载则使用内置主题
    private Uri getUriForCommonThemeId() {
        Uri resourceUri;
        // Unlike the bound lookup, there is no local fallback here, so exceptions propagate to
        // setupVideo's catch.
        CallerTheme themeInfo = ((UcpApplication) context).getCallerModule().getThemeRepository().getTheme(commonThemeId);
        // 图片主题直接显示,视频主题使用本地文件
        if (commonThemeId >= CallerModule.CUSTOM_THEME_FIRST_ID) {
            if ("image".equals(themeInfo.getMediaType())) {
                mediaPath = themeInfo.getMediaPath();
                resourceUri = null;
            } else {
                lastThemeId = commonThemeId;
                resourceUri = Uri.fromFile(new File(themeInfo.getMediaPath()));
            }
        } else {
            long backupThemeId;

            // Passing false skips the bound theme, so the result is commonThemeId when it is ready
            // and 10048 otherwise.
            lastThemeId = backupThemeId = resolveThemeId(false);
            if (backupThemeId < 800000) {
                resourceUri = getUriForId(backupThemeId);
            } else {
                // Because resolveThemeId(false) returns either commonThemeId or 10048, which is
                // below 800000, this branch only runs when backupThemeId equals commonThemeId, so
                // themeInfo belongs to the same id.
                resourceUri = Uri.fromFile(new File(themeInfo.getMediaPath()));
            }
        }
        return resourceUri;
    }

    /**
     * Checks in order: the bound id if checkPhoneTheme is set and that theme is ready, then the
     * common id if ready, otherwise the fixed id 10048.
     */
    public final long resolveThemeId(boolean checkPhoneTheme) {
        if (((UcpApplication) context).getCallerModule().getThemeRepository().isThemeReady(callerThemeId) && checkPhoneTheme) {
            return callerThemeId;
        }
        return ((UcpApplication) context).getCallerModule().getThemeRepository().isThemeReady(commonThemeId) ? commonThemeId : 10048;
    }

    /**
     * The Uri is produced by the app manager; themes from the repository are handled separately by
     * the callers.
     */
    public final Uri getUriForId(long themeId) {
        return ((UcpApplication) context).getAppManager().getThemeUri(themeId);
    }

    /**
     * Skipped when there is no call, because updateCallUi reads the call state without checking.
     */
    public void refreshCallState() {
        if (call != null) {
            updateCallUi();
        }
    }

    /**
     * Sets up the connected-call controls and is run from showConnectedState. The end icon follows
     * DIALER_TYPE: 0 normal, 1 classic, 3 a Lottie animation; other values leave the icon
     * unchanged.
     */
    public final void setupEndButton() {
        LottieAnimationView endView = (LottieAnimationView) findViewById(R.id.lv_end);
        endView.setOnClickListener(this::onHangupClick);
        int dialerType = Prefs.INSTANCE.get("DIALER_TYPE", 0);
        if (dialerType == 0) {
            endView.setImageResource(R.drawable.icon_refuse_normal);
        } else if (1 == dialerType) {
            endView.setImageResource(R.drawable.icon_refuse_classic);
        } else if (3 == dialerType) {
            endView.setAnimation("emoji/icon_refuse_emoji.json");
            endView.playAnimation();
            endView.setVisibility(VISIBLE);
        }
        // 免提按钮
        View bluetoothButton = findViewById(R.id.iv_speaker);
        bluetoothButton.setOnClickListener(this::onSpeakerClick);

        // 挂起按钮
        View holdButton = findViewById(R.id.iv_hold_on);
        holdButton.setOnClickListener(this::onHoldClick);

        // The false tag marks the keypad as hidden; toggleKeypad casts this tag to boolean, so it
        // must be set before the keypad button is used.
        findViewById(R.id.dialer_keyboard).setTag(false);
        View keypadButton = findViewById(R.id.iv_dial_pad);
        keypadButton.setOnClickListener(this::onKeypadClick);
        ((DialKeyboardView) findViewById(R.id.dialer_keyboard)).setOnCallBtnCLickListener(this);
        // Stops the LED flash that updateCallUi may start while the phone is ringing.
        UcpApplication.getInstance().getCallerModule().flashController().stop();
    }

    public final void rejectCall() {
        // The application is told about the reject before the call is disconnected and the handle
        // closed.
        UcpApplication.getInstance().sendEmptyMessage(R.id.msg_call_state_incoming_reject);
        call.disconnect();
        callHandle.close();
    }

    /**
     * Tears down everything a theme may have started: the video player, both GL renderers, the
     * border surface, the emoji views, the infinite animators and the proximity sensor.
     */
    public void release() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        pause3d();
        pauseFake();
        pauseBorder();
        pauseEmoji();
        for (Animator animator : animators) {
            animator.end();
        }
        if (proximitySensor != null) {
            proximitySensor.unregister(getContext());
        }

        // The root background is cast to AnimationDrawable, the same type resumeBackground starts;
        // it is stopped only when present.
        AnimationDrawable animationDrawable = (AnimationDrawable) findViewById(R.id.root).getBackground();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Answers as audio only, stops the theme background for the current type, then switches the UI
     * to the connected layout.
     */
    public final void answerCall() {
        call.answer(VideoProfile.STATE_AUDIO_ONLY);
        pauseByType();
        showConnectedState();
        resumeBackground();
    }

    public final void setupEmojiView() {
        // Both views are inserted at index 0, so glSurfaceShow, added last, ends up behind
        // emojiView, and both sit behind the existing children of layout_show.
        FrameLayout child = (FrameLayout) findViewById(R.id.layout_show);
        glSurfaceShow = new GlSurface(getContext());
        glRendererShow = new GlRenderer(null, RenderUtil.create(0));
        glSurfaceShow.setRender(glRendererShow);
        glSurfaceShow.setAuto(true);
        emojiView = new LottieAnimationView(getContext());
        child.addView(emojiView, 0);
        child.addView(glSurfaceShow, 0);
        int type = Prefs.INSTANCE.get("EMOJI_RES_TYPE", 0);
        // The value read is written straight back, so the default 0 becomes stored on first use.
        Prefs.INSTANCE.put("EMOJI_RES_TYPE", type);
        // The asset name is built from that number: type 0 gives "emoji/0.json", played on an
        // endless loop.
        emojiView.setAnimation("emoji/" + type + ".json");
        emojiView.setRepeatCount(LottieDrawable.INFINITE);
        emojiView.playAnimation();
    }


    /**
     * Does nothing while the screen is blanked. The route change is asked of the InCallService
     * when one exists and is also applied through AudioManager.
     */
    public final void toggleSpeaker() {
        if (screenOff) {
            return;
        }
        Context application = UcpApplication.getInstance();

        try {
            AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
            // Speaker on switches to wired or earpiece with normal audio mode; speaker off
            // switches to speaker with communication mode.
            if (audioManager.isSpeakerphoneOn()) {
                if (InCallServiceImpl.instance != null) {
                    InCallServiceImpl.instance.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
                }
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                if (InCallServiceImpl.instance != null) {
                    InCallServiceImpl.instance.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                }
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }

            ImageView bluetoothButton = (ImageView) findViewById(R.id.iv_speaker);
            // The button background is read back from AudioManager after the change, so it shows
            // the actual speaker state. Any exception is only logged.
            bluetoothButton.setBackgroundResource(audioManager.isSpeakerphoneOn() ? R.drawable.shape_dialer_action_bg_pressed : R.drawable.shape_dialer_action_bg_normal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupGl3d() {
        FrameLayout child = (FrameLayout) findViewById(R.id.layout_show);
        // The GL view goes to index 0, behind the other content of layout_show.
        glSurface = new GLSurfaceView(getContext());
        child.addView(glSurface, 0);
        renderLoop = new RenderLoop(getContext(), this, 60);
        // GLSurfaceView needs the client version and config chooser set before setRenderer; the
        // chooser asks for 8-bit RGB with no alpha, depth or stencil.
        glSurface.setEGLContextClientVersion(2);
        glSurface.setEGLConfigChooser(8, 8, 8, 0, 0, 0);
        ThemeResourceSet themeBean = buildResourceSet(theme);
        // Without a resource set the method returns with the empty surface attached and no
        // renderer, so renderer3d stays null.
        if (themeBean == null) {
            return;
        }
        renderer3d = new ThemeRenderer(themeBean, this);
        glSurface.setEGLContextClientVersion(2);
        glSurface.setRenderer(renderer3d);
        // With RENDERMODE_WHEN_DIRTY, frames are drawn only when renderLoop calls onRequestRender.
        glSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        renderer3d.prepare();
        renderer3d.setSensitivity(5);
        renderer3d.setAutoRotate(true);
        renderer3d.loadTextures();
        if (renderLoop != null) {
            renderLoop.start();
        }
        renderer3d.start();
        glSurface.setVisibility(VISIBLE);
        glSurface.onResume();
        renderLoop.start();
    }

    /**
     * Same sequence as setupGl3d but with FakeRenderer, which needs no resource set and gets no
     * auto-rotate. It shares glSurface and renderLoop, so only one of the two can be active.
     */
    public final void setupFakeView() {
        FrameLayout child = (FrameLayout) findViewById(R.id.layout_show);
        glSurface = new GLSurfaceView(getContext());
        child.addView(glSurface, 0);
        renderLoop = new RenderLoop(getContext(), this, 60);
        glSurface.setEGLContextClientVersion(2);
        glSurface.setEGLConfigChooser(8, 8, 8, 0, 0, 0);
        fakeRenderer = new FakeRenderer(context, this);
        glSurface.setEGLContextClientVersion(2);
        glSurface.setRenderer(fakeRenderer);
        glSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        fakeRenderer.prepare();
        fakeRenderer.setSensitivity(5);
        fakeRenderer.loadTextures();
        if (renderLoop != null) {
            renderLoop.start();
        }
        fakeRenderer.start();
        glSurface.setVisibility(VISIBLE);
        glSurface.onResume();
        renderLoop.start();
    }


    /**
     * The SurfaceView is added at the back in any case; the particle layer is added only when both
     * the camera and record-audio permissions are granted.
     */
    public final void setupTransView() {
        FrameLayout child = (FrameLayout) findViewById(R.id.layout_show);
        SurfaceView cameraPreview = new SurfaceView(context);
        child.addView(cameraPreview, 0);
        if ((ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED)) {
            setupTrans();
        }
        // The static background image is hidden even without permissions.
        View iv_dialer_bg = findViewById(R.id.iv_dialer_bg);
        iv_dialer_bg.setVisibility(GONE);
    }

    /**
     * The border surface is placed behind the rest of layout_show and replaces the static
     * background image, which is hidden.
     */
    public final void setupBorder() {
        glSurfaceBorder = new GlSurface(getContext());
        GlRenderer glRenderer = new GlRenderer(null, RenderUtil.create(0));
        glSurfaceBorder.setRender(glRenderer);
        glSurfaceBorder.setAuto(true);
        View iv_dialer_bg = findViewById(R.id.iv_dialer_bg);
        iv_dialer_bg.setVisibility(GONE);
        FrameLayout child = (FrameLayout) findViewById(R.id.layout_show);
        child.addView(glSurfaceBorder, 0);
    }

    /**
     * Added without an index, so the particle view is drawn above the earlier children of
     * layout_show.
     */
    public final void setupTrans() {
        FrameLayout child = (FrameLayout) findViewById(R.id.layout_show);
        particleView = new DialerBackground(getContext(), 0);
        child.addView(particleView);
    }


    /**
     * The lookups decide the outcome. A null Uri with no mediaPath shows nothing extra. A
     * non-empty mediaPath is loaded as an image into the background ImageView. Any other case
     * plays the Uri in a new VideoPlayer.
     */
    public final void setupVideo() {
        Uri resourceUri = null;
        try {
            if (callerThemeId != 0) {
                resourceUri = getUriForBindThemeId();
            } else {
                resourceUri = getUriForCommonThemeId();
            }
        } catch (Exception e) {
            // Any failure in either lookup falls back to the Uri for id 10048.
            e.printStackTrace();
            resourceUri = getUriForId(10048);
        }

        if (resourceUri == null && mediaPath.isEmpty()) {
            return;
        }
        if (!mediaPath.isEmpty()) {
            try {
                ImageView video_thumb = (ImageView) findViewById(R.id.iv_dialer_bg);
                Glide.with(this).load(mediaPath).into(video_thumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FrameLayout layoutShow;
            layoutShow = (FrameLayout) findViewById(R.id.layout_show);
            videoPlayer = new VideoPlayer(getContext());
            layoutShow.addView(videoPlayer);
            // The player mode comes from lastThemeId: ids from 800000 up to 999999 use mode 2 and
            // everything else mode 1. Example: 850000 gives mode 2, 10048 gives mode 1.
            videoPlayer.init(context, ((lastThemeId >= 800000) && (lastThemeId < 1000000)) ? 2 : 1);
            videoPlayer.setListener(new VideoPlayer.VideoPlayerListener() {
                @Override
                public void onVideoSizeChanged(int videoWidth, int videoHeight) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }
            });
            videoPlayer.play(getContext(), resourceUri, true);
            // Only ids from 800000 up to 899999 are muted. Example: 850000 plays silently, while
            // 950000 uses mode 2 with sound.
            if ((lastThemeId >= 800000) && (lastThemeId < 900000)) {
                videoPlayer.mute();
            }
        }
    }

    /**
     * A null theme counts as "video", which sends bindCall to setupVideo and pauseByType to
     * pauseTrans.
     */
    public final String getThemeType() {
        if (theme == null) return "video";
        return theme.getResType();
    }

    /**
     * A true tag means the timer is already running, so repeated connected-state updates do not
     * reset the count; hangUp sets the tag back to false.
     */
    public final void startChronometer() {
        Chronometer chronometer = (Chronometer) findViewById(R.id.chronometer);
        if (chronometer.getTag() != null && (boolean) chronometer.getTag()) {
            return;
        }
        // Taking the base from elapsedRealtime starts the displayed time at zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setFormat("%s");
        chronometer.start();
        chronometer.setTag(true);
        chronometer.setVisibility(VISIBLE);
    }

    /**
     * The shared surface is paused only if it is visible and some renderer exists; the render loop
     * and fakeRenderer are stopped on every call.
     */
    public final void pauseFake() {
        if (glSurface != null && glSurface.getVisibility() == VISIBLE && (renderer3d != null || fakeRenderer != null)) {
            glSurface.onPause();
            glSurface.setVisibility(GONE);
        }
        if (renderLoop != null) {
            renderLoop.stop();
        }
        if (fakeRenderer != null) {
            fakeRenderer.stop();
        }
    }

    /**
     * Mirrors pauseFake but stops renderer3d; both pause the same glSurface and renderLoop.
     */
    public final void pause3d() {
        if (glSurface != null && glSurface.getVisibility() == VISIBLE && (renderer3d != null || fakeRenderer != null)) {
            glSurface.onPause();
            glSurface.setVisibility(GONE);
        }
        if (renderLoop != null) {
            renderLoop.stop();
        }
        if (renderer3d != null) {
            renderer3d.stop();
        }

    }

    /**
     * Stops the emoji GL surface, releases its renderer and cancels the Lottie loop; each part is
     * skipped if it was never created.
     */
    public final void pauseEmoji() {
        if (glSurfaceShow != null) {
            glSurfaceShow.stop();
            glSurfaceShow.setVisibility(GONE);
        }
        if (glRendererShow != null) {
            glRendererShow.release();
        }
        if (emojiView != null) {
            emojiView.cancelAnimation();
            emojiView.setVisibility(GONE);
        }

    }

    /**
     * Used for "trans" themes by resumeBackground; it stops only the particle view, not the camera
     * SurfaceView.
     */
    public final void pauseTransBackground() {
        if (particleView != null) {
            particleView.stop();
            particleView.setVisibility(GONE);
        }
    }

    /**
     * Stops the video player; pauseByType also uses it for "trans" and "emoji" themes, where it
     * does nothing unless a player exists.
     */
    public final void pauseTrans() {
        if (videoPlayer != null) {
            videoPlayer.setVisibility(GONE);
            videoPlayer.stop();
        }
    }

    /**
     * The renderer is released after the surface stops, then the view is hidden.
     */
    public final void pauseBorder() {
        if (glSurfaceBorder != null) {
            glSurfaceBorder.stop();
            glSurfaceBorder.getRender().release();
            glSurfaceBorder.setVisibility(GONE);
        }
    }

    /**
     * Only "3d", "fake" and "border" have their own pause; every other type, including null
     * themes, goes to pauseTrans.
     */
    public final void pauseByType() {
        if ("3d".equals(getThemeType())) {
            pause3d();
        } else if ("fake".equals(getThemeType())) {
            pauseFake();
        } else if ("border".equals(getThemeType())) {
            pauseBorder();
        } else {
            pauseTrans();
        }
    }

    /**
     * Without notification policy access this only shows a toast. Otherwise normal or vibrate
     * becomes silent, and silent becomes normal.
     */
    public final void toggleRingerMode() {
        if (!hasDndAccess()) {
            ToastUtils.showShort("No Permission.");
            return;
        }
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            } else {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }
        }
    }

    /**
     * True only when the NotificationManager exists and reports that notification policy access is
     * granted.
     */
    public boolean hasDndAccess() {
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Near blanks the window with brightness 0 and sets screenOff; far restores the saved
     * brightness and clears the flag.
     */
    @Override
    public void onProximityChanged(boolean active) {
        WindowManager.LayoutParams windowParams;
        if (activity == null) {
            return;
        }
        windowParams = activity.getWindow().getAttributes();
        if (active) {
            windowParams.screenBrightness = 0.0F;
            screenOff = true;
        } else {
            windowParams.screenBrightness = originalBrightness;
            screenOff = false;
        }
        activity.getWindow().setAttributes(windowParams);
    }

    /**
     * Called from the dial keyboard's call button, which ends the call like the end button.
     */
    @Override
    public void onEndCall() {
        hangUp();
    }

    /**
     * Called by renderLoop; the GL view draws only on request because of its render mode.
     */
    @Override
    public void onRequestRender() {
        if (glSurface != null) {
            glSurface.requestRender();
        }
    }

    /**
     * The order matters: the number is set first so the contact and the bound theme can be found,
     * the theme is chosen next, the UI is refreshed, and only then is the background built.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindCall(CallHandle callHandle) {
        String number;
        if (callHandle == null) return;
        phoneNumber = "";
        this.callHandle = callHandle;
        if (call != null && call.getDetails().getHandle() != null) {
            number = String.valueOf(call.getDetails().getHandle());
            // The encoded part keeps escapes, which are removed next. Example: "%2B1%20555"
            // becomes "1555".
            number = (call.getDetails().getHandle().getEncodedSchemeSpecificPart());
            number = number.replace("%2B", "");
            phoneNumber = number.replace("%20", "");
        }
        setPhoneNumber(phoneNumber);
        // Read after setPhoneNumber so the stored binding is looked up with the cleaned number.
        callerThemeId = (int) UcpApplication.getInstance().getAppStorageManager().getBoundThemeId(phoneNumber);
        commonThemeId = UcpApplication.getInstance().getAppStorageManager().getCurrentThemeId();
        findViewById(R.id.tv_message_replay).setOnClickListener(this::onReplyClick);
        findViewById(R.id.tv_ring_opt).setOnClickListener(this::onRingOptClick);
        // When the current theme is a custom one, it is used even if the number has its own
        // binding; otherwise getThemeOrDefault gets the bound or common id.
        if (commonThemeId >= CallerModule.CUSTOM_THEME_FIRST_ID) {
            theme = UcpApplication.getInstance().getCallerModule().getThemeRepository().getTheme(commonThemeId);
        } else {

            theme = UcpApplication.getInstance().getCallerModule().getThemeRepository().getThemeOrDefault(getCallerThemeId());
        }

        refreshCallState();

        if ("3d".equals(getThemeType())) {
            setupGl3d();
        } else if ("fake".equals(getThemeType())) {
            setupFakeView();
        } else if ("trans".equals(getThemeType())) {
            setupTransView();
        } else if ("border".equals(getThemeType())) {
            setupBorder();
        } else if ("emoji".equals(getThemeType())) {
            setupEmojiView();
        } else {
            setupVideo();
        }
    }

    /**
     * One path is added per resource, made of the resource directory, the theme id, "_" and an
     * index starting at 1. Example: id 42 with 3 resources gives 42_1, 42_2 and 42_3. The null
     * check looks at the theme field, not the argument.
     */
    public final ThemeResourceSet buildResourceSet(CallerTheme themeInfo) {
        if (theme == null) return null;
        ThemeResourceSet resourceSet = new ThemeResourceSet();
        for (int i = 0; i < themeInfo.getResourceCount(); i++) {
            resourceSet.addResource("", ((UcpApplication) context).getAppManager().getResourcePath() + themeInfo.getId() + "_" + (i + 1));
        }
        resourceSet.setGyo(themeInfo.getGyo());
        resourceSet.setOffset(themeInfo.getOffset());
        resourceSet.setDt(themeInfo.getDt());
        return resourceSet;
    }

    /**
     * Landscape passes values 1 and 2 unchanged; portrait passes minus value 2 and value 1, so
     * both renderers see the same tilt directions.
     */
    @Override
    public void onSensorChanged(float[] sensorValues) {
        if (renderer3d != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                renderer3d.onTilt(sensorValues[1], sensorValues[2]);
            } else {
                renderer3d.onTilt(-sensorValues[2], sensorValues[1]);
            }
        } else if (fakeRenderer != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fakeRenderer.onTilt(sensorValues[1], sensorValues[2]);
            } else {
                fakeRenderer.onTilt(-sensorValues[2], sensorValues[1]);
            }
        }
    }

    /**
     * The screen follows the call state: connecting or dialing shows the outgoing layout, active
     * shows the connected controls, and any other state, including ringing, shows the
     * answer/reject style.
     */
    public final void updateCallUi() {
        TextView tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        TextView tvPhoneName = (TextView) findViewById(R.id.tv_phone_name);
        ImageView ivPhoneAvatar = (ImageView) findViewById(R.id.iv_phone_avatar);
        LottieAnimationView endView = (LottieAnimationView) findViewById(R.id.lv_end);
        // Same DIALER_TYPE icon choice as in setupEndButton.
        int dialerType = Prefs.INSTANCE.get("DIALER_TYPE", 0);
        if (dialerType == 0) {
            endView.setImageResource(R.drawable.icon_refuse_normal);
        } else if (dialerType == 1) {
            endView.setImageResource(R.drawable.icon_refuse_classic);
        } else if (dialerType == 3) {
            endView.setAnimation("emoji/icon_refuse_emoji.json");
            endView.playAnimation();
            endView.setVisibility(VISIBLE);
        }
        View tvMessageReply = findViewById(R.id.tv_message_replay);
        View tvRingMode = findViewById(R.id.tv_ring_opt);
        // Outgoing calls keep the end button and hide the quick-reply and ringer options; the name
        // says "calling" unless a contact was found.
        if (call.getState() == Call.STATE_CONNECTING || call.getState() == Call.STATE_DIALING) {
            endView.setOnClickListener(this::onCallEndClick);
            tvPhoneNumber.setText(phoneNumber);
            if (contactInfo == null) {
                tvPhoneName.setText(StringRes.getString(context, R.string.call_ing));
            }
            endView.setVisibility(VISIBLE);
            setupDialerStyle(false);
            tvMessageReply.setVisibility(GONE);
            tvRingMode.setVisibility(GONE);
        } else if (call.getState() == Call.STATE_ACTIVE) {
            tvPhoneNumber.setText(phoneNumber);
            pauseByType();
            showConnectedState();
            endView.setVisibility(VISIBLE);
        } else {
            try {
                // Any exception in the ringing branch is only logged, so the rest of this branch
                // may be skipped.
                setupDialerStyle(true);

                endView.setVisibility(GONE);
                tvPhoneNumber.setText(phoneNumber);
                if (contactInfo == null) {
                    tvPhoneName.setText(StringRes.getString(context, R.string.incoming));
                    ivPhoneAvatar.setImageResource(R.drawable.dialer_default_avatar);
                } else {
                    updateContactInfo();
                }
                // The flash starts only when OPT_LED_FLASH is set; setupEndButton stops it once
                // the call connects.
                if (Prefs.INSTANCE.get("OPT_LED_FLASH", false)) {
                    UcpApplication.getInstance().getCallerModule().flashController().flash();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The sensor is registered before the activity check, so proximity events arrive even without
     * an activity, in which case onProximityChanged returns early.
     */
    public final void initBrightness() {
        proximitySensor = new ProximitySensor(this);
        proximitySensor.register(getContext());
        if (activity == null) {
            return;
        }
        originalBrightness = activity.getWindow().getAttributes().screenBrightness;
    }

    /**
     * Without a root background the method returns at once, so the theme layer is not paused on
     * this path.
     */
    public final void resumeBackground() {
        rootBackground = (AnimationDrawable) findViewById(R.id.root).getBackground();
        if (rootBackground == null) {
            return;
        }
        // Frames of the root animation cross-fade over 4000 ms each way.
        rootBackground.setEnterFadeDuration(4000);
        rootBackground.setExitFadeDuration(4000);
        rootBackground.start();
        findViewById(R.id.iv_dialer_bg).setVisibility(GONE);
        // Unlike pauseByType, "trans" and "emoji" have their own branches here.
        if ("3d".equals(getThemeType())) {
            pause3d();
        } else if ("fake".equals(getThemeType())) {
            pauseFake();
        } else if ("trans".equals(getThemeType())) {
            pauseTransBackground();
        } else if ("border".equals(getThemeType())) {
            pauseBorder();
        } else if ("emoji".equals(getThemeType())) {
            pauseEmoji();
        } else {
            pauseTrans();
        }
    }

    /**
     * Each step depends on the earlier ones only for layout; an exception is logged and stops the
     * remaining steps.
     */
    public final void showConnectedState() {
        try {
            findViewById(R.id.layout_dialer_style).setVisibility(View.GONE);
            findViewById(R.id.tv_message_replay).setVisibility(View.GONE);
            findViewById(R.id.tv_ring_opt).setVisibility(View.GONE);
            findViewById(R.id.layout_dialer).setVisibility(View.VISIBLE);
            startChronometer();
            setupEndButton();
            // A new proximity sensor is registered on each run, with the current brightness saved
            // first.
            initBrightness();
            if (glSurfaceBorder != null) {
                glSurfaceBorder.stop();
            }
            resumeBackground();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pulses the button that answers in the current mode: right for mode 1, left otherwise. It
     * scales 1 to 1.15 and back every 700 ms, forever.
     */
    public final void startPulseAnimation() {
        int mode = Prefs.INSTANCE.get("CALLER_MODE", 1);
        View toView = findViewById(mode == 1 ? R.id.right : R.id.left);
        float toViewScale = 1.15f;
        AnimatorSet toViewScaleSet = new AnimatorSet();
        ObjectAnimator toViewScaleAnim = ObjectAnimator.ofFloat(toView, "scaleX", 1f, toViewScale, 1f);
        ObjectAnimator toViewScaleAnimY = ObjectAnimator.ofFloat(toView, "scaleY", 1f, toViewScale, 1f);
        toViewScaleAnim.setRepeatCount(Animation.INFINITE);
        toViewScaleAnimY.setRepeatCount(Animation.INFINITE);
        toViewScaleSet.playTogether(toViewScaleAnim, toViewScaleAnimY);
        toViewScaleSet.setInterpolator(new AccelerateDecelerateInterpolator());
        toViewScaleSet.setDuration(700);
        toViewScaleSet.start();
        animators.add(toViewScaleSet);
    }

    /**
     * Moves the answer-side button relative to its current offset: 30 px right, 160 px up and
     * rotated 100 degrees, then back every 700 ms, forever.
     */
    public final void startShakeAnimation() {
        int mode = Prefs.INSTANCE.get("CALLER_MODE", 1);
        View toView = findViewById(mode == 1 ? R.id.right : R.id.left);
        float translationX = toView.getTranslationX();
        float translationY = toView.getTranslationY();
        AnimatorSet acceptViewSet = new AnimatorSet();
        ObjectAnimator acceptViewAnimX = ObjectAnimator.ofFloat(toView, "translationX", translationX, translationX + 30, translationX);
        ObjectAnimator acceptViewAnimY = ObjectAnimator.ofFloat(toView, "translationY", translationY, translationY - 160, translationY);
        ObjectAnimator acceptViewRotation = ObjectAnimator.ofFloat(toView, "rotation", 0f, 100f, 0f);
        acceptViewAnimX.setRepeatCount(Animation.INFINITE);
        acceptViewAnimY.setRepeatCount(Animation.INFINITE);
        acceptViewRotation.setRepeatCount(Animation.INFINITE);
        acceptViewSet.playTogether(acceptViewAnimY, acceptViewAnimX, acceptViewRotation);
        acceptViewSet.setDuration(700);
        acceptViewSet.start();
        animators.add(acceptViewSet);
    }

    /**
     * Mode 1 bounces the right button as answer and the left as reject; mode 2 swaps them. Both
     * rise 200 px from the answer button's offset, with the second set delayed 300 ms so the two
     * alternate.
     */
    public final void startEmojiAnimation() {
        int mode = Prefs.INSTANCE.get("CALLER_MODE", 1);
        View answerView = mode == 1 ? findViewById(R.id.right) : findViewById(R.id.left);
        View rejectView = mode == 2 ? findViewById(R.id.right) : findViewById(R.id.left);
        float translationY = answerView.getTranslationY();
        AnimatorSet acceptViewSet = new AnimatorSet();
        ObjectAnimator acceptViewAnimY = ObjectAnimator.ofFloat(answerView, "translationY", translationY, translationY - 200, translationY);
        acceptViewAnimY.setRepeatCount(Animation.INFINITE);
        acceptViewSet.playTogether(acceptViewAnimY);
        acceptViewSet.setInterpolator(new AccelerateDecelerateInterpolator());
        acceptViewSet.setDuration(700);
        acceptViewSet.start();

        AnimatorSet rejectViewSet = new AnimatorSet();

        ObjectAnimator rejectViewAnimY = ObjectAnimator.ofFloat(rejectView, "translationY", translationY, translationY - 200, translationY);
        rejectViewAnimY.setRepeatCount(Animation.INFINITE);
        rejectViewSet.playTogether(rejectViewAnimY);
        rejectViewSet.setInterpolator(new AccelerateDecelerateInterpolator());
        rejectViewSet.setDuration(700);
        rejectViewSet.setStartDelay(300);
        rejectViewSet.start();

        animators.add(acceptViewSet);
        animators.add(rejectViewSet);
    }

    /**
     * The style layout is inflated and wired only once, so its icons, listeners and animations are
     * set on the first call; later calls only change visibility.
     */
    public final void setupDialerStyle(boolean show) {
        ViewGroup layoutDialerStyle = (ViewGroup) findViewById(R.id.layout_dialer_style);
        if (!show) {
            layoutDialerStyle.setVisibility(GONE);
        } else {
            int dialerType = Prefs.INSTANCE.get("DIALER_TYPE", 0);
            int mode = Prefs.INSTANCE.get("CALLER_MODE", 1);
            if (dialerStyleLayout == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(BaseApplication.Companion.getInstance());
                int layoutId = R.layout.fragment_dialer_style_emoji;
                dialerStyleLayout = (FrameLayout) layoutInflater.inflate(layoutId, layoutDialerStyle);
                View rightView = dialerStyleLayout.findViewById(R.id.right);
                // The listeners capture the mode read at inflation, so later preference changes do
                // not reach them.
                rightView.setOnClickListener(v -> onAnswerRejectClick(mode, v));
                View leftView1 = dialerStyleLayout.findViewById(R.id.left);
                leftView1.setOnClickListener(v -> onRejectAnswerClick(mode, v));
                if (dialerType == 1) {
                    LottieAnimationView answerView = (LottieAnimationView) dialerStyleLayout.findViewById(R.id.left);
                    LottieAnimationView rejectView = (LottieAnimationView) dialerStyleLayout.findViewById(R.id.right);

                    // With mode 1 the left button shows refuse and the right shows answer; with
                    // mode 2 these swap, matching the answer and reject click handlers.
                    int dialerImageId = mode != 2 ? R.drawable.icon_refuse_classic
                            : R.drawable.icon_answer_classic;
                    int rejectId = mode == 1 ? R.drawable.icon_answer_classic : R.drawable.icon_refuse_classic;
                    rejectView.setImageResource(rejectId);
                    answerView.setImageResource(dialerImageId);
                    startPulseAnimation();
                } else if (dialerType == 3) {
                    LottieAnimationView answerView = (LottieAnimationView) dialerStyleLayout.findViewById(R.id.left);
                    LottieAnimationView rejectView = (LottieAnimationView) dialerStyleLayout.findViewById(R.id.right);
                    // Emoji style uses Lottie assets with the same left and right mapping as the
                    // classic icons.
                    String dialerAnimation = mode != 2 ? "emoji/icon_refuse_emoji.json"
                            : "emoji/icon_answer_emoji.json";
                    String rejectAnimation = mode == 1 ? "emoji/icon_answer_emoji.json" : "emoji/icon_refuse_emoji.json";

                    rejectView.setAnimation(rejectAnimation);
                    answerView.setAnimation(dialerAnimation);
                    rejectView.playAnimation();
                    answerView.playAnimation();
                    startEmojiAnimation();
                } else {
                    // Any DIALER_TYPE other than 1 or 3 uses the normal icons with the shake
                    // animation.
                    LottieAnimationView answerView = (LottieAnimationView) dialerStyleLayout.findViewById(R.id.left);
                    LottieAnimationView rejectView = (LottieAnimationView) dialerStyleLayout.findViewById(R.id.right);

                    int dialerImageId = mode != 2 ? R.drawable.icon_refuse_normal
                            : R.drawable.icon_answer_normal;
                    int rejectId = mode == 1 ? R.drawable.icon_answer_normal : R.drawable.icon_refuse_normal;
                    rejectView.setImageResource(rejectId);
                    answerView.setImageResource(dialerImageId);
                    startShakeAnimation();
                }
            }
            layoutDialerStyle.setVisibility(VISIBLE);
        }
    }

    /**
     * Requires contactInfo to be non-null. OPT_SHOW_NAME false shows the generic "incoming" text
     * instead of the contact name.
     */
    public final void updateContactInfo() {
        TextView tvPhoneName = (TextView) findViewById(R.id.tv_phone_name);
        ImageView ivPhoneAvatar = (ImageView) findViewById(R.id.iv_phone_avatar);
        boolean showName = Prefs.INSTANCE.get("OPT_SHOW_NAME", true);
        String name;
        if (showName) {
            name = contactInfo.getName();
        } else {
            name = StringRes.getString(context, R.string.incoming);
        }


        tvPhoneName.setText(name);
        // The avatar stays visible only when AvatarLoader reports success; otherwise it becomes
        // INVISIBLE and keeps its space.
        if (contactInfo.getAvatar() != null) {
            ivPhoneAvatar.setVisibility(VISIBLE);
            if (!AvatarLoader.loadAvatar(contactInfo.getAvatar(), ivPhoneAvatar, getContext())) {
                ivPhoneAvatar.setVisibility(INVISIBLE);
            }
        } else {
            ivPhoneAvatar.setVisibility(INVISIBLE);
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        // The lookup runs only with READ_CONTACTS granted; otherwise contactInfo keeps its earlier
        // value.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            contactInfo = ContactLookup.lookup(context, phoneNumber);
        }
        if (contactInfo != null) {
            updateContactInfo();
        }
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Ignored while the screen is blanked. The tag holds the shown state, set false by
     * setupEndButton.
     */
    public final void toggleKeypad() {
        if (screenOff) {
            return;
        }
        DialKeyboardView dialKeyboardView = (DialKeyboardView) findViewById(R.id.dialer_keyboard);
        boolean showKeypad = (boolean) dialKeyboardView.getTag();
        try {
            // Exceptions from show or hide are swallowed, and the tag is flipped anyway.
            if (showKeypad == false) {
                dialKeyboardView.show();
            } else {
                dialKeyboardView.hide();
            }
        } catch (Exception e) {

        }
        dialKeyboardView.setTag(!showKeypad);
    }

    @Override
    public void onClick(View v) {
        // Same mapping as the style-layout listeners: mode 1 makes left reject and right answer;
        // any other mode reverses them.
        int mode = Prefs.INSTANCE.get("CALLER_MODE", 1);
        int id = v.getId();
        if (id == R.id.left) {
            if (mode == 1) {
                rejectCall();
            } else {
                answerCall();
            }
        } else if (id == R.id.right) {
            if (mode == 1) {
                answerCall();
            } else {
                rejectCall();
            }
        }

    }

    /**
     * Does no cleanup here; renderers, the sensor and the animators are stopped only through
     * release().
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
