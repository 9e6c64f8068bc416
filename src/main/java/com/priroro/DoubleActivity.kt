/*
 * Previews a two-image wallpaper (a home image and a lock image) inside a phone mockup, and
 * handles downloading, collecting, switching and applying it. initViews looks up the Wallpaper by
 * the intent id and finishes if none is found. It then fills the mockup clock, checks the download
 * state through WallpaperStats and wires the action buttons. Download results arrive through
 * onDownloadEvent and then onTaskComplete, which fill `files` and swap the mockup to the local
 * images. The per-wallpaper isSwitched flag decides which of the two files serves as home and
 * which as lock, and thumbnails, setting and gallery export all read it the same way.
 */
package com.priroro

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.UcpApplication
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cc.theme.databinding.ActivityPreviewDoubleBinding
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import ultra.colorful.phone.themes.ringtone.R
import ultra.ads.AdPlacement
import ultra.ads.BaseActivity
import ultra.ads.Callback
import ultra.ads.ColorOverlayTransform
import ultra.ads.ConfirmDialog
import ultra.ads.CorTaskSign
import ultra.ads.DensityUtils
import ultra.ads.DownloadEvent
import ultra.ads.DownloadTask
import ultra.ads.DownloadingDialog
import ultra.ads.GalleryUtils
import ultra.ads.MessageEvent
import ultra.ads.MiuiUtils
import ultra.ads.Prefs
import ultra.ads.TaskState
import ultra.ads.RoundedCornersTransform
import ultra.ads.Wallpaper
import ultra.ads.WallpaperStats

/**
 * The activity is its own click listener, its own animator listener (for both the loop and the
 * pulse sets) and the Callback passed to the wallpaper module's download.
 */
class DoubleActivity : BaseActivity<UcpApplication, ActivityPreviewDoubleBinding>(), View.OnClickListener, Animator.AnimatorListener, Callback<Any> {
    /**
     * Null until initViews finds the wallpaper; if the lookup fails the activity finishes, so
     * every later `!!` on it assumes initViews got past that check.
     */
    private var wallpaperItem: Wallpaper? = null
    /**
     * Set true only by bindStatus on COMPLETED or by a type 3 download event; onApplyClick refuses
     * to switch while it is false.
     */
    private var isDownloaded = false
    /**
     * True when this wallpaper's id equals the applied record's id, or after applyWallpaperNow
     * runs.
     */
    private var isApplied = false
    /**
     * Empty until buildFiles runs. Index 0 is the "_1" file and index 1 is the "_2" file.
     */
    private var files: Array<File> = arrayOf()
    /**
     * Created on the first onResume and reused after that, so pause/resume cycles never stack
     * extra sets.
     */
    private var loopAnimator: AnimatorSet? = null
    /**
     * Checked by onAnimationEnd so that ending the set in onPause does not restart it.
     */
    private var loopPaused = false
    /**
     * Both are -1 when the extra is missing; recordPosition skips the record when tabIndex is
     * negative.
     */
    private var tabIndex = 0
    private var position = 0
    private lateinit var bv: ActivityPreviewDoubleBinding

    companion object {}

    override fun onAdEvent(which: Int, name: String) {}

     override fun initBinding() {
        bv = obtainBinding()
    }

     override fun initViews() {
        val wallpaperId = intent.getLongExtra("EXTRA_KEY_WALLPAPER", -1L)
        tabIndex = intent.getIntExtra("EXTRA_KEY_TAB_INDEX", -1)
        position = intent.getIntExtra("EXTRA_KEY_POSITION", -1)
        isDownloaded = false
        // Any exception from the lookup is treated the same as "not found" and leads to finish().
        wallpaperItem = try {
            app.wallpaperModule.repository().find(wallpaperId)
        } catch (e: Exception) {
            null
        }
        if (wallpaperItem == null) {
            finish()
            return
        }
        val curWallpaperId = app.wallpaperModule.appliedRecord().appliedId()
        // Compares ids with the module's applied record, so a wallpaper applied in an earlier
        // session starts out as applied.
        isApplied = wallpaperItem!!.id == curWallpaperId
        showAd()
        showSwitchButton()
        bv.ivBack.setOnClickListener { onBackClick(it) }
        // bindStatus may call updateActionButtons, but setupActions runs after it and sets the
        // download/setting visibility again from GalleryUtils.exists, so that check decides the
        // final state.
        setupDates()
        bindStatus()
        setupActions()
    }

    private fun showAd() {
        val adPlacement = AdPlacement.PREVIEW_CALLER_SHOW
        if (adPlacement.shouldShow()) {
            adPlacement.show(this)
        }
    }

    private fun showSwitchButton() {
        bv.ivSwitch.visibility = View.VISIBLE
        bv.ivSwitch.setOnClickListener(this)
    }

    private fun updateTheme() {
        val level = wallpaperItem!!.level
        val proLevel = if (wallpaperItem!!.isLocked) level else "free"
        val isProVisible = "pro" == proLevel
        loadBackgrounds()
    }

    /**
     * Draws the preview from the wallpaper's own lockImage and homeImage before any download.
     * loadThumbnails later loads the local files into the same two mockup views.
     */
    private fun loadBackgrounds() {
        if (isFinishing) return
        val bgGlide = Glide.with(this).load(wallpaperItem!!.lockImage)
        val maskColor = getColorValue(R.color.item_double_image_mask)
        // The blurred-looking backdrop is the lock image tinted with the mask colour, not a
        // separate asset.
        bgGlide.transform(ColorOverlayTransform(maskColor)).into(this.bv.preview2Bg)
        val homeGlide = Glide.with(this).load(wallpaperItem!!.homeImage)
        // Center-crop is applied first and then 10dp rounded corners, so the corners clip the
        // cropped frame.
        homeGlide.transform(CenterCrop(), RoundedCornersTransform(DensityUtils.dpToPx(10f))).into(this.bv.layoutPreViewPhone.itemHomeImage)
        val lockGlide = Glide.with(this).load(wallpaperItem!!.lockImage)
        lockGlide.transform(CenterCrop(), RoundedCornersTransform(DensityUtils.dpToPx(10f))).into(this.bv.layoutPreViewPhone.itemLockImage)
    }

    private fun getColorValue(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(this, colorRes)
    }

    private fun setupDates() {
        bv.settingWpClose.setOnClickListener(this)
        bv.ivSwitch.setOnClickListener(this)
        updateTheme()
        val timeMillis = System.currentTimeMillis()
        // timeStr follows "MM-dd,yyyy HH:mm", so characters 0-1 are the month, 3-4 the day, 6-9
        // the year, and the text after the single space is HH:mm.
        val format = SimpleDateFormat("MM-dd,yyyy HH:mm", Locale.getDefault())
        val timeStr = format.format(Date(timeMillis))
        val monthMap: HashMap<String, String> = hashMapOf()
        monthMap["01"] = "January"
        monthMap["02"] = "February"
        monthMap["03"] = "March"
        monthMap["04"] = "April"
        monthMap["05"] = "May"
        monthMap["06"] = "June"
        monthMap["07"] = "July"
        monthMap["08"] = "August"
        monthMap["09"] = "September"
        monthMap["10"] = "October"
        monthMap["11"] = "November"
        monthMap["12"] = "December"
        val month = timeStr.substring(0, 2)
        val monthStr = monthMap[month]
        val day = timeStr.substring(3, 5)
        val year = timeStr.substring(6, 10)
        // Builds "<month name> <day>, <year>" from the substrings, keeping the day's leading zero,
        // for example a day of "05" stays "05".
        val dateStr = "$monthStr $day, $year"
        // Splitting on the one space gives [date part, time part], and index 1 (HH:mm) is shown as
        // both the lock-screen clock and the home clock.
        this.bv.layoutPreViewPhone.tvDate1.text = Regex(" ").split(
            timeStr,
            0
        ).toTypedArray()[1]
        this.bv.layoutPreViewPhone.tvDate2.text = dateStr
        this.bv.layoutPreViewPhone.tvHomeTime.text = Regex(" ").split(
            timeStr,
            0
        ).toTypedArray()[1]
    }

    private fun setupActions() {
        val checkGalleryFile = GalleryUtils.exists(
            wallpaperItem!!.id
        )
        // A missing gallery copy shows the download button with the size and "kb"; an existing
        // copy shows the setting button.
        if (!checkGalleryFile) {
            bv.layoutWallpaperAction.tvActionDownloadSize.text =
                concat(
                    *arrayOf(
                        wallpaperItem!!.size.toString() + "",
                        "kb"
                    )
                )
            bv.layoutWallpaperAction.layoutDownload.visibility = View.VISIBLE
            bv.layoutWallpaperAction.layoutSetting.visibility = View.GONE
        } else {
            bv.layoutWallpaperAction.layoutDownload.visibility = View.GONE
            bv.layoutWallpaperAction.layoutSetting.visibility = View.VISIBLE
        }
        bv.layoutWallpaperAction.layoutDownload.setOnClickListener { onDownloadClick(it) }
        bv.layoutWallpaperAction.layoutCollect.visibility = View.VISIBLE
        bv.layoutWallpaperAction.layoutSaveGallery.visibility = View.GONE
        bv.layoutWallpaperAction.layoutSwitch.visibility = View.VISIBLE
        bv.layoutWallpaperAction.layoutSetting.setOnClickListener { onSettingClick(it) }
        bv.layoutWallpaperAction.layoutSwitch.setOnClickListener { onSwitchClick(it) }
        bv.layoutWallpaperAction.layoutCollect.setOnClickListener { onCollectClick(it) }
        // The collect icon starts from the stored state, and toggleCollect refreshes it after each
        // change.
        val domainCollect = app.appStorageManager.isCollected(
            wallpaperItem!!.id
        )
        bv.layoutWallpaperAction.ivActionCollect.setImageResource(
            if (domainCollect) R.drawable.ic_action_sign_ed else R.drawable.ic_action_sign
        )
    }

    private fun exportAndRecord() {
        exportWallpaper()
        // Every download tap shows the dialog and reports the id to WallpaperStats with the value
        // 1.
        WallpaperStats.report(
            wallpaperItem!!.id,
            1
        )
    }

    private fun startLoopAnimation(v: View) {
        // With the pivot at the top edge, the scale-Y collapse shrinks the view upward.
        v.pivotY = 0f
        loopAnimator = AnimatorSet()
        // Five evenly spaced values over 2400ms put a keyframe every 600ms: full size for the
        // first 1200ms, collapse to 0 by 1800ms, back to full by 2400ms. Alpha drops to 0 at the
        // same moment and stays there.
        val animatorScaleYShow = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1f, 1f, 1f, 0f, 1f)
        animatorScaleYShow.duration = 2400
        val animatorAlphaShow = ObjectAnimator.ofFloat(v, View.ALPHA, 1f, 1f, 1f, 0f, 0f)
        animatorAlphaShow.duration = 2400
        // This runs after the first pair. It holds alpha at 0 for about 1200ms and then fades it
        // in, so one cycle lasts about 4800ms before onAnimationEnd starts the set again.
        val animatorAlphaHide = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 0f, 1f)
        animatorAlphaHide.duration = 2400
        // The interpolator is set on the AnimatorSet, so it is passed to every child animator and
        // shifts the keyframe timing away from even steps.
        loopAnimator!!.interpolator = AccelerateDecelerateInterpolator()
        loopAnimator!!.play(animatorScaleYShow).with(animatorAlphaShow).before(animatorAlphaHide)
        loopAnimator!!.addListener(this)
        loopAnimator!!.start()
    }

    override fun onAnimationStart(animation: Animator) {}

    /**
     * This listener is also attached to the pulseView set, so the end of either set restarts the
     * loop while loopAnimator exists and the screen is not paused.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (loopAnimator != null && !loopPaused) loopAnimator!!.start()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onClick(v: View) {
        // Only setting_wp_close has a branch here.
        when (v.id) {
            R.id.setting_wp_close -> bv.settingWpClose.visibility = View.GONE
        }
    }

    fun onDownloadClick(view: View) {
        exportAndRecord()
    }

    fun onSettingClick(view: View) {
        // The dialog is shown and the wallpaper is applied in the same call.
        showSetDialog()
        applyWallpaperNow()
    }

    fun onSwitchClick(view: View) {
        onApplyClick()
    }

    fun onCollectClick(view: View) {
        toggleCollect()
    }

    fun onBackClick(view: View) {
        finish()
    }

    private fun toggleCollect() {
        // The toggle runs first and isCollected is read afterwards, so the icon shows the stored
        // result rather than a guess. The app message then tells other screens that favourites
        // changed.
        app.appStorageManager.toggleCollect(
            wallpaperItem!!.id
        )
        val collect =
            app.appStorageManager.isCollected(
                wallpaperItem!!.id
            )
        bv.layoutWallpaperAction.ivActionCollect.setImageResource(
            if (collect) R.drawable.ic_action_sign_ed else R.drawable.ic_action_sign
        )
        app.sendEmptyMessage(R.id.msg_favorite_theme)
    }

    override fun onPause() {
        super.onPause()
        // The flag must be set before end(), because end() fires onAnimationEnd, which would
        // otherwise start the loop again at once.
        loopPaused = true
        if (loopAnimator != null) loopAnimator!!.end()
    }

    override fun onResume() {
        super.onResume()
        loopPaused = false
        if (loopAnimator == null) {
            startLoopAnimation(bv.layoutPreViewPhone.itemLockImageContainer)
        } else {
            loopAnimator!!.start()
        }
    }

    private fun onApplyClick() {
        // Switching needs both a finished download and an applied wallpaper, checked in that
        // order, and each failure has its own toast.
        if (isDownloaded) {
            if (!isApplied) {
                ToastUtils.showShort(getString(R.string.should_set_first))
                return
            }
            val dialog = ConfirmDialog(this)
            val desc = getString(R.string.switch_dialog_desc)
            dialog.setMessage(desc)
            applyWallpaper()
        } else {
            ToastUtils.showShort(getString(R.string.should_download_first))
        }
    }

    /**
     * Only reached from onApplyClick after isApplied was checked. It swaps the stored home/lock
     * order and then sets the system wallpapers again so they follow the new order.
     */
    private fun applyWallpaper() {
        app.appStorageManager.toggleSwitch(
            wallpaperItem!!.id
        )
        recordPosition()
        if (isApplied) applyWallpaperNow()
    }

    private fun recordPosition() {
        if (tabIndex < 0) return
        val repository = app.wallpaperModule.repository()
        // positions() must already hold a list for tabIndex; the `!!` throws if that key is
        // missing. The position is appended each time, so repeated switches add repeated entries.
        repository.positions()[tabIndex]!!.add(position)
    }

    /**
     * Whatever the level or lock state, the end result is that download is hidden and setting is
     * shown.
     */
    private fun updateActionButtons() {
        when (wallpaperItem!!.level) {
            "pro" -> {
                if (!wallpaperItem!!.isLocked) {
                }
            }

            "sub" -> {
                if (!wallpaperItem!!.isLocked) {
                }
            }

            "free" -> {}
            "gift" -> {
                if (!wallpaperItem!!.isLocked) {

                }
            }
        }
        bv.layoutWallpaperAction.layoutDownload.visibility = View.GONE
        bv.layoutWallpaperAction.layoutSetting.visibility = View.VISIBLE
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {}

    /**
     * The id is appended directly to downloadDir()'s value, with "_1" and "_2" added. For id 42
     * the paths are "<dir>42_1" and "<dir>42_2", so downloadDir() needs its own trailing
     * separator.
     */
    private fun buildFiles(wallpaper: Wallpaper): Array<File> {
        val appManager = app.appManager
        val pathPrefix = appManager.downloadDir()
        val finalPath = (pathPrefix + wallpaper.id).toString()
        val file0 = File(finalPath + "_1")
        val file1 = File(finalPath + "_2")
        return arrayOf(file0, file1)
    }

    private fun exportWallpaper() {
        DownloadingDialog(this, wallpaperItem!!.id).show()
    }

    private fun showSetDialog() {
        ConfirmDialog(this).show()
    }

    /**
     * files must already hold the two paths from buildFiles, because setWallpaper indexes into it.
     * The applied record is updated first, so later screens see this id as current even while the
     * bitmaps are still loading.
     */
    private fun applyWallpaperNow() {
        val applied = app.wallpaperModule.appliedRecord()
        applied.setApplied(
            wallpaperItem!!.id
        )
        setWallpaper(files)
        // On MIUI the lock image is also exported to the gallery so the user can set it by hand.
        if (MiuiUtils.isMiui()) {
            saveToGallery()
            ToastUtils.showShort("Because of MIUI, please set the lock screen wallpaper manually.")
        }
        isApplied = true
        Prefs.put("APPLY_WALLPAPER", true)
    }

    private fun setWallpaper(wallpaperFiles: Array<File>) {
        val switched = app.appStorageManager.isSwitched(
            wallpaperItem!!.id
        )
        // With switched false, "_1" becomes the home (system) wallpaper and "_2" the lock one;
        // with switched true the two are swapped. xor 1 always picks the other index.
        val index = if (switched) 1 else 0
        // Loads through the application context, so the request is tied to the app's lifecycle
        // rather than this activity's. It can finish after the activity has closed.
        Glide.with(app).asBitmap().load(wallpaperFiles[index])
            .into(object : SimpleTarget<Bitmap>() {
                fun applyBitmap(activity: DoubleActivity, resource: Bitmap) {
                    try {
                        // The flagged four-argument setBitmap needs API 24, which is why
                        // onResourceReady is marked for N. An IOException is only printed, and the
                        // user gets no feedback.
                        WallpaperManager.getInstance(activity).setBitmap(
                            resource, null, false, WallpaperManager.FLAG_SYSTEM
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                @RequiresApi(api = Build.VERSION_CODES.N)
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val activity = this@DoubleActivity
                    // setBitmap does disk and system work, so it runs on a new thread instead of
                    // Glide's callback thread.
                    Thread { applyBitmap(activity, resource) }.start()
                }
            })


        Glide.with(app).asBitmap().load(wallpaperFiles[index xor 1]).into(object : SimpleTarget<Bitmap>() {
            fun applyBitmap(activity: DoubleActivity, resource: Bitmap) {
                try {
                    WallpaperManager.getInstance(activity).setBitmap(
                        resource, null, false, WallpaperManager.FLAG_LOCK
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val activity = this@DoubleActivity
                Thread { applyBitmap(activity, resource) }.start()
            }
        })

    }

    override fun onResult(result: Any) {}

    override fun onError(errorMessage: String) {}

    override fun onDownloadEvent(downloadEvent: DownloadEvent) {
        // The event's timestamp field carries the wallpaper id, and events for other wallpapers
        // are ignored.
        val wallpaperId = downloadEvent.timestamp
        if (wallpaperId != wallpaperItem!!.id) return
        // Type 3 marks the download as done and asks the module for the files (already there, so
        // the task completes at once), with this activity as the callback.
        if (downloadEvent.type == 3) {
            isDownloaded = true
            val module = app.wallpaperModule
            module.download(
                wallpaperItem!!.id,
                this
            )
        }
    }

    override fun onTaskComplete(corTaskSign: CorTaskSign) {
        // Status 0 counts as success; any other status skips both the visual update and
        // onTaskFinished.
        if (corTaskSign.status != 0) return
        if (corTaskSign is DownloadTask) {
            files = buildFiles(wallpaperItem!!)
            val target = bv.layoutPreViewPhone.root
            // The pulse scales the whole mockup from 1.0 to 1.35 on both axes over 500ms and
            // leaves it at 1.35. Its end also passes through onAnimationEnd.
            pulseView(target)
            loadThumbnails(files)
        }
        onTaskFinished(corTaskSign)
    }

    private fun pulseView(view: View) {
        val animatorSet = AnimatorSet()
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 1.35f).apply {
            duration = 500
        }
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 1.35f).apply {
            duration = 500
        }
        animatorSet.apply {
            interpolator = AccelerateDecelerateInterpolator()
            play(scaleY).with(scaleX)
            addListener(this@DoubleActivity)
            start()
        }
    }

    /**
     * This repeats the status and type checks from onTaskComplete, then refreshes files and
     * switches the buttons to the setting state.
     */
    private fun onTaskFinished(corTaskSign: CorTaskSign) {
        if (corTaskSign.status != 0) {
            return
        }
        if (corTaskSign is DownloadTask) {
            files = buildFiles(wallpaperItem!!)
            updateActionButtons()
        }
    }

    private fun saveToGallery() {
        // The lock screen image is saved. Below Q it is inserted through MediaStore and the scanner
        // is notified; Q and above save it through GalleryUtils.
        val lockFile = files[if (app.appStorageManager.isSwitched(wallpaperItem!!.id)) 0 else 1]
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                MediaStore.Images.Media.insertImage(
                    this.contentResolver, lockFile.path,
                    lockFile.name, null
                )
                this.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(lockFile)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            GalleryUtils.saveToGallery(
                this, wallpaperItem!!.id.toString() + "", lockFile
            )
        }
    }

    private fun bindStatus() {
        // Only COMPLETED changes anything here. RUNNING and UNKNOWN leave the button state to
        // setupActions.
        if (WallpaperStats.getState(wallpaperItem!!.id) != TaskState.State.RUNNING) {
            if (WallpaperStats.getState(wallpaperItem!!.id) == TaskState.State.COMPLETED) {
                // On COMPLETED this does the same work as a finished download event, including the
                // pulse, so an already downloaded wallpaper opens with the local images.
                isDownloaded = true
                files = buildFiles(wallpaperItem!!)
                val target = bv.layoutPreViewPhone.root
                pulseView(target)
                loadThumbnails(files)
                updateActionButtons()
            } else if (WallpaperStats.getState(wallpaperItem!!.id) == TaskState.State.UNKNOWN) {
            }
        }
    }

    private fun loadThumbnails(wallpaperFiles: Array<File>) {
        // Skipped while finishing, so Glide is not started for an activity that is going away.
        if (isFinishing) return
        val switched = app.appStorageManager.isSwitched(
            wallpaperItem!!.id
        )
        // Uses the same mapping as setWallpaper, so the mockup shows the images in the order they
        // would be applied.
        val i: Int = if (switched) 1 else 0
        Glide.with(this).load(wallpaperFiles[i]).transform(
            CenterCrop(),
            RoundedCornersTransform(DensityUtils.dpToPx(10f))
        )
            .dontAnimate().into(bv.layoutPreViewPhone.itemHomeImage)
        Glide.with(this).load(wallpaperFiles[i xor 1])
            .transform(CenterCrop(), RoundedCornersTransform(DensityUtils.dpToPx(10f)))
            .dontAnimate().into(bv.layoutPreViewPhone.itemLockImage)
    }

}
