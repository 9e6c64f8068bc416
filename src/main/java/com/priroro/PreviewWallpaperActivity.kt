/*
 * Previews one wallpaper, picked by the id in the launching intent, behind a mock launcher grid of
 * installed apps, and either downloads it or applies it. initViews looks up the wallpaper, labels
 * the button by whether GalleryUtils reports it downloaded, loads the preview with Glide and fills
 * the grid. The button goes through applyOrDownload: a wallpaper not yet downloaded opens a
 * DownloadingDialog, and a downloaded one is decoded at screen size and set as home and lock
 * wallpaper on a background task. A matching download event then swaps the preview to the local
 * file and relabels the button. The binding field is lateinit, so initBinding must assign it
 * before any method that touches views runs.
 */
package com.priroro

import android.animation.Animator
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.LinearInterpolator
import androidx.annotation.RequiresApi
import com.UcpApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cc.theme.databinding.ActivityPreviewWallpaperBinding
import java.io.File
import ultra.colorful.phone.themes.ringtone.R
import ultra.ads.AdPlacement
import ultra.ads.BaseActivity
import ultra.ads.ConfirmDialog
import ultra.ads.CorTaskSign
import ultra.ads.DownloadEvent
import ultra.ads.DownloadingDialog
import ultra.ads.GalleryUtils
import ultra.ads.MessageEvent
import ultra.ads.Prefs
import ultra.ads.ScreenSize
import ultra.ads.TaskRunner
import ultra.ads.Wallpaper
import ultra.ads.WallpaperStats
import ultra.ads.WallpaperUtils

class PreviewWallpaperActivity : BaseActivity<UcpApplication, ActivityPreviewWallpaperBinding>() {

    /**
     * Zero means no wallpaper was passed; initViews finishes the activity in that case.
     */
    private var wallpaperId: Long = 0
    var wallpaper: Wallpaper? = null
    private var downloadReady: Boolean = false
    /**
     * While null, getImageFile derives the local path from the app's base directory and the id.
     */
    private var imageFile: File? = null
    private lateinit var binding: ActivityPreviewWallpaperBinding


    override fun onTaskStart(corTaskSign: CorTaskSign) {
    }


    /**
     * Returns early once the activity is finishing, so no image load starts for a screen that is
     * closing. A wallpaper not yet downloaded is loaded from its remote url. A downloaded one is
     * first marked as selected in wallpaperModule and then loaded from the local file.
     */
    private fun updatePreviewImage() {
        if (isFinishing) {
            return
        }
        if (!GalleryUtils.isDownloaded(wallpaperId)) {
            Glide.with(this).load(wallpaper?.url).apply(RequestOptions()).transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivWallpaper)
        } else {
            UcpApplication.getInstance().wallpaperModule.select(wallpaperId)
            Glide.with(this).load(getImageFile()).apply(RequestOptions()).transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivWallpaper)
        }
    }

    /**
     * Every granted permission result, whatever its tag, leads to saving the image to the gallery.
     */
    override fun onPermissionsGranted(grantedPermissions: MutableList<String>, tag: Int) {
        saveWallpaperImage()
    }

    override fun onPermissionsDenied(deniedPermissions: MutableList<String>, tag: Int) {
    }

    override fun onAdEvent(code: Int, name: String) {
    }

    /**
     * Events are matched to this wallpaper by comparing their timestamp field with its id. Only
     * type 3 is handled, and it is treated as the finished case; other types and other wallpapers
     * are ignored.
     */
    override fun onDownloadEvent(downloadEvent: DownloadEvent) {
        super.onDownloadEvent(downloadEvent)
        if (wallpaper != null && downloadEvent.timestamp == wallpaper!!.id) {
            if (downloadEvent.type == 3) {
                downloadReady = true
                updatePreviewImage()
                binding.buttonApply.text = getString(R.string.set_wallpaper)
                binding.buttonApply.visibility = View.VISIBLE
            }
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {

    }

    private fun applyOrDownload() {
        if (!GalleryUtils.isDownloaded(wallpaperId)) {
            queueDownload()
        } else {
            applyWallpaper()
        }
    }

    /**
     * The flag form of setBitmap needs API 24, hence the annotation. This path scales the bitmap
     * to the screen and writes it to the lock screen only.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun setWallpaperBitmap(bitmap: Bitmap) {
        val screenSize = WallpaperUtils.getScreenSize(this)
        val scaledBitmap = WallpaperUtils.scaleBitmap(bitmap, screenSize)
        val wallpaperManager = WallpaperManager.getInstance(app)

        wallpaperManager.setBitmap(scaledBitmap, null, true, WallpaperManager.FLAG_LOCK)
    }

    /**
     * Exceptions thrown while starting the Glide load are printed, not rethrown. The preference is
     * written straight away, because the wallpaper itself is set later in an asynchronous
     * callback.
     */
    private fun applyWallpaper() {
        showProgressDialog()

        app.wallpaperModule.download(wallpaperId, null)

        try {
            loadWallpaperIntoTarget()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Prefs.put("APPLY_WALLPAPER", true)
    }


    /**
     * The non-null assertion holds because initViews finishes the activity when no wallpaper is
     * found.
     */
    private fun queueDownload() {
        startDownloadTask()
        WallpaperStats.record(wallpaper!!.id, 1, true)
    }

    override fun initBinding() {
        binding = obtainBinding()
    }

    /**
     * The id is appended to the directory string without a separator, so a base directory of "/d/"
     * and id 42 give "/d/42".
     */
    private fun getImageFile(): File {
        return imageFile ?: File(app.appManager?.baseDirectory.toString() + wallpaperId)
    }

    /**
     * Collapses a circular clip centred on the view's top-left corner, shrinking its radius from
     * the view width to zero. The view is set to GONE at the end, because the animation alone does
     * not remove it from layout.
     */
    private fun hideView(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)

        val anim = ViewAnimationUtils.createCircularReveal(view, 0, 0, view.width.toFloat(), 0.0f)
        anim.duration = 300
        anim.interpolator = LinearInterpolator()
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        anim.start()
    }

    /**
     * The package list is cached under "APP_LIST" and queried from the package manager only when
     * the cache is empty. It is shuffled on every call, so the grid changes each time the screen
     * opens. Only the first 10 packages are tried, and a package whose icon or info lookup throws,
     * for example one that was uninstalled, is skipped. With 25 cached packages, 2 of them gone
     * among the first 10, apps holds 8 entries.
     */
    private fun loadLauncherIcons() {
        val list = Prefs.get("APP_LIST", ArrayList<String>())

        if (list.isEmpty()) {
            val mainIntent = Intent(Intent.ACTION_MAIN, null)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            mainIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            val results: List<ResolveInfo> = packageManager.queryIntentActivities(mainIntent, 0)

            results.forEach {
                list.add(it.activityInfo.packageName)
            }
            Prefs.put("APP_LIST", list)
        }

        // Shuffling happens after the save, so the stored list keeps its query order.
        list.shuffle()

        val apps = ArrayList<LauncherApp>()
        list.forEachIndexed { index, s ->
            if (index < 10) {
                try {
                    val icon = packageManager.getApplicationIcon(s)
                    val launcherApp = LauncherApp()
                    launcherApp.icon = icon

                    val ai: ApplicationInfo = packageManager.getApplicationInfo(s, 0)
                    val label = packageManager.getApplicationLabel(ai)
                    launcherApp.name = label.toString()

                    apps.add(launcherApp)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // There are eight slots, so at most 8 of the up to 10 loaded apps are shown. With fewer
        // apps, the remaining slots keep whatever the layout gave them.
        val iconViews = mutableListOf(
            binding.iv1,
            binding.iv2,
            binding.iv3,
            binding.iv4,
            binding.iv5,
            binding.iv6,
            binding.iv7,
            binding.iv8
        )
        val labelViews = mutableListOf(
            binding.tv1,
            binding.tv2,
            binding.tv3,
            binding.tv4,
            binding.tv5,
            binding.tv6,
            binding.tv7,
            binding.tv8
        )
        apps.forEachIndexed { index, launcherApp ->
            if (index < iconViews.size) {
                iconViews[index].setImageDrawable(launcherApp.icon)
                labelViews[index].text = launcherApp.name
            }
        }

        // Tapping the launcher overlay hides it, and tapping the wallpaper brings it back.
        binding.layoutLauncher.setOnClickListener {
            hideView(it)
        }

        binding.ivWallpaper.setOnClickListener {
            showView(binding.layoutLauncher)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        AdPlacement.DOWNLOADING.getAd().destroy()
    }

    /**
     * Below Android Q, the file is inserted into MediaStore and a media-scan broadcast is sent for
     * its path. From Q on, GalleryUtils saves it under the wallpaper id as name.
     */
    private fun saveWallpaperImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                MediaStore.Images.Media.insertImage(
                    contentResolver,
                    getImageFile().path,
                    getImageFile().name,
                    null
                )
                sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(getImageFile())
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            GalleryUtils.saveToGallery(
                this,
                "" + wallpaper!!.id,
                getImageFile()
            )
        }
    }

    private fun showProgressDialog() {
        val dialog = ConfirmDialog(this)
        dialog.show()
    }

    /**
     * Glide decodes the local file at screen dimensions and delivers it on the main thread.
     * Setting the wallpaper is then moved to TaskRunner in the background. The home screen gets
     * the bitmap unscaled, and setWallpaperBitmap then scales it for the lock screen.
     */
    private fun loadWallpaperIntoTarget() {
        Glide.with(app).asBitmap().load(getImageFile()).into(
            object :
                SimpleTarget<Bitmap?>(
                    ScreenSize.width(),
                    ScreenSize.height()
                ) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    TaskRunner.execute(object : TaskRunner.Task<Boolean>() {
                        @RequiresApi(Build.VERSION_CODES.N)
                        override fun doInBackground(): Boolean {
                            // do in background
                            WallpaperManager.getInstance(app)
                                .setBitmap(resource, null, true, WallpaperManager.FLAG_SYSTEM)
                            setWallpaperBitmap(resource)
                            return true
                        }

                        override fun onPostExecute(result: Boolean?) {
                            // when completed current task
                        }
                    })
                }
            }
        )
    }

    /**
     * The ad is shown only if it already reports ready; nothing waits for it to load.
     */
    private fun showCallerShowIfNeeded() {
        //Check caller show ad is ready to show

        val adInter = AdPlacement.PREVIEW_CALLER_SHOW
        if (adInter.isReady()) {
            adInter.show(this)
        }
    }

    private fun startDownloadTask() {
        val dialog = DownloadingDialog(this, wallpaperId)
        dialog.show()
    }

    /**
     * A missing or zero id, or an id the repository cannot find, closes the screen before any view
     * is filled.
     */
    override fun initViews() {
        binding.buttonApply.setOnClickListener {
            applyOrDownload()
        }

        wallpaperId = intent.getLongExtra("EXTRA_WALLPAPER_ID", 0)

        if (wallpaperId == 0L) {
            finish()
            return
        }

        wallpaper = app.wallpaperModule.repository().find(wallpaperId)
        if (wallpaper == null) {
            finish()
            return
        }

        // A wallpaper not yet downloaded shows its size in kilobytes on the button; a downloaded
        // one shows the setting label.
        if (!GalleryUtils.isDownloaded(wallpaperId)) {
            downloadReady = true
            binding.buttonApply.text =
                concat("Download ( ", wallpaper?.sizeKb.toString(), "KB )")
        } else {
            binding.buttonApply.text = getString(R.string.setting)
        }

        // This listener replaces the one set at the start of the method, and it does the same
        // thing.
        binding.buttonApply.setOnClickListener {
            applyOrDownload()
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        updatePreviewImage()
        showCallerShowIfNeeded()

        loadLauncherIcons()
    }

    /**
     * Mirrors hideView, growing the radius from zero to the view width. The view is made visible
     * at the start so the reveal can be seen.
     */
    private fun showView(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)

        val anim = ViewAnimationUtils.createCircularReveal(view, 0, 0, 0.0f, view.width.toFloat())
        anim.duration = 300
        anim.interpolator = LinearInterpolator()
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        anim.start()
    }

    /**
     * Both fields are lateinit. loadLauncherIcons sets both before adding an entry to its list, so
     * entries read from that list are fully set.
     */
    class LauncherApp {
        lateinit var icon: Drawable
        lateinit var name: String
    }

    companion object {
    }
}
