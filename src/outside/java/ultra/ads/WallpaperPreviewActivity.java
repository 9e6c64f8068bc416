/*
 * Shows one wallpaper's home and lock screen previews and lets the user download its two image
 * files, swap which image goes to which screen, and apply them. initViews reads the wallpaper id,
 * tab index and position from the intent and looks the wallpaper up. If none is found it finishes;
 * otherwise it wires the views and checks the download status. Download progress arrives through
 * the EventListener callbacks, which set downloaded, rebuild the two-file array and refresh the
 * thumbnails or the apply button. The swap flag kept in wallpaper settings decides which file
 * index feeds which preview and which screen.
 */
package ultra.ads;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import ultra.colorful.phone.themes.ringtone.R;

public class WallpaperPreviewActivity extends BaseActivity implements View.OnClickListener, Animator.AnimatorListener, EventListener {

    /**
     * Set in initViews, which finishes the activity when it stays null, so later methods read it
     * without a null check.
     */
    public Wallpaper item;
    /**
     * Stays -1 when the intent lacks the extra, and recordPositionViewed then records nothing.
     */
    public int tabIndex;
    public int position;
    /**
     * Set true once a completed download is seen; onClick uses it to choose between download and
     * apply, and to allow swapping.
     */
    public boolean downloaded;
    /**
     * True when this wallpaper's id matched the applied wallpaper when the screen opened; a swap
     * then reapplies at once.
     */
    public boolean applied;
    /**
     * Built on the first onResume and restarted by onAnimationEnd. That callback also fires at the
     * end of the pulse animation, since both sets use this activity as listener.
     */
    public AnimatorSet hintAnimator;
    public SwitchModeDialog switchDialog;
    /**
     * Index 0 is the _1 file and index 1 the _2 file, from buildWallpaperFiles; null until a
     * completed download is seen.
     */
    public File[] files;

    @Override
    public int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    public void initViews() {
        // extract data from activity's intent
        long wallpaperId = getIntent().getLongExtra("EXTRA_KEY_WALLPAPER", -1L);
        tabIndex = getIntent().getIntExtra("EXTRA_KEY_TAB_INDEX", -1);
        position = getIntent().getIntExtra("EXTRA_KEY_POSITION", -1);
        downloaded = false;
        // Any exception during lookup is treated the same as a missing wallpaper.
        try {
            item = application.getWallpaperRepository().getDataSet().getWallpaper(wallpaperId);
        } catch (Exception e) {
            item = null;
        }
        // The return after finish() keeps the rest of setup from running with a null item.
        if (item == null) {
            finish();
            return;
        }

        applied = item.getId() == application.getWallpaperRepository().getAppliedWallpaper().getId();

        showPreviewCaller();
        showPreviewButton();

        ((TextView) findViewById(R.id.x4)).setText(loadString(R.string.gu));
        ((TextView) findViewById(R.id.tk)).setText(loadString(R.string.cy));
        ((TextView) findViewById(R.id.tl)).setText(loadString(R.string.dc));
        findViewById(R.id.h4).setOnClickListener(this::closeOnClick);
        // setupDateViews also registers click listeners and, through setupProBadge, loads the
        // remote previews. refreshDownloadState may then load the downloaded files into the same
        // two preview views.
        setupDateViews();
        refreshDownloadState();
    }

    public int getColorCompat(@ColorRes int id) {
        return ContextCompat.getColor(this, id);
    }

    private void closeOnClick(View v) {
        finish();
    }

    @Override
    public void onSettingChanged(int viewId, String value) {
        // m1 confirms and m0 cancels a pending switch. Each acts only for the SWITCH_MODE key and
        // only while a dialog exists.
        if (viewId == R.id.m1) {
            // 切换情景模式
            if (EntranceType.SWITCH_MODE.getKey().equals(value)) {
                if (switchDialog != null) {
                    switchDialog.onSwitchConfirmed();
                }
            }
        } else if (viewId == R.id.m0) {
            if (EntranceType.SWITCH_MODE.getKey().equals(value)) {
                if (switchDialog != null) {
                    switchDialog.onSwitchCancelled();
                }
            }
        }
    }

    @Override
    public void onError(String s) {
    }

    @Override
    public void onDownloadStateChanged(DownloadStateEvent event) {
        // Events for any other wallpaper are ignored.
        if (event.getWallpaperId() != item.getId()) {
            return;
        }
        // State 3 sets downloaded and prepares the wallpaper, state 1 only relabels the button,
        // and any other state changes nothing.
        if (event.getState() == 3) {
            downloaded = true;
            application.getWallpaperRepository().prepareWallpaper(item.getId(), this);
        } else if (event.getState() == 1) {
            ((MaterialButton) findViewById(R.id.d1)).setText("DOWNLOADING");
        }
    }

    @Override
    public void onDownloadComplete(CorTaskSign cts) {
        // Non-zero result codes are ignored. Only a DownloadCompleteEvent rebuilds the files,
        // pulses the icon and reloads the thumbnails.
        if (cts.getResultCode() != 0) return;
        if (cts instanceof DownloadCompleteEvent) {
            files = buildWallpaperFiles(item);
            playPulseAnimation(findViewById(R.id.gp));
            loadThumbnails(files);
        }
    }

    @Override
    public void onDownloadEvent(CorTaskSign event) {
        // Uses the same filter as onDownloadComplete, but this path refreshes the apply button
        // instead of the thumbnails.
        if (event.getResultCode() != 0) return;
        if (event instanceof DownloadCompleteEvent) {
            files = buildWallpaperFiles(item);
            updateApplyButton();
        }
    }

    @Override
    public void onDialogEvent(@NonNull ClickEvent ce) {
        // oz is posted with a 3000 ms delay by showSwitchModeTip and showThemeTip; here it acts
        // only on switchDialog.
        if (ce.getEventId() == R.id.oz) {
            if (switchDialog != null) {
                switchDialog.dismiss();
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Restarting on end keeps the hint looping; the null check covers a pulse animation that
        // ends before any hint exists.
        if (hintAnimator != null) {
            hintAnimator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hintAnimator != null) {
            hintAnimator.end();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume builds and starts the hint, and later resumes restart the existing set.
        if (hintAnimator == null) {
            playHintAnimation(findViewById(R.id.gn));
        } else {
            hintAnimator.start();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The same button downloads first and applies once downloaded is true.
        if (id == R.id.d1) {
            if (downloaded) {
                applyWallpaper();
            } else {
                startDownload();
            }
        } else if (id == R.id.im) {
            // 切换情景模式.
            if (downloaded) {
                // Before the download completes, tapping the swap icon does nothing.
                showSwitchModeTip();
                toggleWallpaperOrder();
            }
        } else if (id == R.id.sk) {
            ((android.view.View) findViewById(R.id.kd)).setVisibility(android.view.View.GONE);
            ((android.view.View) findViewById(R.id.sk)).setVisibility(android.view.View.GONE);
        }
    }

    public void startDownload() {
        showDownloadDialog();
        DownloadManager.start(item.getId(), 1, true);
    }

    public final void toggleWallpaperOrder() {
        // Flipping the flag changes which file every later preview and apply uses. If this is the
        // applied wallpaper, it is applied again in the new order.
        application.getWallpaperSettings().toggleSwapped(item.getId());
        recordPositionViewed();
        if (applied) {
            applyWallpaper();
        }
    }

    public void recordPositionViewed() {
        // With a tab index of -1 nothing is recorded. Otherwise the position goes into that tab's
        // viewed set, where a repeated position has no effect.
        if (tabIndex >= 0) {
            DataSet listSet = application.getWallpaperRepository().getDataSet();
            HashSet<Integer> viewedSet = (HashSet<Integer>) listSet.getViewedPositions().get(tabIndex);
            viewedSet.add(position);
        }
    }

    public final void refreshDownloadState() {
        // Status is queried separately for each branch. RUNNING relabels the button, and COMPLETED
        // loads the files as a finished download does. UNKNOWN shows a size label such as
        // "DOWNLOAD (512 KB)", except for id 10001. Any other status leaves the views alone.
        if (DownloadManager.getStatus(item.getId()) == DownloadStatus.State.RUNNING) {
            ((MaterialButton) findViewById(R.id.d1)).setText("DOWNLOADING");
        } else if (DownloadManager.getStatus(item.getId()) == DownloadStatus.State.COMPLETED) {
            downloaded = true;
            files = buildWallpaperFiles(item);
            playPulseAnimation(findViewById(R.id.gp));
            loadThumbnails(files);
            updateApplyButton();
        } else if (DownloadManager.getStatus(item.getId()) == DownloadStatus.State.UNKNOWN && item.getId() != 10001L) {
            Button button = (MaterialButton) findViewById(R.id.d1);
            button.setText(concat("DOWNLOAD (", "" + item.getSizeKb(), " KB)"));
            button.setVisibility(android.view.View.VISIBLE);
        }
    }

    public final void updateApplyButton() {
        String priceSign = item.getPriceType();
        // Free items always qualify; pro, sub and gift items qualify only when unlocked. Any other
        // price type leaves the button as it is.
        boolean visible =
                ("pro".equals(priceSign) && !item.isLocked()) ||
                        ("sub".equals(priceSign) && !item.isLocked()) ||
                        ("free".equals(priceSign)) ||
                        ("gift".equals(priceSign) && !item.isLocked());
        if (visible) {
            findViewById(R.id.d1).setVisibility(android.view.View.VISIBLE);
            enableApplyButton();
        }
    }

    public final void enableApplyButton() {
        TextView text = (TextView) findViewById(R.id.d1);
        text.setEnabled(true);
        text.setText(loadString(R.string.ad));
    }

    public final void applyWallpaper() {
        showThemeTip();

        // The per-screen flags passed to WallpaperManager.setBitmap exist from API 24. Below that,
        // this only requests storage permission and sets nothing.
        if (Build.VERSION.SDK_INT >= 24) {
            // Marks this wallpaper as applied before the bitmaps, which load asynchronously, are
            // set.
            application.getWallpaperRepository().getAppliedWallpaper().setId(item.getId());
            setWallpaperBitmaps(files);
            // On MIUI, the lock screen image is also copied to the gallery, so the user can set it
            // by hand.
            if (PermissionHelper.isMiui()) {
                // Index 0 when swapped, else 1, which is the same file setWallpaperBitmaps sends
                // to the lock screen.
                saveToGallery(files[application.getWallpaperSettings().isSwapped(item.getId()) ? 0 : 1]);
                AppLogger.show("Because of MIUI, please set the lock screen wallpaper manually.");
            }
        } else {
            requestStoragePermission();
        }

        // The flag is stored on every call, whichever branch ran.
        PrefsStore.put("APPLY_WALLPAPER", Boolean.TRUE);
    }

    public final void requestStoragePermission() {
        askPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public final void saveToGallery(File file) {
        try {
            // Any failure while inserting or broadcasting is printed and swallowed.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getPath(), file.getName(), null);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showPreviewButton() {
        AppCompatImageView imageView = findViewById(R.id.im);
        imageView.setVisibility(android.view.View.VISIBLE);
        imageView.setOnClickListener(this);
    }

    public final void showPreviewCaller() {
        PreviewCallerMode previewCaller = (PreviewCallerMode) EntranceType.PREVIEW_CALLER_SHOW.getEntrance();
        if (previewCaller.hasAd()) {
            previewCaller.tryShow();
        }
    }

    public final void setupDateViews() {
        findViewById(R.id.d1).setOnClickListener(this);
        findViewById(R.id.sk).setOnClickListener(this);
        findViewById(R.id.im).setOnClickListener(this);

        setupProBadge();
        long current = System.currentTimeMillis();
        // The pattern fixes the positions: chars 0-1 hold the month, 3-4 the day, 6-9 the year,
        // and the time follows the space.
        String currentTimeStr = new SimpleDateFormat("MM-dd,yyyy HH:mm", Locale.getDefault()).format(new Date(current));
        Map<String, String> monthMap = new HashMap<>();
        monthMap.put("01", "January");
        monthMap.put("02", "February");
        monthMap.put("03", "March");
        monthMap.put("04", "April");
        monthMap.put("05", "May");
        monthMap.put("06", "June");
        monthMap.put("07", "July");
        monthMap.put("08", "August");
        monthMap.put("09", "September");
        monthMap.put("10", "October");
        monthMap.put("11", "November");
        monthMap.put("12", "December");
        String timeStr = currentTimeStr.split(" ")[1];// 00:00
        // The month key maps to its English name, then come the two-digit day and the four-digit
        // year, so the key "03" yields "March" followed by day and year.
        String date = monthMap.get(currentTimeStr.substring(0, 2)) + " " + currentTimeStr.substring(3, 5) + ", " + currentTimeStr.substring(6, 10);
        ((AppCompatTextView) findViewById(R.id.vt)).setText(timeStr);
        ((AppCompatTextView) findViewById(R.id.vu)).setText(date);
        ((AppCompatTextView) findViewById(R.id.wa)).setText(timeStr);
    }

    public final void setupProBadge() {
        String sign = item.getPriceType();
        // Only a locked item whose price type is pro shows the badge; an unlocked item is compared
        // as "free" and never shows it.
        boolean isPro = "pro".equals(item.isLocked() ? sign : "free");
        if (isPro) {
            findViewById(R.id.jt).setVisibility(android.view.View.VISIBLE);
        }

        // The preview images load here, so they load only after initViews has found the item.
        loadPreviewImages();
    }

    public final void loadPreviewImages() {
        // No image loads are started once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        ImageTransformation centerCrop = new ImageTransformation();
        // Both previews use a center crop plus 10 dp rounded corners, converted to pixels.
        RoundedCornersTransform roundedCorners = new RoundedCornersTransform(DimensionUtil.dpToPx(10));

        ((RequestBuilder<?>) ImageRequestManager.withActivity(this)
                .loadUrl(item.getHomePreviewUrl())
                .applyTransform(new PlaceholderTransform(getColorCompat(R.color.dv))))
                .into(findViewById(R.id.rb));
        ((RequestBuilder<?>) ImageRequestManager.withActivity(this)
                .loadUrl(item.getLockPreviewUrl())
                .transform(centerCrop, roundedCorners))
                .into(findViewById(R.id.gj));
        ((RequestBuilder<?>) ImageRequestManager.withActivity(this)
                .loadUrl(item.getHomePreviewUrl())
                .transform(centerCrop, roundedCorners))
                .into(findViewById(R.id.gm));
    }

    public final void loadThumbnails(File[] wallpapers) {
        if (isFinishing()) {
            return;
        }

        ImageTransformation centerCrop = new ImageTransformation();
        RoundedCornersTransform roundedCorners = new RoundedCornersTransform(DimensionUtil.dpToPx(10));
        // When swapped, gj shows the _2 file and gm the _1 file; otherwise gj shows _1 and gm
        // shows _2.
        boolean reverse = application.getWallpaperSettings().isSwapped(item.getId());

        ((RequestBuilder<?>) ((RequestBuilder<?>) ImageRequestManager.withActivity(this)
                .loadFile(reverse ? wallpapers[1] : wallpapers[0])
                .transform(centerCrop, roundedCorners))
                .noCache())
                .into(findViewById(R.id.gj));

        ((RequestBuilder<?>) ((RequestBuilder<?>) ImageRequestManager.withActivity(this)
                .loadFile(reverse ? wallpapers[0] : wallpapers[1])
                .transform(centerCrop, roundedCorners))
                .noCache())
                .into(findViewById(R.id.gm));
    }

    public final File[] buildWallpaperFiles(Wallpaper item) {
        // The directory string is joined directly to the id and suffix with no separator added, so
        // id 42 gives dir + "42_1" and dir + "42_2".
        String storageDir = application.getFileStore().getWallpaperDir();
        return new File[]{
                new File(storageDir + item.getId() + "_1"),
                new File(storageDir + item.getId() + "_2")
        };
    }

    public final void playPulseAnimation(View targetView) {
        AnimatorSet bouncer = new AnimatorSet();
        // X and Y scale together from 1.0 to 1.35 over 500 ms; this activity is the listener, so
        // the end of the pulse also restarts the hint.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1.0f, 1.35f).setDuration(500);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1.0f, 1.35f).setDuration(500);
        bouncer.setInterpolator(new AccelerateDecelerateInterpolator());
        bouncer.play(scaleY).with(scaleX);
        bouncer.addListener(this);
        bouncer.start();
    }

    public final void playHintAnimation(View targetView) {
        // A pivot at the top makes the vertical squash collapse toward the top edge.
        targetView.setPivotY(0);
        hintAnimator = new AnimatorSet();
        ObjectAnimator verticalScale = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f).setDuration(2400);
        ObjectAnimator scaleOutAlpha = ObjectAnimator.ofFloat(targetView, View.ALPHA, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f).setDuration(2400);
        ObjectAnimator scaleInAlpha = ObjectAnimator.ofFloat(targetView, View.ALPHA, 0.0f, 0.0f, 1.0f).setDuration(2400);
        hintAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The vertical scale and the fade-out run together for 2400 ms, holding full size and
        // opacity before dropping to zero. The fade-in then runs for another 2400 ms.
        hintAnimator.play(verticalScale).with(scaleOutAlpha).before(scaleInAlpha);
        hintAnimator.addListener(this);
        hintAnimator.start();
    }

    public void setWallpaperBitmaps(File[] files) {
        // reverse picks the file for each screen: home gets index 1 when swapped, else 0, and lock
        // gets the other file.
        boolean reverse = application.getWallpaperSettings().isSwapped(item.getId());
        RequestBuilder<android.graphics.Bitmap> homeScreen = ImageRequestManager.withContext(application).asBitmap();
        homeScreen.source(files[reverse ? 1 : 0]);
        homeScreen.intoTarget(new ImageTarget<Bitmap>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable ResourceListener<? super Bitmap> resourceListener) {
                // setBitmap runs on a new thread rather than on the thread that delivers the
                // callback.
                new Thread(() -> setWallpaper(bitmap)).start();
            }

            private void setWallpaper(Bitmap bitmap) {
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallpaperPreviewActivity.this);
                    // FLAG_SYSTEM sets only the home screen; an IOException is printed and
                    // swallowed.
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        RequestBuilder<android.graphics.Bitmap> lockScreen = ImageRequestManager.withContext(application).asBitmap();
        lockScreen.source(files[reverse ? 0 : 1]);
        lockScreen.intoTarget(new ImageTarget<Bitmap>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable ResourceListener<? super android.graphics.Bitmap> resourceListener) {
                new Thread(() -> setWallpaper(bitmap)).start();
            }

            private void setWallpaper(Bitmap bitmap) {
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallpaperPreviewActivity.this);
                    // FLAG_LOCK sets only the lock screen, using the file the gallery copy also
                    // uses.
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void showDownloadDialog() {
        new DownloadTask(this, item.getId()).show();
    }

    public final void showSwitchModeTip() {
        // Disables the SWITCH_MODE entrance, shows the dialog, then posts oz for 3000 ms later,
        // which onDialogEvent uses to dismiss this dialog.
        EntranceType.SWITCH_MODE.getEntrance().setEnabled(false);
        switchDialog = new SwitchModeDialog(this);
        switchDialog.show();
        AppContext.getInstance().postEvent(R.id.oz, 3000L);
    }

    public final void showThemeTip() {
        // Same pattern for the theme tip; the posted oz is handled in onDialogEvent, which acts
        // only on switchDialog.
        EntranceType.SETTING_THEME.getEntrance().setEnabled(false);
        ThemePreviewHelper si = new ThemePreviewHelper(this);
        si.show();
        application.postEvent(R.id.oz, 3000L);
    }
}
