/*
 * Builds the incoming-call screen. show() stores the listener and number, loads caller info and
 * the theme bindings, and wires the two buttons. It then picks one background by the theme's
 * resource type: a layered-image GL scene ("3d"), an emoji GL renderer ("fake"), a camera preview
 * ("trans"), or otherwise an image or a looping muted video. Sensor tilt and redraw requests reach
 * whichever GL renderer exists through the listener callbacks. The buttons end or dismiss the
 * call, depending on the CALLER_MODE preference, and those paths call listener.close() to take the
 * screen down. pause() releases whatever show() created.
 */
package ultra.cp;

import android.Manifest;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.UcpApplication;
import com.android.internal.telephony.ITelephony;
import com.eltaria.bean.CallerTheme;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ultra.colorful.phone.themes.ringtone.R;

public class CallerView extends LinearLayout
        implements View.OnClickListener, SensorPreviewRenderer.Listener, RendererThreeD.Callback  {

    /**
     * Placeholder number kept until show() replaces it with the caller's number; getThemeType
     * treats a null or empty number as having no binding.
     */
    public String number = "100-5567-8910";
    public long bindThemeId = 0;
    /**
     * Default used until show() loads the stored default theme id; 10048 is also the last fallback
     * in resolveThemeId and loadCallerMedia.
     */
    public long commonThemeId = 10048;

    public Context context;

    /**
     * Set only when a local non-image theme is chosen and stays 0 otherwise; loadCallerMedia reads
     * its range to pick the video view setup mode and full-screen mode.
     */
    public long selectedThemeId = 0;
    public AnimatorSet animator;

    public CameraRecorder recorder;
    public CallerVideoView videoView;
    public CallerInfo callerInfo;

    public CloseListener listener;
    public CallerTheme theme;
    public GLSurfaceView glView;
    public RendererThreeD threeDRenderer;
    public SensorPreviewRenderer sensorRenderer;
    public EmojiRenderer emojiRenderer;
    public SurfaceView surfaceView;

    /**
     * Empty means no image theme. The getUri methods fill it for local image themes, and
     * loadCallerMedia then shows the image instead of playing a video.
     */
    public String imagePath = "";

    /**
     * Only one renderer gets the tilt, the 3D one first. In landscape values[1] and values[2] pass
     * through unchanged; in portrait the two are swapped and values[2] is negated.
     */
    @Override
    public void onOrientationChanged(float[] values) {
        if (threeDRenderer != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                threeDRenderer.setTilt(values[1], values[2]);
            } else {
                threeDRenderer.setTilt(-values[2], values[1]);
            }
        } else if (emojiRenderer != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                emojiRenderer.setTilt(values[1], values[2]);
            } else {
                emojiRenderer.setTilt(-values[2], values[1]);
            }
        }
    }

    /**
     * Both GL renderers run with RENDERMODE_WHEN_DIRTY, so a frame is drawn only when requested
     * here; before a GL view exists the request is dropped.
     */
    @Override
    public void onRenderRequested() {
        if (glView != null)
            glView.requestRender();
    }

    public interface CloseListener {
        void close();
    }

    public CallerView(Context context) {
        this(context, null);
    }

    /**
     * Every findViewById in this class depends on the layout inflated here into this view.
     */
    public CallerView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.f0, this);
    }

    /**
     * Ids in [800000, 1100000) are local media. Image themes set imagePath and return null; others
     * set selectedThemeId and return a file URI. Media fields come from the row of the resolved id.
     */
    private Uri getUriForBindThemeId() {
        // Starts from the bound theme's row. If resolveThemeId returns a different id because the
        // binding is not ready, the row is reloaded for that id so the media type and path match
        // the resolved theme.
        CallerTheme bindedTheme = ((UcpApplication) context).getDatabase().themeDao().findTheme(bindThemeId);

        long themeId = resolveThemeId(true);
        if (themeId != bindThemeId) {
            bindedTheme = ((UcpApplication) context).getDatabase().themeDao().findTheme(themeId);
        }

        if (themeId >= 800000 && themeId < 1100000) {
            Uri uri = null;
            if ("image".equals(bindedTheme.getMediaType())) {
                imagePath = bindedTheme.getMediaPath();
            } else {
                selectedThemeId = themeId;
                uri = Uri.fromFile(new File(bindedTheme.getMediaPath()));
            }
            return uri;
        } else {
            return toUri(themeId);
        }
    }

    /**
     * Ignores the number binding. Unlike the bound path there is no upper limit: any resolved id
     * of 800000 or more is read as local media from the commonThemeId row, and that is the only id
     * that can reach that branch, since the other result is 10048.
     */
    private Uri getUriForCommonThemeId() {
        CallerTheme defaultTheme = ((UcpApplication) context).getDatabase().themeDao().findTheme(commonThemeId);

        long themeId = resolveThemeId(false);

        if (themeId >= 800000) {
            Uri uri = null;
            if ("image".equals(defaultTheme.getMediaType())) {
                imagePath = defaultTheme.getMediaPath();
            } else {
                selectedThemeId = themeId;
                uri = Uri.fromFile(new File(defaultTheme.getMediaPath()));
            }
            return uri;
        } else {
            return toUri(themeId);
        }
    }

    /**
     * Looks up the hidden getITelephony method on the TelephonyManager's runtime class, then calls
     * endCall on the returned object's class. Any failure, including a null result or a missing
     * method, returns false.
     */
    public static boolean endCallByReflection(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class c = Class.forName(telephonyManager.getClass().getName());

            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            Object telephonyService = m.invoke(telephonyManager);
            c = Class.forName(telephonyService.getClass().getName());

            m = c.getDeclaredMethod("endCall");
            m.invoke(telephonyService);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * On Lollipop and later, each normal path just closes the screen, whether or not notification
     * listener access or the media session service is present. Only an exception there, or an
     * older platform, reaches sendHeadsetHook.
     */
    public final void endCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (!hasNotificationListener()) {
                    listener.close();
                    return;
                }

                MediaSessionManager mediaSessionManager =
                        (MediaSessionManager) context.getApplicationContext().getSystemService(Context.MEDIA_SESSION_SERVICE);
                if (mediaSessionManager == null) {
                    listener.close();
                    return;
                }

                listener.close();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        sendHeadsetHook();
    }

    /**
     * HTC devices get an unplug broadcast first. The HEADSETHOOK key is injected through the
     * shell. If starting that process throws IOException, down and up media button broadcasts are
     * sent instead, limited to receivers holding CALL_PRIVILEGED. The finally block then
     * broadcasts plugged for other devices and unplugged for HTC before the screen closes.
     */
    public final void sendHeadsetHook() {
        boolean isHtc = "HTC".equalsIgnoreCase(Build.MANUFACTURER);
        if (isHtc) {
            sendHeadsetPlug(false);
        }
        try {
            Runtime.getRuntime().exec("input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
        } catch (IOException e) {
            Intent buttonDown = new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));

            Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));

            context.sendOrderedBroadcast(buttonDown, "android.permission.CALL_PRIVILEGED");
            context.sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");

        } finally {
            sendHeadsetPlug(!isHtc);
        }
        listener.close();
    }

    /**
     * Delivered only to dynamically registered receivers; state is 1 for plugged and 0 for
     * unplugged, and any broadcast failure is ignored.
     */
    public final void sendHeadsetPlug(boolean state) {
        Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
        intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
        intent.putExtra("state", (state == true) ? 1 : 0);
        intent.putExtra("name", "mysms");
        try {
            context.sendOrderedBroadcast(intent, null);
        } catch (Exception x) {
        }
    }

    /**
     * The binding is used only when a number is present and bindThemeId is nonzero, so an empty
     * number with binding 500 still reads the common theme. The row is kept in theme, which
     * init3DView hands to buildEffectGroup. A missing row yields "video", which sends show() to
     * loadCallerMedia.
     */
    public final String getThemeType() {
        long tid = number == null || number.isEmpty() || bindThemeId == 0 ? commonThemeId : bindThemeId;
        theme = ((UcpApplication) context).getDatabase().themeDao().getTheme(tid);
        if (theme == null) {
            return "video";
        }
        return theme.getResType();
    }

    /**
     * The parameter shadows the field: it only says whether the binding may be chosen, while
     * this.bindThemeId is the id that is checked. Order of choice is a ready binding, then a ready
     * common theme, then 10048.
     */
    public final long resolveThemeId(boolean bindThemeId) {

        UcpApplication ucpapp = ((UcpApplication) context);

        if (ucpapp.getDatabase().themeDao().isThemeReady(this.bindThemeId) && bindThemeId) {
            return this.bindThemeId;
        }
        if (ucpapp.getDatabase().themeDao().isThemeReady(this.commonThemeId)) {
            return commonThemeId;
        }
        return 10048;
    }

    /**
     * Builds the layered-image GL scene from the theme row cached by getThemeType. If
     * buildEffectGroup throws or returns null, the method returns with the empty GL view already
     * added and no renderer, so pause skips glView.onPause.
     */
    public final void init3DView() {
        FrameLayout layout = (FrameLayout) findViewById(R.id.ke);
        glView = new GLSurfaceView(getContext());
        layout.addView(glView);
        sensorRenderer = new SensorPreviewRenderer(getContext(), this, 60);

        // GLSurfaceView needs the client version and config chooser set before setRenderer; the
        // config asks for 8-bit RGB with no alpha, depth or stencil.
        glView.setEGLContextClientVersion(2);
        glView.setEGLConfigChooser(8, 8, 8, 0, 0, 0);

        EffectGroup group;
        try {
            group = buildEffectGroup(theme);
            if (group == null)
                return;
        } catch (Exception e) {
            return;
        }

        threeDRenderer = new RendererThreeD(group, this);

        glView.setEGLContextClientVersion(2);
        glView.setRenderer(threeDRenderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        threeDRenderer.setItems(group.getItems());
        threeDRenderer.setSpeed(5);
        threeDRenderer.setLoop(true);
        threeDRenderer.prepare();

        if (sensorRenderer != null) {
            sensorRenderer.start();
        }
        threeDRenderer.start();
        glView.setVisibility(View.VISIBLE);
        glView.onResume();
        sensorRenderer.start();
    }

    /**
     * Same GL setup as init3DView but with EmojiRenderer, which needs no theme data, so there is
     * no early return.
     */
    public final void initFakeRenderer() {
        FrameLayout layout = (FrameLayout) findViewById(R.id.ke);
        glView = new GLSurfaceView(getContext());
        layout.addView(glView);
        sensorRenderer = new SensorPreviewRenderer(getContext(), this, 60);

        glView.setEGLContextClientVersion(2);
        glView.setEGLConfigChooser(8, 8, 8, 0, 0, 0);

        emojiRenderer = new EmojiRenderer(context, this);

        glView.setEGLContextClientVersion(2);
        glView.setRenderer(emojiRenderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        emojiRenderer.loadTextures();
        emojiRenderer.setSpeed(5);
        emojiRenderer.prepare();

        if (sensorRenderer != null) {
            sensorRenderer.start();
        }
        emojiRenderer.start();
        glView.setVisibility(View.VISIBLE);
        glView.onResume();
        sensorRenderer.start();
    }

    /**
     * The camera preview starts only when both CAMERA and RECORD_AUDIO are granted; the background
     * image view is hidden either way.
     */
    public final void initTransparentView() {
        FrameLayout layout = (FrameLayout) findViewById(R.id.ke);
        surfaceView = new SurfaceView(context);
        layout.addView(surfaceView);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            // This local variable shadows the field: the preview goes to the surface view from the
            // inflated layout, not to the one added to the container above.
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.l8);
            // The display rotation comes from the window service.
            recorder = new CameraRecorder(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation());
            recorder.setPreview(surfaceView);
            recorder.startPreview();
        }
        findViewById(R.id.hl).setVisibility(View.GONE);
    }

    /**
     * Any exception while resolving falls back to the URI for 10048. If there is neither a URI nor
     * an image path, the method returns without adding a view.
     */
    public final void loadCallerMedia() {
        Uri uri;
        try {
            if (bindThemeId != 0) {
                uri = getUriForBindThemeId();
            } else {
                uri = getUriForCommonThemeId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            uri = toUri(10048);
        }

        if (uri == null && imagePath.isEmpty()) {
            return;
        }

        FrameLayout layout = (FrameLayout) findViewById(R.id.ke);
        videoView = new CallerVideoView((getContext()));
        layout.addView(videoView);
        // Mode 2 for local themes (id 800000 or more), 1 otherwise; remote themes leave
        // selectedThemeId at 0.
        videoView.setup(context, selectedThemeId >= 800000 ? 2 : 1);

        // An image path wins over a URI; the image loads into the same background view that
        // initTransparentView hides.
        if (!imagePath.isEmpty()) {
            try {
                ImageView background = (ImageView) findViewById(R.id.hl);
                ImageRequestManager.with(this).load(imagePath).into(background);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (uri == null) {
                return;
            }

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(bandwidthMeter);
            SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
            videoView.setPlayer(player);

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "a6s");
            MediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            player.prepare(mediaSource);
            // Example: 850000 plays full-screen, while 950000 does not, though it still got setup
            // mode 2. Playback is muted, repeats forever and starts as soon as it is ready.
            if (selectedThemeId >= 800000 && selectedThemeId < 900000) {
                videoView.useFullScreenMode();
            }
            player.setVolume(0);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * CALLER_MODE defaults to 1. In mode 1 the left button dismisses and the right one ends the
     * call; any other value swaps them. createAnimator reads the same setting to animate the
     * button that calls endCall.
     */
    @Override
    public void onClick(View view) {
        int mode = PrefsStore.getInt("CALLER_MODE", 1).intValue();
        int id = view.getId();
        if (id == androidx.browser.R.id.left) {
            if (mode != 1) {
                endCall();
            } else {
                dismissCall();
            }
        } else if (id == androidx.browser.R.id.right) {
            if (mode == 1) {
                endCall();
            } else {
                dismissCall();
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Checks the cached field but reads the parameter, which init3DView passes as that same field.
     * Layer paths are the resource path plus the id, an underscore and a 1-based index, so theme
     * 42 with 3 resources gives 42_1, 42_2 and 42_3 after the path. Zero resources gives an empty
     * group.
     */
    public final EffectGroup buildEffectGroup(CallerTheme theme) {
        if (this.theme == null) {
            return null;
        }

        EffectGroup group = new EffectGroup();

        for (int i = 0; i < theme.getResourceCount(); i++) {
            group.addLayer("", ((UcpApplication) context).getResourcePath() + theme.getId() + "_" + (i + 1));
        }
        group.setGyro(theme.getGyo());
        group.setOffset(theme.getOffset());
        group.setDt(theme.getDt());

        return group;
    }


    /**
     * Same reflective lookup as endCallByReflection, but returns the ITelephony object, or null on
     * any failure, which tryEndCall treats as unavailable.
     */
    public final ITelephony getTelephony(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            final Method getTelephony = Class.forName(telephonyManager.getClass().getName()).getDeclaredMethod("getITelephony");
            getTelephony.setAccessible(true);
            return (ITelephony) getTelephony.invoke(telephonyManager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final Uri toUri(long themeId) {
        return ((UcpApplication) context).getThemeUri(themeId);
    }

    /**
     * Returns true once the shell process starts; exec does not wait for the command, so its exit
     * status is never checked.
     */
    public final boolean endCallWithService() {
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec("service call phone 5 \n");
        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The secure setting holds the enabled listener components as one string. A substring match on
     * the package name counts as enabled, and a missing setting counts as not enabled.
     */
    public final boolean hasNotificationListener() {
        String pkgName = context.getPackageName();
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (flat != null) {
            return flat.contains(pkgName);
        }
        return false;
    }

    /**
     * NoSuchMethodError is caught along with exceptions because the endCall method may be absent
     * at runtime. When no call was ended, the shell fallback runs on a one-thread executor, and
     * shutdown lets that queued task finish before the thread ends. Returns true on every path.
     */
    public final boolean tryEndCall() {
        ITelephony iTelephony = getTelephony(context);
        boolean result = false;

        if (iTelephony != null) {
            try {
                result = iTelephony.endCall();
            } catch (Exception | NoSuchMethodError e) {
                e.printStackTrace();
            }
        }

        if (!result) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> endCallWithService());
            executor.shutdown();
        }
        return true;
    }

    /**
     * Posts the app event before ending the call, and closes the screen last whatever the result.
     */
    public final void dismissCall() {
        UcpApplication.getInstance().postEvent(R.id.nl);

        if (!tryEndCall()) {
            endCallByReflection(context);
        }

        listener.close();
    }

    /**
     * Each part is released only if the chosen theme path created it. glView.onPause runs only
     * when the view is visible and has a renderer, matching the init paths that show the view only
     * after setting one. The camera preview stops before the recorder is released.
     */
    public void pause() {
        if (videoView != null) {
            videoView.release();
        }
        if (animator != null) {
            animator.end();
            animator = null;
        }
        if (glView != null && glView.getVisibility() == View.VISIBLE && (threeDRenderer != null || emojiRenderer != null)) {
            glView.onPause();
        }

        if (sensorRenderer != null) {
            sensorRenderer.stop();
        }

        if (threeDRenderer != null) {
            threeDRenderer.release();
        }

        if (emojiRenderer != null) {
            emojiRenderer.release();
        }

        if (recorder != null) {
            recorder.stopPreview();
            recorder.release();
        }
    }

    /**
     * A null listener leaves the view unfilled. setNumber must run before bindViews, which shows
     * the loaded caller info, and both theme ids must be loaded before getThemeType reads them.
     * getThemeType may run up to three times here, each time reloading theme.
     */
    public void show(String number, CloseListener listener) {
        if (listener == null) {
            return;
        }
        this.listener = listener;
        this.number = number;

        setNumber(this.number);
        bindThemeId =  (int) ((UcpApplication) context).getBindingStore().getThemeIdForNumber(this.number);
        commonThemeId = ((UcpApplication) context).getBindingStore().getDefaultThemeId();
        bindViews();

        if ("3d".equals(getThemeType())) {
            init3DView();
        } else if ("fake".equals(getThemeType())) {
            initFakeRenderer();
        } else if ("trans".equals(getThemeType())) {
            initTransparentView();
        } else {
            loadCallerMedia();
        }
    }

    /**
     * Any exception, such as a missing view, is printed and swallowed so show() still picks a
     * background. The name from the string resource is always replaced below: with "Incoming" when
     * there is no caller info, with the caller's name otherwise.
     */
    public final void bindViews() {
        try {
            ImageView negativeButton = (ImageView) findViewById(androidx.browser.R.id.left);
            ImageView positiveButton = (ImageView) findViewById(androidx.browser.R.id.right);
            negativeButton.setOnClickListener(this);
            positiveButton.setOnClickListener(this);
            negativeButton.setImageResource(CallerImageLoader.getButtonIcon(0));
            positiveButton.setImageResource(CallerImageLoader.getButtonIcon(1));

            TextView textNumber = (TextView) findViewById(R.id.wr);
            TextView textName = (TextView) findViewById(R.id.wq);
            textName.setText(StringResolver.getString(context, R.string.c9));

            ImageView textPhoto = (ImageView) findViewById(R.id.i2);
            textNumber.setText(number);

            // Without caller info the photo is INVISIBLE and keeps its space; with info but no
            // photo, or when loading fails, it is GONE.
            if (callerInfo == null) {
                textName.setText("Incoming");
                textPhoto.setVisibility(INVISIBLE);
            } else {
                textName.setText(callerInfo.getName());
                if (callerInfo.getPhoto() != null) {
                    textPhoto.setVisibility(VISIBLE);
                    if (!CallerImageLoader.loadPhoto(callerInfo.getPhoto(), textPhoto, getContext())) {
                        textPhoto.setVisibility(GONE);
                    }
                } else {
                    textPhoto.setVisibility(GONE);
                }
            }

            animator = createAnimator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In mode 1 the right button breathes and in any other mode the left one, which is the button
     * wired to endCall in onClick.
     */
    public final AnimatorSet createAnimator() {
        int result = PrefsStore.getInt("CALLER_MODE", 1);
        View target;

        if (result == 1) {
            target = this.findViewById(androidx.browser.R.id.right);
        } else {
            target = this.findViewById(androidx.browser.R.id.left);
        }

        return ViewAnimUtil.createBreathAnimator(target);
    }

    /**
     * Also reloads callerInfo for the number; bindViews shows "Incoming" when it is null.
     */
    public void setNumber(String number) {
        this.number = number;
        callerInfo = CallerInfoLoader.load(context, number);
    }
}
