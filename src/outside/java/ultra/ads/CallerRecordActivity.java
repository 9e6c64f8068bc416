/*
 * Records a short camera video while a button is held, plays the clip back in a looping muted
 * player, and saves it as a custom caller theme. Touches on the press control drive
 * CameraRecorder, while a message sent every 100 ms advances recordedSeconds and the circular
 * progress view. A long enough take hides the recording controls and shows ControlPanel. Its reset
 * button returns to camera preview, and its save button stores the theme and builds a preview
 * image on a worker thread. recorder and playerView are created in setupViews, so lifecycle
 * callbacks check them for null before use.
 */
package ultra.ads;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltaria.bean.CallerTheme;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.priroro.PlaceholderServiceThree;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍摄自定义主题的页面
 */
public class CallerRecordActivity extends BaseActivity2<AppContext> implements View.OnTouchListener {

    public RelativeLayout recordLayout;

    public ControlPanel controlPanel;
    public CircularProgressView progressButton;
    public View pressControl;
    public CallerVideoView playerView;
    public CameraRecorder recorder;
    /**
     * Set on each move when the finger is more than 10 px above the control's top; on release it
     * means the take is cancelled.
     */
    public boolean swipedUp;
    /**
     * Counts 100 ms progress ticks, not seconds; the ACTION_UP branch treats fewer than 10 ticks,
     * about one second, as too short.
     */
    public int recordedSeconds;

  @Override
  public int getLayoutId() {
      return LayoutRes2.activity_media_recorder;
  }

    @Override
    public void onMessageEvent(DialogEvent event) {
        // Each tick draws the current count, then sends the same message 100 ms later only while
        // the recorder is still recording, so the loop stops after a stop or cancel.
        if (event.getWhat() == ResourceIds3.msg_update_video_record_progress) {
            progressButton.setProgress(recordedSeconds);
            if (recorder.isRecording()) {
                recordedSeconds++;
                sendEmptyMessageDelayed(ResourceIds3.msg_update_video_record_progress,100);
            }
        } else if (event.getWhat() == ResourceIds3.msg_create_preview_custom_theme_img) {
            // This message is sent by savePreviewTheme once the preview image path has been
            // stored.
            refreshPreviewImage();
        } else if (event.getWhat() == ResourceIds3.msg_save_caller_theme_success && event.getObj() instanceof CallerTheme) {
            // Only a CallerTheme payload is accepted; it opens the show screen and ends this one.
            openCallerShow((CallerTheme) event.getObj());
        }
    }

    @Override
    public void onViewReady() {
        setupViews();
    }

    @Override
    public void onLoadingDone() {

    }

    @Override
    public void onReceiveCode(int code, String msg)
    {

    }

    @Override
    public void onActivityEvent(DownloadEvent event) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before the window content is set, so it runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // The recorder exists only after setupViews, so teardown checks it, stops its preview and
        // then releases it.
        if (recorder!=null) {

            recorder.stopPreview();
            recorder.release();
        }

        if (playerView != null && playerView.getPlayer() != null) {
            playerView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The camera preview is stopped while the screen is paused and started again in onResume.
        if (recorder != null) recorder.stopPreview();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (recorder != null) recorder.startPreview();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches on other views fall back to the activity's default touch handling.
        if (view.getId() != ResourceIds3.main_press_control) return super.onTouchEvent(event);
        boolean hasFinished = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view.getId() == ResourceIds3.main_press_control) {
                    // Returning true on ACTION_DOWN keeps the MOVE and UP events of this gesture
                    // coming here; recording starts before the UI and tick loop are switched.
                    recorder.startRecord();
                    startRecording();
                    return hasFinished;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (view.getId() == ResourceIds3.main_press_control) {
                    // A swipe-up release discards the take, restarts the camera preview and
                    // restores the idle controls without calling finishRecording.
                    if (swipedUp) { // 取消录制
                        if (recorder != null) {
                            recorder.cancelRecord();
                            recorder.startPreview();
                        }

                        animateButtonGrow();
                        progressButton.setCancel(true);
                        recordedSeconds = 0;
                        findViewById(ResourceIds3.tv_info).setVisibility(View.GONE);
                        findViewById(ResourceIds3.iv_switch_camera).setVisibility(View.VISIBLE);
                    } else {
                        // Example: a release after about 0.5 s leaves roughly 5 ticks, so the take
                        // is dropped; after 1.5 s there are about 15 ticks, so it is kept and
                        // played back.
                        if (recordedSeconds != 0) {
                            if (recordedSeconds < 10) { // 录制时间太短，回到拍摄状态
                                // finishRecording stops the preview, so the take is cancelled and
                                // the preview started again afterwards.
                                finishRecording(false);
                                findViewById(ResourceIds3.iv_switch_camera).setVisibility(View.VISIBLE);
                                if (recorder != null) {
                                    recorder.cancelRecord();
                                    recorder.startPreview();
                                }
                            } else { // 完成录制并播放预览
                                // The recording is stopped before finishRecording(true) starts
                                // playback of the file from getVideoPath.
                                recorder.stopRecord();
                                finishRecording(true);
                            }
                        } else { // 还没有开始计时,取消录制
                            // A release before the first tick was counted also discards the take.
                            recorder.cancelRecord();
                            finishRecording(false);
                            if (recorder != null) {
                                recorder.startPreview();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // getY is relative to the control, so a negative value means the finger is above
                // it; more than 10 px up counts as a swipe.
                swipedUp = 0 - event.getY() > 10 ? true : false;
                showTipText();
                break;
        }
        return false;
    }

    public final void startRecording() {
        // Resets the count and swipe flag, hides any earlier playback, and starts the tick loop
        // with an immediate first message.
        animateButtonShrink();
        recordedSeconds = 0;
        swipedUp = false;
        playerView.setVisibility(View.GONE);
        sendEmptyMessage(ResourceIds3.msg_update_video_record_progress);
        findViewById(ResourceIds3.iv_switch_camera).setVisibility(View.GONE);
    }

    public final void finishRecording(boolean finishRecord) {
        animateButtonGrow();
        progressButton.setCancel(true);
        recordedSeconds = 0;

        // Only a kept take hides the recording layout, shows the control panel and starts
        // playback; in both cases the camera preview is stopped.
        if (finishRecord) {
            recordLayout.setVisibility(View.GONE);
            controlPanel.show();

            startPreviewPlayback();
        }

        if (recorder != null) recorder.stopPreview();

        findViewById(ResourceIds3.tv_info).setVisibility(View.GONE);
    }

    public final void setupViews() {
        StatusBarUtils.setColor(CallerRecordActivity.this,CallerRecordActivity.this.getResources().
                        getColor(ColorRes2.caller_primary_color), 0);

        SurfaceView surfaceView = findViewById(ResourceIds3.main_surface_view);
        // The recorder is given the current display rotation when it is built.
        recorder = new CameraRecorder(getWindowManager().getDefaultDisplay().getRotation());
        //用于给开发者一个具体的路径存在本次拍摄的文件
        recorder.setOutputDir(Environment.getExternalStorageDirectory().getPath() + "/cc/cus/s");
        recorder.setSurfaceView(surfaceView);

        FrameLayout controlPanelContainer = findViewById(ResourceIds3.layout_send_view);
        controlPanel = new ControlPanel(this);
        controlPanelContainer.addView(controlPanel);

        pressControl = findViewById(ResourceIds3.main_press_control);
        // This activity's onTouch handles press-and-hold recording on the control.
        pressControl.setOnTouchListener(this);
        findViewById(ResourceIds3.iv_close).setOnClickListener(this::onCloseClick);
        controlPanel.resetButton.setOnClickListener(this::onResetClick);
        controlPanel.saveButton.setOnClickListener(this::onSaveClick);

        recordLayout = findViewById(ResourceIds3.record_layout);

        RelativeLayout transformContainer = findViewById(ResourceIds3.layout_video_progress_bar);
        progressButton = new CircularProgressView(this);
        // The progress ring is 85 dp square, converted to pixels for this screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils2.dp2px(this, 85),
                DensityUtils2.dp2px(this, 85));
        transformContainer.addView(progressButton, layoutParams);
        // When the ring reaches its end, recording is stopped without waiting for the finger to
        // lift.
        progressButton.setOnProgressEndListener(this::onProgressEnd);
        progressButton.setCancel(true);

        // Shows the newest saved custom theme thumbnail as soon as the screen opens.
        refreshPreviewImage();
        findViewById(ResourceIds3.iv_preview).setOnClickListener(this::onPreviewClick);
        findViewById(ResourceIds3.iv_switch_camera).setOnClickListener(this::onSwitchCameraClick);

        FrameLayout previewContainer = findViewById(ResourceIds3.layout_exo);
        playerView = new CallerVideoView(this);
        // The player view stays hidden until a kept take is played back.
        playerView.setVisibility(View.GONE);
        previewContainer.addView(playerView);
    }

    private void onProgressEnd() {
        progressButton.setCancel(true);
        recorder.stopRecord();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onResetClick(View view) {
        resetRecordingState();
    }

    // 保存本次拍摄的主题
    private void onSaveClick(View view) {
        saveCallerTheme();
    }

    private void onPreviewClick(View view) {
        finish();
    }

    private void onSwitchCameraClick(View view) {
        if (recorder != null) recorder.switchCamera();
    }

    public final void showTipText() {
        TextView tipText = findViewById(ResourceIds3.tv_info);
        tipText.setText(StringResolver.getString(this,StringIds.long_press_to_record));
    }

    public final void startPreviewPlayback() {
        findViewById(ResourceIds3.main_surface_view).setVisibility(View.GONE);

        // A new player is built for each kept take; resetRecordingState stops and releases it.
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(this,
                new DefaultTrackSelector(new DefaultBandwidthMeter()));
        playerView.init(context,2);
        playerView.setPlayer(player);
        //拿到一个已经拍摄好的视频的uri
        Uri fileUri = Uri.fromFile(new File(recorder.getVideoPath()));
        if (fileUri == null) return;
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "as");
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(fileUri);
        // Front camera clips are mirrored; the isMirrored check keeps mirror from being applied
        // again on later takes.
        if (recorder.isFrontCamera() && !playerView.isMirrored()) {
            playerView.mirror();
        }

        // Playback is muted, loops without end and starts as soon as the media is prepared.
        player.prepare(mediaSource);
        player.setVolume(0);
        player.setRepeatMode(SimpleExoPlayer.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
        playerView.setVisibility(View.VISIBLE);
    }

    /** 把各种在不想在activity显示的UI都隐藏起来，恢复并显示到回到初始
     * 拍摄明显时，所需要显示的控件 */
    public final void resetRecordingState() {
        //控制面板的控件包括两个按钮，隐藏
        controlPanel.hide();
        // 显示预览视图
        findViewById(ResourceIds3.main_surface_view).setVisibility(View.VISIBLE);
        // 显示录制控件
        recordLayout.setVisibility(View.VISIBLE);

        // The tip text is cleared here but made visible again at the end.
        TextView tipText = findViewById(ResourceIds3.tv_info);
        tipText.setText("");

        if (recorder != null) recorder.startPreview();

        // Stops and releases the preview player, if one is attached, before the player view is
        // hidden.
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().stop();
            playerView.getPlayer().release();
        }

        playerView.setVisibility(View.GONE);
        findViewById(ResourceIds3.iv_switch_camera).setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
    }

    public final void saveCallerTheme() {
        // The UI is reset first, which also releases the preview player and restarts the camera
        // preview.
        resetRecordingState();

        ResourceSession msgSession = (ResourceSession)AppContext.getInstance().getModule("caller_module");

        long customThemeId = recorder.saveTheme(msgSession);
        // A negative id from saveTheme means nothing was stored, so no preview image is built and
        // no reward is given.
        if (customThemeId < 0) return;
        // 隐藏控制面板
        controlPanel.hide();
        // 显示录制控件
        recordLayout.setVisibility(View.VISIBLE);
        // The preview image is made on a separate thread; savePreviewTheme then sends a message so
        // the thumbnail refresh runs through the message handler.
        new Thread(() -> savePreviewTheme(customThemeId)).start();

        // The HAS_DIY_THEME_REWARD flag lets only the first successful save add one to
        // REWARD_COUNT, e.g. 2 becomes 3 once.
        if (!PrefsStore.get("HAS_DIY_THEME_REWARD", false)) {
            PrefsStore.put("HAS_DIY_THEME_REWARD", true);
            int count = PrefsStore.get("REWARD_COUNT", 0);
            ToastUtil.show("Win a coins!");
            PrefsStore.put("REWARD_COUNT", ++count);
        }
    }

    private void savePreviewTheme(long customThemeId) {
        // Runs on the worker thread started by saveCallerTheme and stores the new image path
        // against the theme id.
        String previewUrl = recorder.createPreviewImage(customThemeId);
        ((ResourceSession)AppContext.getInstance().getModule("caller_module")).getDownloadStore().setPreviewImage(customThemeId, previewUrl);

        // After a 1000 ms delay this message leads to refreshPreviewImage.
        sendEmptyMessageDelayed(ResourceIds3.msg_create_preview_custom_theme_img, 1000);
    }

    public final void refreshPreviewImage() {
        ImageView previewImageView = findViewById(ResourceIds3.iv_preview);

        ArrayList<CallerTheme> customThemeItems =((ResourceSession)AppContext.getInstance().getModule("caller_module")).
                getDownloadStore().getCustomThemes();
        // With no custom themes the frame is hidden and a placeholder drawable is shown.
        if (customThemeItems.size() == 0) {
            findViewById(ResourceIds3.v_frame_img).setVisibility(View.GONE);
            previewImageView.setImageResource(DrawableIds.caller_img_no_theme);
        } else {
            findViewById(ResourceIds3.v_frame_img).setVisibility(View.VISIBLE);
            // The last theme in the list is shown; a null image path leaves the view as it was.
            CallerTheme themeItem = customThemeItems.get(customThemeItems.size() - 1);
            if (themeItem.getPreImageUrl() != null) {
                ImageRequestManager.with(CallerRecordActivity.this).load(Uri.fromFile(new File(themeItem.getPreImageUrl().replace("file://", ""))))
                        .skipMemoryCache(false).transform(new ImageTransformation(),
                        new RoundedCornersTransform(CallerRecordActivity.this, 3)).into(previewImageView);
            }
        }
    }

    public final void animateButtonShrink() {
        AnimatorSet set = new AnimatorSet();
        // Shrinks the press control to half size and enlarges the ring by 15% over 250 ms;
        // animateButtonGrow plays the exact reverse.
        Animator a1 = ObjectAnimator.ofFloat(pressControl, "scaleX", 1f, 0.5f);
        Animator a2 = ObjectAnimator.ofFloat(pressControl, "scaleY", 1f, 0.5f);
        Animator a3 = ObjectAnimator.ofFloat(progressButton, "scaleX", 1f, 1.15f);
        Animator a4 = ObjectAnimator.ofFloat(progressButton, "scaleY", 1f, 1.15f);

        set.playTogether(a1, a2, a3, a4);
        set.setDuration(250).start();
    }

    public final void animateButtonGrow() {
        AnimatorSet set = new AnimatorSet();
        Animator a1 = ObjectAnimator.ofFloat(pressControl, "scaleX", 0.5f, 1f);
        Animator a2 = ObjectAnimator.ofFloat(pressControl, "scaleY", 0.5f, 1f);
        Animator a3 = ObjectAnimator.ofFloat(progressButton, "scaleX", 1.15f, 1f);
        Animator a4 = ObjectAnimator.ofFloat(progressButton, "scaleY", 1.15f, 1f);

        set.playTogether(a1, a2, a3, a4);
        set.setDuration(250).start();
    }


    /** 打开来电秀页面 */
    public final void openCallerShow(CallerTheme callerTheme) {
        // Passes the saved theme as an extra and finishes, so going back does not return to this
        // screen.
        Intent intent = new Intent(CallerRecordActivity.this, PlaceholderServiceThree.class);
        intent.putExtra("EXTRA_KEY_CALLER_SHOW_ITEM", callerTheme);
        startActivity(intent);
        finish();
    }


}
