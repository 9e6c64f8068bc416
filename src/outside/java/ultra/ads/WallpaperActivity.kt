/*
 * Shows one wallpaper, looked up by the id passed in the intent, and lets the user download it and
 * then apply it from the same button. initView reads the id and the Wallpaper, and each later step
 * depends on both. A download-state event for this wallpaper reloads the preview from the local
 * file and relabels the button. Applying on API 24+ sets the system and lock wallpapers through
 * WallpaperManager and starts a ThemePreviewHelper, which a delayed message later shows; below API
 * 24 the file is saved to the gallery once storage permissions are granted. A mock launcher of
 * shuffled installed-app icons opens and closes over the preview with circular reveal animations.
 */
package ultra.ads

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.UcpApplication
import ultra.colorful.phone.themes.ringtone.R
import java.io.File
import java.util.Collections

class WallpaperActivity : BaseActivity() {

    /**
     * 0 doubles as "no id": it is the default for a missing intent extra, and initView finishes
     * the activity when it sees it.
     */
    var wallpaperId: Long = 0L
    var wallpaper: Wallpaper? = null
    /**
     * When set, resolveCacheFile returns this file instead of building a path from the app root
     * and the id.
     */
    var cacheFile: File? = null
    /**
     * Null until applyWallpaperOnDevice runs on API 24+; onMessageEvent and onSettingChanged use
     * safe calls, so they do nothing before then.
     */
    var previewHelper: ThemePreviewHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.ac
    }

    override fun initView() {
        findViewById<AppCompatTextView>(ResourceIds2.button_apply)
            .setOnClickListener { applyOrDownload() }

        wallpaperId = intent.getLongExtra("EXTRA_WALLPAPER_ID", 0L)
        if (wallpaperId == 0L) {
            finish()
            return
        }

        // A null result also finishes the activity, so the other methods can treat wallpaper as
        // non-null (downloadWallpaper uses !!).
        wallpaper = appContext.wallpaperModule.repository.getById(wallpaperId)
        if (wallpaper == null) {
            finish()
            return
        }

        // Not downloaded: the label shows the size, e.g. sizeKb 512 gives "Download ( 512KB )".
        // Downloaded: the label comes from the string resource instead.
        findViewById<AppCompatTextView>(ResourceIds2.button_apply)
            .text = if (!WallpaperUtils.isDownloaded(wallpaperId)) {
            concat("Download ( ", wallpaper?.sizeKb.toString(), "KB )")
        } else {
           loadString(R.string.g2)
        }

        findViewById<AppCompatTextView>(ResourceIds2.button_apply)
            .setOnClickListener { applyOrDownload() }

        findViewById<AppCompatImageView>(ResourceIds2.iv_back).setOnClickListener { finish() }

        // These run only after both checks above pass, because loadPreview reads wallpaper.url and
        // the id.
        loadPreview()
        showPreviewCallerScene()
        loadAppIcons()
    }

    /**
     * The download state is checked at click time, so the same button downloads first and applies
     * once the file exists.
     */
    fun applyOrDownload() {
        if (!WallpaperUtils.isDownloaded(wallpaperId)) {
            downloadWallpaper()
        } else {
            applyWallpaperOnDevice()
        }
    }

    /**
     * Starts the DownloadTask and then enqueues the wallpaper's id with DownloadManager;
     * onDownloadEvent handles completion.
     */
    fun downloadWallpaper() {
        startDownloadTask()
        DownloadManager.enqueue(
            wallpaper!!.id,
            1,
            true
        )
    }

    fun applyWallpaperOnDevice() {
        // The setBitmap overload that takes which-flags exists only from API 24, so older devices
        // take the permission and gallery path instead. The APPLY_WALLPAPER flag below is stored
        // in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showPreviewHelper()
            appContext.wallpaperModule.wallpaperSharedPrefManager.setCurrentId(wallpaperId)
            loadWallpaperImage()
        } else {
            requestStoragePermission()
        }

        PrefsStore.put("APPLY_WALLPAPER", true)
    }

    fun showPreviewHelper() {
        // Disables the theme-setting scene, then creates and starts the helper.
        EntranceType.SETTING_THEME.scene.isEnabled = false
        previewHelper = ThemePreviewHelper(this)
        previewHelper?.start()
        // Uses the same id that onMessageEvent checks, with a 5000 ms value; that handler calls
        // previewHelper.show().
        AppContext.getInstance().postDelayed(R.id.oz, 5000L)
    }

    fun requestStoragePermission() {
        askPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }

    override fun onPermissionsDenied(deniedPermissions: List<Any>, requestCode: Int) {
    }

    override fun onPermissionsGranted(grantedPermissions: List<Any>, requestCode: Int) {
        // Reached only after the permissions asked for in requestStoragePermission are granted;
        // onPermissionsDenied does nothing.
        saveImageToGallery()
    }

    fun saveImageToGallery() {
        try {
            // Copies the file at resolveCacheFile() into the MediaStore image collection, using
            // the file name as its title, then broadcasts a media-scan intent for the same file.
            // Any exception from either step is caught and ignored.
            MediaStore.Images.Media.insertImage(
                contentResolver,
                resolveCacheFile().path,
                resolveCacheFile().name,
                null
            )
            sendBroadcast(
                Intent(
                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    Uri.fromFile(resolveCacheFile())
                )
            )
        } catch (e: Exception) {

        }
    }

    fun loadWallpaperImage() {
        // Decodes the local file to a bitmap sized to the screen's width and height; the
        // WallpaperManager calls run inside an AsyncTasks task rather than in the image callback.
        ImageRequestManager.withContext(hostContext)
            .asBitmap()
            .load(resolveCacheFile())
            .into(object : ImageTarget<Bitmap>(ScreenMetrics.width(), ScreenMetrics.height()) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: ResourceListener<in Bitmap>?
                ) {
                    AsyncTasks.execute(object : AsyncTasks.Task<Boolean>() {
                        @RequiresApi(Build.VERSION_CODES.N)
                        override fun doInBackground(): Boolean {
                            // Sets the full bitmap as the system wallpaper, with a null crop hint
                            // and allowBackup true; setBitmapWallpaper then sets the lock screen
                            // from a screen-sized crop of the same bitmap.
                            WallpaperManager.getInstance(appContext)
                                .setBitmap(resource, null, true, WallpaperManager.FLAG_SYSTEM)
                            setBitmapWallpaper(resource)
                            return true
                        }

                        override fun onPostExecute(result: Boolean) {

                        }
                    })
                }
            })
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun setBitmapWallpaper(bitmap: Bitmap) {
        // Crops with BitmapUtils.cropToSize to the size that BitmapUtils.screenSize(this) returns,
        // and only this cropped copy goes to the lock screen.
        val bitmap1 = BitmapUtils.cropToSize(
            bitmap, BitmapUtils.screenSize(this)
        )
        val manager = WallpaperManager.getInstance(appContext)
        manager.setBitmap(bitmap1, null, true, WallpaperManager.FLAG_LOCK)
    }

    fun startDownloadTask() {
        DownloadTask(this, wallpaperId).execute()
    }

    fun loadPreview() {
        // onDownloadEvent can call this later, so it returns early when the activity is already
        // finishing.
        if (isFinishing) {
            return
        }

        // Not downloaded: loads the remote url. Downloaded: loads the local file and calls
        // markUsed. Both builders share the transition and the target view below.
        if (!WallpaperUtils.isDownloaded(wallpaperId)) {
            ImageRequestManager.with(this)
                .load(wallpaper?.url)
                .transform(CenterCropTransform()) as ImageRequestBuilder<Bitmap>
        } else {
            UcpApplication.getInstance().wallpaperModule.markUsed(wallpaperId)
            ImageRequestManager.with(this)
                .load(resolveCacheFile())
                .transform(CenterCropTransform()) as ImageRequestBuilder<Bitmap>
        }
            .transition(ImageTransitions.defaultTransition())
            .into(findViewById<AppCompatImageView>(ResourceIds2.iv_wallpaper))
    }

    fun showPreviewCallerScene() {
        // The scene is shown only when hasAd() returns true.
        val scene = EntranceType.PREVIEW_CALLER_SHOW.scene as PreviewCallerShowScene
        if (scene.hasAd()) {
            scene.tryShow()
        }
    }

    /**
     * Fills eight icon and label slots of the mock launcher from a shuffled list of package names
     * and wires the taps that open and close it.
     */
    fun loadAppIcons() {
        // 1. Get stored app list from PrefsStore
        val appList = PrefsStore.get("APP_LIST", ArrayList<String>())

        // If empty, load apps and save to store
        if (appList.isEmpty()) {
            // Matches launcher activities. The package name is then used for icon and label
            // lookups.
            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED

            // Adds one entry per launcher activity, so a package with two launcher activities
            // appears twice. The list is stored under APP_LIST and reused on later calls, so this
            // method never adds apps installed afterwards.
            val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
            for (info in resolveInfoList) {
                appList.add(info.activityInfo.packageName)
            }

            PrefsStore.put("APP_LIST", appList)
        }

        // 2. Shuffle the list
        Collections.shuffle(appList)

        // 3. Load up to 10 app entries; the first 8 are shown
        val appItems: ArrayList<AppItem> = ArrayList<AppItem>()
        // Only the first 10 entries after the shuffle are tried. A package whose icon or info
        // lookup throws, for example one removed since the list was stored, is skipped, so
        // appItems can hold fewer than 10 items.
        for ((i, s) in appList.withIndex()) {
            if (i < 10) {
                try {
                    val icon = packageManager.getApplicationIcon(s)
                    // Icon is assigned before the label lookup, but an item is added only if both
                    // lookups succeed.
                    val appItem = AppItem()
                    appItem.icon = icon

                    appItem.name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(s,  0)).toString()
                    appItems.add(appItem)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }


        // Eight items are needed to fill the eight fixed slots. With fewer, e.g. 10 tried and 3
        // failed, giving 7, no slot is set and the layout keeps its defaults.
        if (appItems.size >= 8) {
            findViewById<AppCompatImageView>(ResourceIds2.iv_1).setImageDrawable(appItems.get(0).icon)
            findViewById<AppCompatImageView>(ResourceIds2.iv_2).setImageDrawable(appItems.get(1).icon)
            findViewById<AppCompatImageView>(ResourceIds2.iv_3).setImageDrawable(appItems.get(2).icon)
            findViewById<AppCompatImageView>(ResourceIds2.iv_4).setImageDrawable(appItems.get(3).icon)
            findViewById<AppCompatImageView>(ResourceIds2.iv_5).setImageDrawable(appItems.get(4).icon)
            findViewById<AppCompatImageView>(ResourceIds2.iv_6).setImageDrawable(appItems.get(5).icon)
            findViewById<AppCompatImageView>(ResourceIds2.iv_7).setImageDrawable(appItems.get(6).icon)
            findViewById<AppCompatImageView>(ResourceIds2.iv_8).setImageDrawable(appItems.get(7).icon)

            findViewById<AppCompatTextView>(ResourceIds2.tv_1).setText(appItems.get(0).name)
            findViewById<AppCompatTextView>(ResourceIds2.tv_2).setText(appItems.get(1).name)
            findViewById<AppCompatTextView>(ResourceIds2.tv_3).setText(appItems.get(2).name)
            findViewById<AppCompatTextView>(ResourceIds2.tv_4).setText(appItems.get(3).name)
            findViewById<AppCompatTextView>(ResourceIds2.tv_5).setText(appItems.get(4).name)
            findViewById<AppCompatTextView>(ResourceIds2.tv_6).setText(appItems.get(5).name)
            findViewById<AppCompatTextView>(ResourceIds2.tv_7).setText(appItems.get(6).name)
            findViewById<AppCompatTextView>(ResourceIds2.tv_8).setText(appItems.get(7).name)
        }


        // 4. Set click listeners
        findViewById<LinearLayout>(ResourceIds2.layout_launcher).setOnClickListener { v ->
            revealAndHide(v)
        }

        // Tapping the preview reveals the launcher layout; tapping the layout (in the listener
        // above) hides it again.
        findViewById<AppCompatImageView>(ResourceIds2.iv_wallpaper).setOnClickListener {

            val launcherLayout = findViewById<LinearLayout>(ResourceIds2.layout_launcher)
            revealAndShow(launcherLayout)
        }
    }

    /**
     * The circle is centred on the view's top-left corner (0, 0) and shrinks from a radius equal
     * to the view's width down to 0 over 300 ms at a constant rate; HideOnEndListener sets GONE
     * when it ends.
     */
    fun revealAndHide(view: View) {
        val centerX = 0
        val centerY = 0
        val startRadius = view.width.toFloat()
        val endRadius = 0f
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius)
        anim.setDuration(300)
        anim.setInterpolator(LinearInterpolator())
        anim.addListener(HideOnEndListener(view))
        anim.start()

    }

    /**
     * The same circle in reverse: it grows from 0 to the view's width. ShowOnStartListener sets
     * VISIBLE at the start so the growing area is drawn.
     */
    fun revealAndShow(view: View) {
        val centerX = 0
        val centerY = 0
        val startRadius = 0f
        val endRadius = view.width.toFloat()
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius)
        anim.setDuration(300)
        anim.setInterpolator(LinearInterpolator())
        anim.addListener(ShowOnStartListener(view))
        anim.start()
    }

    /**
     * The path is plain string concatenation, so the id is appended directly after rootPath, e.g.
     * id 42 gives rootPath followed by "42".
     */
    fun resolveCacheFile(): File {
        return cacheFile ?: File(appContext.appManager.rootPath + wallpaperId)
    }

    override fun onMessageEvent(messageEvent: DialogEvent) {
        // Matches the id posted in showPreviewHelper, so the helper is shown only after that
        // delayed message arrives.
        if (messageEvent.id == R.id.oz) {
            previewHelper?.show()
        }
    }

    override fun onScreenEvent(event: DownloadEvent) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the downloading scene whenever this screen is destroyed, whatever the download's
        // state.
        EntranceType.DOWNLOADING.scene.reset()
    }

    override fun onDownloadEvent(downloadEvent: DownloadStateEvent) {
        super.onDownloadEvent(downloadEvent)
        val id = downloadEvent.wallpaperId
        // Reacts only to events for this wallpaper's id with state 3. loadPreview then finds the
        // file downloaded and loads it from disk, and the button gets the other label and is made
        // visible.
        if (wallpaper != null && id == wallpaper!!.id && downloadEvent.state == 3) {
            loadPreview()
            findViewById<AppCompatTextView>(ResourceIds2.button_apply).text = loadString(R.string.g1)
            findViewById<AppCompatTextView>(ResourceIds2.button_apply).visibility = View.VISIBLE
        }
    }

    override fun onSettingChanged(id: Int, name: String) {
        // The helper is refreshed only when both the id and the setting name match.
        if (id == R.id.m1 && EntranceType.SETTING_THEME.key == name) {
            previewHelper?.refresh()
        }
    }


    /**
     * Both fields are lateinit; loadAppIcons sets both before adding an item, and reading one
     * before it is set would throw.
     */
    class AppItem {
        lateinit var icon: Drawable
        lateinit var name: String
    }
}
