/*
 * Shows a full-screen preview of one caller theme, received as an Intent extra, and lets the user
 * unlock, download and apply it. initViews builds one kind of preview based on the theme's resType
 * and flags: a video player, a GL renderer for downloaded 3d frames, a colour-selectable fake
 * renderer, a looping emoji animation or a border surface. setupPreview then lays out the mock
 * incoming call, the lock overlay and the dialer-style pager, and checkAutoUnlock may start an
 * ad-driven unlock. Ad results arrive in onAdEvent, download results in onDownloadEvent and
 * onTaskComplete, and delayed app messages in onMessageEvent. Applying passes through
 * requestDialerRole to applyCaller, and on older platforms onResume resumes it through the
 * needsPermissionResume flag.
 */
package com.priroro

import android.Manifest
import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.WallpaperManager
import android.app.role.RoleManager
import android.content.Intent
import android.content.res.Configuration
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.view.View
import android.view.View.OnClickListener
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.UcpApplication
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.eltaria.bean.CallerTheme
import com.eltaria.ui.widget.CallSliderView
import com.cc.theme.databinding.ActivityPreviewThemeBinding
import java.io.File
import ultra.colorful.phone.themes.ringtone.R
import ultra.ads.AdPlacement
import ultra.ads.AvatarLoader
import ultra.ads.BaseActivity
import ultra.ads.BlurTransformation
import ultra.ads.CallAnswerFragment
import ultra.ads.Callback
import ultra.ads.ConfirmDialog
import ultra.ads.CorTaskSign
import ultra.ads.CountdownTimer
import ultra.ads.CoroutineScopes
import ultra.ads.DownloadEvent
import ultra.ads.DownloadTask
import ultra.ads.DownloadingDialog
import ultra.ads.FakeRenderer
import ultra.ads.FragmentListAdapter
import ultra.ads.GlRenderer
import ultra.ads.GlSurface
import ultra.ads.MessageEvent
import ultra.ads.PermissionUtils
import ultra.ads.PhoneNumberUtil
import ultra.ads.Prefs
import ultra.ads.RenderLoop
import ultra.ads.RenderUtil
import ultra.ads.TaskState
import ultra.ads.ThemeRenderer
import ultra.ads.ThemeResourceSet
import ultra.ads.Toasts
import ultra.ads.VideoPlayer
import ultra.ads.ViewUtils
import ultra.ads.WallpaperStats

/**
 * Acts as the callback for its own downloads, video player, colour-layout clicks, render requests
 * and renderers. The unlock and download state lives in plain fields that several callbacks share.
 */
class PreviewCallerActivity
    : BaseActivity<UcpApplication, ActivityPreviewThemeBinding>(),
    Callback<Any>, VideoPlayer.VideoPlayerListener, OnClickListener, AnimatorListener,
    RenderLoop.RenderRequester, ThemeRenderer.ThemeRendererListener {
    // Assigned in initBinding. Every other method reads it, so it has to be set before any of them
    // runs.
    private lateinit var binding: ActivityPreviewThemeBinding
    // Created only by setupGlRenderer, once 3d theme data exists. onSensorChanged prefers it over
    // fakeRenderer when both are set.
    private var renderer3d: ThemeRenderer? = null
    // Set only for fake themes in setupSurface3d. Colour picks reach the renderer through it, and
    // the safe calls do nothing for other theme types.
    private var fakeRenderer: FakeRenderer? = null
    // Holds the running pulse on the random-emoji button, so the next emoji setup or onDestroy can
    // end it.
    private var emojiAnimator: AnimatorSet? = null
    private var savedColorIndex = 0
    private lateinit var callerTheme: CallerTheme
    // Non-null only for video themes, so setupRingtone and onDestroy skip the player for every
    // other type.
    private var videoView: VideoPlayer? = null
    // Rebuilt from callerTheme in refreshDownloadState and onTaskComplete. setupGlRenderer reads
    // it, so one of those must assign it first.
    private lateinit var themeData: ThemeResourceSet
    // Created only for 3d and fake themes. It is started after a renderer is built and in
    // onResume, and stopped in onPause.
    private var orientationSensor: RenderLoop? = null
    // Marks that the theme's media is ready. applyTheme uses it to choose between applying and
    // starting a download.
    private var downloaded = false
    // Flipped by each toggleUi call. onPause reads it to undo a toggle.
    private var uiVisible = false
    // True while the one-second progress loop for a rewarded unlock is running. Each tick in
    // onMessageEvent checks it before reposting.
    private var rewardWaiting = false
    // Holds the result of the last unlock ad load. It is cleared when a load fails or an ad loads
    // or rewards, and while true a tap on the unlock area starts no second load.
    private var adLoading = false
    // Set when the user taps skip during the auto-unlock countdown. It stops the countdown from
    // showing the ad at zero.
    private var rewardSkipped = false
    // Set before the pre-Q default-dialer screen opens, so the next onResume can continue the
    // apply step once.
    private var needsPermissionResume = false
    // setupDialerPager appends three fragments to this list. switchMode marks each one as closing.
    private var dialerFragments = ArrayList<CallAnswerFragment>()
    private var scaleAnimator: AnimatorSet? = null
    // Guard that keeps setupGlRenderer from attaching a second renderer to the same surface.
    private var rendererReady = false

    companion object {
        /**
         * Request code for opening LinkContactsActivity with the current theme.
         */
        private const val REQUEST_LINK_CONTACT = 1001
        /**
         * Request code for the phone permission request in onResume. onPermissionsGranted only
         * acts when the result carries this code.
         */
        private const val REQUEST_CODE_PERMISSIONS = 5002
        /**
         * Request code for the dialer role request. onActivityResult applies the theme when this
         * result is RESULT_OK.
         */
        private const val REQUEST_CODE_DEFAULT_DIALER = 5004
    }

    // Runs once to build the preview. Type branches are checked in order, so resType "video" or
    // "3d" wins over the isFake, isEmoji and isBorder flags.
    override fun initViews() {
        // Every later method reads callerTheme, so the serializable theme under this key has to be
        // present.
        callerTheme = intent.getSerializableExtra("EXTRA_KEY_CALLER_SHOW_ITEM") as CallerTheme
        binding.ivBack.setOnClickListener { finish() }
        if ("video" == callerTheme.resType) {
            videoView = VideoPlayer(this)
            binding.layoutSurface.addView(videoView)
        } else if ("3d" == callerTheme.resType) {
            // A 3d theme gets only the sensor loop here. Its renderer is built later by
            // refreshDownloadState, once frame data is available.
            orientationSensor = RenderLoop(app, this, 60)
        } else if (callerTheme.isFake) {
            // The loop is created before setupSurface3d because that method starts it.
            orientationSensor = RenderLoop(app, this, 60)
            setupSurface3d()
            binding.layoutPreviewTool.ivContact
                .setOnClickListener {
                    startActivityForResult(
                        Intent(this, LinkContactsActivity::class.java)
                            .apply { putExtra("EXTRA_KEY_THEME", callerTheme) },
                        REQUEST_LINK_CONTACT,
                    )
                }
            setupFakeColorSelect()
        } else if (callerTheme.isEmoji) {
            setupEmojiPreview()
        } else if (callerTheme.isBorder) {
            setupBorderPreview()
        }
        AvatarLoader.load(callerTheme.preImageUrl, binding.ivPreview, R.drawable.shape_preview_bg, this)
        binding.tvApply.text = getString(R.string.apply)
        binding.tvApply.setOnClickListener { applyTheme() }
        savedColorIndex = app.appStorageManager.colorIndex
        // setupPreview may show the lock overlay. checkAutoUnlock runs after it, so the auto-unlock
        // path can hide that overlay again.
        setupPreview()
        checkAutoUnlock()
    }

    // Hides the lock root first, then refreshes download state for video or 3d themes.
    // setupPreview and unlockProTheme call it, so it has to tolerate repeated runs.
    private fun updateLockVisibility() {
        binding.layoutLock.layoutLockRoot.visibility = View.GONE
        if (callerTheme.isVideo) {
            refreshVideoState()
        } else if (callerTheme.is3d) {
            refreshDownloadState()
        }
        binding.layoutPreviewTool.ivContact
            .setOnClickListener {
                startActivityForResult(
                    Intent(this, LinkContactsActivity::class.java)
                        .apply { putExtra("EXTRA_KEY_THEME", callerTheme) },
                    REQUEST_LINK_CONTACT,
                )
            }
        // The caller name shows unless the OPT_SHOW_NAME preference was turned off. It defaults to
        // true.
        binding.tvPhoneName.visibility =
            if (Prefs.get("OPT_SHOW_NAME", true)) View.VISIBLE else View.GONE
    }

    // Derives the button state from the stored task state. RUNNING reopens the downloading dialog.
    // COMPLETED with the file present marks the theme downloaded and shows the applied state. Any
    // other state except UNKNOWN and IDLE only checks for the current theme. UNKNOWN and IDLE show
    // the download label built from the size, such as size 512 giving DOWNLOAD (512 KB).
    private fun refreshVideoState() {
        if (WallpaperStats.getState(callerTheme.id) == TaskState.State.RUNNING) {
            startDownloadTask()
            binding.tvApply.visibility = View.INVISIBLE
            binding.layoutPreviewTool.ivContact.visibility = View.INVISIBLE
        } else {
            if (app.appManager.isDownloaded(callerTheme.id) &&
                WallpaperStats.getState(callerTheme.id) == TaskState.State.COMPLETED
            ) {
                downloaded = true
                showAppliedState()
                updateApplyButtonState()
                return
            }
            if (WallpaperStats.getState(callerTheme.id) != TaskState.State.UNKNOWN &&
                WallpaperStats.getState(callerTheme.id) != TaskState.State.IDLE
            ) {
                updateApplyButtonState()
                return
            }
            binding.tvApply.text = concat("DOWNLOAD (", "${callerTheme.size} KB)")
            binding.layoutPreviewTool.ivContact.visibility = View.INVISIBLE
        }
        updateApplyButtonState()
    }

    // Can run several times, from setupPreview, after an unlock and from onTaskComplete.
    // setupGlRenderer guards against a second renderer.
    private fun refreshDownloadState() {
        // isHasDownload is set by onTaskComplete, so this branch runs after the frame download
        // finishes.
        if (callerTheme.isHasDownload) {
            themeData = createThemeData(callerTheme)
            setupGlRenderer()
            updateTypeViews()
            downloaded = true
        } else if (WallpaperStats.getState(callerTheme.id) == TaskState.State.COMPLETED) {
            // A COMPLETED state whose file is gone resets the stored state and hides apply and
            // contact.
            val path = WallpaperStats.getFilePath(callerTheme.id)
            if (File(path).exists()) {
                // The file still exists, so the theme resource load starts again. It reports back
                // to this activity as the callback.
                loadThemeResource()
            } else {
                WallpaperStats.setState(callerTheme.id, 1)
                binding.tvApply.visibility = View.INVISIBLE
                binding.layoutPreviewTool.ivContact.visibility = View.INVISIBLE
            }
        }
        // The state is read again here because the branch above may have changed it.
        if (WallpaperStats.getState(callerTheme.id) == TaskState.State.RUNNING) {
            binding.tvApply.visibility = View.INVISIBLE
            binding.layoutPreviewTool.ivContact.visibility = View.INVISIBLE
        } else if (WallpaperStats.getState(callerTheme.id) == TaskState.State.COMPLETED) {
            downloaded = true
            updateTypeViews()
        } else if (WallpaperStats.getState(callerTheme.id) == TaskState.State.UNKNOWN) {
            binding.tvApply.text = concat("DOWNLOAD (", "${callerTheme.size} KB)")
            binding.layoutPreviewTool.ivContact.visibility = View.INVISIBLE
        }
        updateApplyButtonState()
    }

    // Only disables the button and never enables it again. The comparison uses the id stored by
    // applyCaller.
    private fun updateApplyButtonState() {
        if (callerTheme.id == app.appStorageManager.currentThemeId) {
            binding.tvApply.isEnabled = false
            binding.tvApply.setTextColor(resources.getColor(R.color.text_gray))
            binding.tvApply.text = getString(R.string.current_theme)
            binding.tvApply.background =
                ResourcesCompat.getDrawable(resources, R.drawable.bg_current_theme, null)
        }
    }

    // Pro themes hide the static preview image even while locked, and show apply only once
    // unlocked. Free themes always show apply and contact. Other types leave the views unchanged.
    private fun updateTypeViews() {
        val type = callerTheme.type
        if ("pro" == type) {
            if (!callerTheme.isLock) {
                binding.tvApply.visibility = View.VISIBLE
                binding.layoutLock.root.visibility = View.GONE
                updateApplyButtonText()
            }
            binding.ivPreview.visibility = View.GONE
        } else if ("free" == type) {
            binding.tvApply.visibility = View.VISIBLE
            binding.layoutLock.root.visibility = View.GONE
            binding.layoutPreviewTool.ivContact.visibility = View.VISIBLE
            updateApplyButtonText()
        }
    }

    // Counts a theme as current only when it is the wallpaper module's current theme and this
    // app's live wallpaper is active. Otherwise the button stays enabled with the apply label.
    private fun updateApplyButtonText() {
        val isCurrent = isCurrentTheme() && isLiveWallpaperSet()
        binding.tvApply.isEnabled = !isCurrent
        binding.tvApply.text = getString(if (isCurrent) R.string.current_theme else R.string.apply)
    }

    private fun isCurrentTheme(): Boolean =
        callerTheme.id == app.wallpaperModule.currentTask.themeId

    // wallpaperInfo is null when a static wallpaper is set, so only a live wallpaper from this
    // package counts.
    private fun isLiveWallpaperSet(): Boolean {
        val info = WallpaperManager.getInstance(app).wallpaperInfo
        return info != null && app.packageName == info.packageName
    }

    // The first call adds a GL surface as child 0 and a Lottie view as child 1. Later calls from
    // the shrink animation reuse child 1, which requires that nothing else was added to
    // layoutSurface in between.
    private fun setupEmojiPreview() {
        binding.layoutSurface.setOnClickListener { toggleUi() }
        val lottieView: LottieAnimationView
        if (binding.layoutSurface.childCount == 0) {
            val renderer = GlSurface(this)
            renderer.setRender(GlRenderer(null, RenderUtil.create(0)))
            renderer.setAuto(true)
            binding.layoutSurface.addView(renderer)
            lottieView = LottieAnimationView(this)
            binding.layoutSurface.addView(lottieView)
        } else {
            lottieView = binding.layoutSurface.getChildAt(1) as LottieAnimationView
        }
        // The index is saved before playback, so the next call and the next launch continue the
        // cycle.
        val resIndex = nextEmojiIndex()
        Prefs.put("EMOJI_RES_TYPE", resIndex)
        lottieView.setAnimation(concat("emoji/", "" + resIndex, ".json"))
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.playAnimation()
        binding.ivPreview.visibility = View.GONE
        binding.layoutPreviewTool.ivRandomEmoji.visibility = View.VISIBLE
        // Each call sets this listener again and replaces the previous one. A tap shrinks the
        // surface to 10% over 500 ms, then swaps the emoji.
        binding.layoutPreviewTool.ivRandomEmoji.setOnClickListener {
            val shrink = AnimatorSet()
            shrink.playTogether(
                ObjectAnimator.ofFloat(binding.layoutSurface, "scaleX", 1.0f, 0.1f),
                ObjectAnimator.ofFloat(binding.layoutSurface, "scaleY", 1.0f, 0.1f),
            )
            shrink.interpolator = AccelerateDecelerateInterpolator()
            shrink.duration = 500
            shrink.addListener(
                object : AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // Swap to the next emoji while shrunk, then grow back
                        setupEmojiPreview()
                        val grow = AnimatorSet()
                        grow.playTogether(
                            ObjectAnimator.ofFloat(binding.layoutSurface, "scaleX", 0f, 1f),
                            ObjectAnimator.ofFloat(binding.layoutSurface, "scaleY", 0f, 1f),
                        )
                        grow.interpolator = AccelerateDecelerateInterpolator()
                        grow.duration = 500
                        grow.start()
                    }

                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )
            shrink.start()
        }
        // Each call ends the previous pulse, starts a new one and keeps it in emojiAnimator.
        emojiAnimator?.end()
        emojiAnimator = ViewUtils.startPulse(binding.layoutPreviewTool.ivRandomEmoji)
    }

    // The default -1 makes the first index 0, and the sequence wraps after 9. For example, a
    // stored 9 gives 10, which resets to 0, so only files emoji/0.json to emoji/9.json are used.
    private fun nextEmojiIndex(): Int {
        var next = Prefs.get("EMOJI_RES_TYPE", -1) + 1
        if (next > 9) next = 0
        return next
    }

    // The EGL config asks for 8-bit red, green and blue with no alpha, depth or stencil. The
    // client version has to be set before setRenderer, as both calls here are.
    private fun setupSurface3d() {
        binding.surface3d.setEGLContextClientVersion(2)
        binding.surface3d.setEGLConfigChooser(8, 8, 8, 0, 0, 0)
        val renderer = FakeRenderer(app, this)
        fakeRenderer = renderer
        renderer.setSampleCount(8)
        binding.surface3d.setEGLContextClientVersion(2)
        binding.surface3d.setRenderer(renderer)
        // setRenderMode needs the GL thread that setRenderer creates, so it must come after it. In
        // WHEN_DIRTY mode frames are drawn only on requestRender, which the renderer asks for
        // through onRequestRender().
        binding.surface3d.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        renderer.prepare()
        renderer.setSensitivity(5)
        renderer.loadTextures()
        // The sensor loop starts before the renderer, so tilt values can arrive once drawing
        // begins.
        orientationSensor?.start()
        renderer.start()
        binding.surface3d.visibility = View.VISIBLE
        binding.surface3d.onResume()
        binding.surface3d.setOnClickListener { toggleUi() }
        binding.ivPreview.visibility = View.GONE
    }

    // Wires the eight colour layouts to onClick and restores the saved colour. The stored
    // KEY_FAKE_RES_INDEX must lie in 0 to 7 to index layoutIds.
    private fun setupFakeColorSelect() {
        findViewById<View>(R.id.layout_fake_color_select)!!.visibility = View.VISIBLE
        val layoutIds =
            intArrayOf(
                R.id.layout_select_0,
                R.id.layout_select_1,
                R.id.layout_select_2,
                R.id.layout_select_3,
                R.id.layout_select_4,
                R.id.layout_select_5,
                R.id.layout_select_6,
                R.id.layout_select_7,
            )
        layoutIds.forEach { findViewById<View>(it)!!.setOnClickListener(this) }
        val colorIndex = Prefs.get("KEY_FAKE_RES_INDEX", 0)
        fakeRenderer?.selectColor(colorIndex)
        selectColorIndex(layoutIds[colorIndex])
    }

    // Hides all eight check marks, then shows the one that matches the layout and passes its
    // position to the renderer. For example, layout_select_3 shows iv_select_color_3 and selects
    // colour 3. An id outside the eight leaves every mark hidden.
    private fun selectColorIndex(layoutId: Int) {
        findViewById<View>(R.id.iv_select_color_0)!!.visibility = View.GONE
        findViewById<View>(R.id.iv_select_color_1)!!.visibility = View.GONE
        findViewById<View>(R.id.iv_select_color_2)!!.visibility = View.GONE
        findViewById<View>(R.id.iv_select_color_3)!!.visibility = View.GONE
        findViewById<View>(R.id.iv_select_color_4)!!.visibility = View.GONE
        findViewById<View>(R.id.iv_select_color_5)!!.visibility = View.GONE
        findViewById<View>(R.id.iv_select_color_6)!!.visibility = View.GONE
        findViewById<View>(R.id.iv_select_color_7)!!.visibility = View.GONE
        when (layoutId) {
            R.id.layout_select_0 -> {
                findViewById<View>(R.id.iv_select_color_0)!!.visibility = View.VISIBLE
                fakeRenderer?.selectColor(0)
            }

            R.id.layout_select_1 -> {
                findViewById<View>(R.id.iv_select_color_1)!!.visibility = View.VISIBLE
                fakeRenderer?.selectColor(1)
            }

            R.id.layout_select_2 -> {
                findViewById<View>(R.id.iv_select_color_2)!!.visibility = View.VISIBLE
                fakeRenderer?.selectColor(2)
            }

            R.id.layout_select_3 -> {
                findViewById<View>(R.id.iv_select_color_3)!!.visibility = View.VISIBLE
                fakeRenderer?.selectColor(3)
            }

            R.id.layout_select_4 -> {
                findViewById<View>(R.id.iv_select_color_4)!!.visibility = View.VISIBLE
                fakeRenderer?.selectColor(4)
            }

            R.id.layout_select_5 -> {
                findViewById<View>(R.id.iv_select_color_5)!!.visibility = View.VISIBLE
                fakeRenderer?.selectColor(5)
            }

            R.id.layout_select_6 -> {
                findViewById<View>(R.id.iv_select_color_6)!!.visibility = View.VISIBLE
                fakeRenderer?.selectColor(6)
            }

            R.id.layout_select_7 -> {
                findViewById<View>(R.id.iv_select_color_7)!!.visibility = View.VISIBLE
                fakeRenderer?.selectColor(7)
            }
        }
    }

    // rendererReady is set before any work, so repeated calls from refreshDownloadState return at
    // once. Unlike setupSurface3d, this renderer auto-rotates and the surface's onResume is not
    // called here.
    private fun setupGlRenderer() {
        if (rendererReady) return
        rendererReady = true
        binding.surface3d.setEGLContextClientVersion(2)
        binding.surface3d.setEGLConfigChooser(8, 8, 8, 0, 0, 0)
        val renderer = ThemeRenderer(themeData, this)
        renderer3d = renderer
        binding.surface3d.setRenderer(renderer)
        binding.surface3d.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        renderer.prepare()
        renderer.setSensitivity(5)
        renderer.setAutoRotate(true)
        renderer.loadTextures()
        orientationSensor?.start()
        renderer.start()
        binding.surface3d.visibility = View.VISIBLE
        binding.surface3d.setOnClickListener { toggleUi() }
        // After 800 ms, onMessageEvent fades the preview image out, or back in for a locked pro
        // theme, over the started surface.
        app.sendEmptyMessageDelayed(R.id.msg_app_pre_view_hide_delay_after_surface, 800)
    }

    // Frames and resources are numbered from 1. For a theme with id 55, resourceCount 3 and prefix
    // P, the resources are P55_1, P55_2 and P55_3. Theme id 10048 gets numbered frames and fixed
    // gyo, offset and dt instead of the theme's own values.
    private fun createThemeData(theme: CallerTheme): ThemeResourceSet {
        val data = ThemeResourceSet()
        if (theme.id == 10048L) {
            repeat(theme.resourceCount) { data.addFrame(it + 1) }
            data.gyo = 0.9f
            data.offset = 9
            data.dt = 2.85f
        } else {
            repeat(theme.resourceCount) {
                data.addResource("", app.appManager.resourcePrefix + theme.id + "_" + (it + 1))
            }
            data.gyo = theme.gyo
            data.offset = theme.offset
            data.dt = theme.dt
        }
        return data
    }

    // The overlay shows unless the user skipped auto-unlock while that ad was ready. Apply,
    // contact and the dialer pager stay hidden behind it.
    private fun setupLockOverlay() {
        binding.layoutLock.root.visibility = if (isUnlockedByWatch()) View.GONE else View.VISIBLE
        // An empty click listener makes the overlay clickable, so it consumes taps and views
        // beneath it don't get them.
        binding.layoutLock.root.setOnClickListener { }
        binding.layoutLock.layoutUnlockWatch.setOnClickListener { onUnlockClicked() }
        binding.tvApply.visibility = View.INVISIBLE
        binding.layoutPreviewTool.ivContact.visibility = View.INVISIBLE
        binding.vpDialerStyle.visibility = View.GONE
        binding.layoutLock.tvUnlockTip.text = getString(R.string.preview_to_watch)
        binding.layoutLock.lavLoading.setRepeatCount(LottieDrawable.INFINITE)
        Glide
            .with(this)
            .load(callerTheme.preImageUrl)
            .transform(BlurTransformation(10, 4))
            .into(binding.layoutLock.ivBlurBg)
    }

    private fun isUnlockedByWatch(): Boolean = rewardSkipped && AdPlacement.AUTO_UNLOCK.isReady()

    // While a load is in flight, a tap only restarts the progress loop if it has stopped; it never
    // starts a second load. A ready ad is shown at once. Otherwise a load starts together with a
    // 1-second progress loop handled in onMessageEvent.
    private fun onUnlockClicked() {
        if (adLoading) {
            if (!rewardWaiting) {
                showRewardLoading()
            }
            return
        }
        val placement = AdPlacement.UNLOCK_CALLER_SHOW
        if (placement.isReady()) {
            placement.show(this)
        } else {
            // If load reports false, adLoading stays false, and the next tap tries a fresh load.
            adLoading = placement.load(this)
            binding.layoutLock.layoutLoading.visibility = View.VISIBLE
            binding.layoutLock.apLoading.progress = 0
            ViewUtils.showAnimated(binding.layoutLock.layoutLoading)
            app.sendEmptyMessageDelayed(R.id.msg_caller_reward_wait_delay, 1000)
            rewardWaiting = true
            ViewUtils.hideAnimated(binding.layoutReward.layoutLockReward)
        }
    }

    // Restarts only the visible progress loop from zero. It leaves the ad load already in flight
    // alone.
    private fun showRewardLoading() {
        ViewUtils.showAnimated(binding.layoutLock.layoutLoading)
        binding.layoutLock.layoutLoading.visibility = View.VISIBLE
        binding.layoutLock.apLoading.progress = 0
        app.sendEmptyMessageDelayed(R.id.msg_caller_reward_wait_delay, 1000)
        rewardWaiting = true
        ViewUtils.hideAnimated(binding.layoutReward.layoutLockReward)
    }

    // Ad-free users skip everything. A locked pro theme starts auto-unlock only when that ad
    // exists, and otherwise keeps its lock overlay. Any other theme shows the preview ad.
    private fun checkAutoUnlock() {
        if (app.isAdFree) return
        if (isLockedPro(callerTheme)) {
            if (AdPlacement.AUTO_UNLOCK.getAd().hasAd()) startAutoUnlock()
        } else {
            AdPlacement.PREVIEW_CALLER_SHOW.show(this)
        }
    }

    // When the auto-unlock ad is ready, the reward panel with its countdown replaces the lock
    // overlay. When it isn't, the lock overlay shows.
    private fun startAutoUnlock() {
        if (AdPlacement.AUTO_UNLOCK.isReady()) {
            binding.layoutReward.root.visibility = View.VISIBLE
            binding.layoutLock.root.visibility = View.GONE
            binding.layoutReward.tvSkip.setOnClickListener {
                rewardSkipped = true
                showLockLayout()
            }
            startCountdown()
        } else {
            showLockLayout()
        }
    }

    private fun startCountdown() {
        // Counts 3 seconds down before the auto-unlock ad is shown
        val timerManager =
            CountdownTimer.create(
                3,
                1000,
                { updateUnlockCountdown(it) },
                {},
                CoroutineScopes.mainScope(),
            )
        timerManager.start()
    }

    // Ticks above zero update the label, such as 2 giving "( 2 s )". At zero the ad shows unless
    // skip was tapped, and the reward panel hides.
    private fun updateUnlockCountdown(seconds: Int) {
        if (seconds == 0) {
            if (rewardSkipped) return
            AdPlacement.AUTO_UNLOCK.show(this)
            binding.root.visibility = View.VISIBLE
            binding.layoutReward.layoutLockReward.visibility = View.GONE
        } else {
            binding.layoutReward.tvCd.text = "( $seconds s )"
        }
    }

    private fun showLockLayout() {
        binding.layoutLock.root.visibility = View.VISIBLE
        binding.layoutReward.layoutLockReward.visibility = View.GONE
    }

    // The isLock guard makes this run once even when several reward events arrive. The flag is
    // cleared before updateLockVisibility, so updateTypeViews takes the unlocked pro branch. The
    // unlock is saved and broadcast with the theme id, and the apply label is then set to the
    // download label.
    private fun unlockProTheme() {
        if (!callerTheme.isLock) return
        callerTheme.isLock = false
        binding.layoutLock.root.visibility = View.GONE
        setPreviewVisibility(View.VISIBLE)
        app.appStorageManager.unlockTheme(callerTheme.id)
        app.sendMessage(
            MessageEvent().apply {
                what = R.id.msg_unlock_pro_theme
                data = callerTheme.id
            },
        )
        updateLockVisibility()
        binding.vpDialerStyle.visibility = View.VISIBLE
        setupSwitchButton()
        binding.tvApply.text = concat("DOWNLOAD (", "${callerTheme.size} KB)")
        binding.tvApply.visibility = View.VISIBLE
        Toasts.makeNormal(app, "Success unlock theme!").show()
    }

    private fun loadThemeResource() {
        app.wallpaperModule.download(callerTheme.id, this)
    }

    // A still-locked pro theme keeps apply and contact hidden. Every other theme shows them with
    // the apply label. Favourite shows in both cases, and the ringtone setup follows.
    private fun showAppliedState() {
        if ("pro" == callerTheme.type && callerTheme.isLock) {
            binding.tvApply.visibility = View.INVISIBLE
            binding.layoutPreviewTool.ivContact.visibility = View.INVISIBLE
        } else {
            binding.tvApply.text = getString(R.string.apply)
            binding.tvApply.visibility = View.VISIBLE
            binding.layoutPreviewTool.ivContact.visibility = View.VISIBLE
        }
        binding.layoutPreviewTool.ivFavorite.visibility = View.VISIBLE
        setupRingtone()
    }

    // Toggles the stored favourite, picks the icon from the stored result rather than the old
    // value, and notifies other screens.
    private fun toggleFavorite() {
        app.appStorageManager.toggle(callerTheme.id)
        binding.layoutPreviewTool.ivFavorite
            .setImageResource(
                if (app.appStorageManager.isFavorite(callerTheme.id)) {
                    R.drawable.icon_favorite_check
                } else {
                    R.drawable.icon_favorite_uncheck
                },
            )
        app.sendEmptyMessage(R.id.msg_favorite_theme)
    }

    // Does nothing for non-video themes because videoView is null. Playback starts only when the
    // app manager returns a ringtone URI for the theme.
    private fun setupRingtone() {
        videoView?.init(app, 1)
        val uri = app.appManager.ringtoneUri(callerTheme.id) ?: return
        videoView?.play(this, uri, true)
        videoView?.setListener(this)
        videoView?.setOnClickListener { toggleUi() }
    }

    private fun setupBorderPreview() {
        val surface = GlSurface(this)
        surface.setRender(GlRenderer(null, RenderUtil.create(0)))
        surface.setAuto(true)
        binding.layoutSurface.addView(surface)
        binding.ivPreview.visibility = View.GONE
    }

    // Fake, border and emoji themes need no download, so they go straight to the dialer step.
    // Other types need downloaded to be set first.
    private fun applyTheme() {
        if (
            callerTheme.isFake ||
            callerTheme.isBorder ||
            callerTheme.isEmoji ||
            downloaded
        ) {
            requestDialerRole()
        } else {
            // The download marks the theme RUNNING itself, before it can finish.
            startDownloadTask()
        }
    }

    private fun startDownloadTask() {
        val themeId = callerTheme.id
        DownloadingDialog(this, themeId).show()
    }

    // On Q and later, the role request result comes back in onActivityResult. If the dialer role
    // isn't available, nothing happens. On older versions the change screen returns no result, so
    // needsPermissionResume lets onResume continue.
    private fun requestDialerRole() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = getSystemService(RoleManager::class.java)
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                if (!roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                    val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                    startActivityForResult(intent, REQUEST_CODE_DEFAULT_DIALER)
                } else {
                    applyCaller()
                }
            }
        } else if (!app.isDefaultDialer) {
            Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).apply {
                putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName())
                needsPermissionResume = true
                startActivity(this)
            }
        } else {
            applyCaller()
        }
    }

    // Stores the theme id first, then runs the caller load task, disables the button, broadcasts
    // the update and shows the confirmation. If a step throws, the earlier steps stay in effect.
    private fun applyCaller() {
        try {
            app.appStorageManager.currentThemeId = callerTheme.id
            app.callerModule.getLoadTask().execute()
            binding.tvApply.isEnabled = false
            binding.tvApply.setTextColor(resources.getColor(R.color.text_gray))
            binding.tvApply.background =
                ResourcesCompat.getDrawable(resources, R.drawable.bg_current_theme, null)
            app.sendMessage(MessageEvent(R.id.msg_update_theme, callerTheme.id))
            binding.tvApply.text = getString(R.string.current_theme)
            ConfirmDialog(this).show()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    override fun initBinding() {
        binding = obtainBinding()
    }

    // Warns only when phone-state or call permission is denied. A denied contacts permission
    // passes silently.
    override fun onPermissionsDenied(
        deniedPermissions: List<String>,
        requestCode: Int,
    ) {
        if (deniedPermissions.contains(Manifest.permission.READ_PHONE_STATE) ||
            deniedPermissions.contains(Manifest.permission.CALL_PHONE)
        ) {
            Toasts.makeWarning(app, getString(R.string.no_phone_state_permission_tip)).show()
        }
    }

    // Applies only for the onResume request code, and only when phone-state permission was among
    // those granted.
    override fun onPermissionsGranted(
        grantedPermissions: List<String>,
        requestCode: Int,
    ) {
        if (requestCode == REQUEST_CODE_PERMISSIONS &&
            grantedPermissions.contains(Manifest.permission.READ_PHONE_STATE)
        ) {
            applyCaller()
        }
    }

    // Dispatches ad results by message id. A failure clears both flags, so the next unlock tap
    // loads again. The next progress tick then sees rewardWaiting false and resets the loading
    // view.
    override fun onAdEvent(
        id: Int,
        name: String,
    ) {
        when (id) {
            R.id.msg_ad_in_reward_reward -> {
                showLockLayout()
                unlockProTheme()
            }

            R.id.msg_ad_preview_caller_close -> showSwipeGuide()

            R.id.msg_ad_unlock_fail -> {
                adLoading = false
                rewardWaiting = false
                Toasts.makeNormal(app, getString(R.string.load_video_fail)).show()
            }

            // The ad shows as soon as it loads. Clearing rewardWaiting ends the progress loop on
            // its next tick.
            R.id.msg_ad_unlock_loaded -> {
                AdPlacement.UNLOCK_CALLER_SHOW.show(this)
                adLoading = false
                rewardWaiting = false
            }

            // This path clears adLoading but not rewardWaiting, so the progress loop keeps ticking
            // until it reaches 90 or another event clears it.
            R.id.msg_ad_unlock_reward -> {
                adLoading = false
                unlockProTheme()
            }
        }
    }

    // Ignores events for other themes. Status 3 marks the theme downloaded and then loads 3d
    // resources or shows the video's applied state. Status 1 shows the downloading label. Other
    // statuses are ignored.
    override fun onDownloadEvent(downloadEvent: DownloadEvent) {
        super.onDownloadEvent(downloadEvent)
        if (downloadEvent.themeId != callerTheme.id) return
        if (downloadEvent.status == 3) {
            downloaded = true
            if ("3d" == callerTheme.resType) {
                loadThemeResource()
            } else if ("video" == callerTheme.resType) {
                showAppliedState()
            }
        } else if (downloadEvent.status == 1) {
            binding.tvApply.text = getString(R.string.downloading)
        }
    }

    // Sends tilt to whichever renderer exists, preferring the 3d one. Portrait swaps and negates
    // axes. For example, angles (x, 0.2, 0.5) give onTilt(-0.5, 0.2) in portrait and onTilt(0.2,
    // 0.5) in landscape. The array must hold at least three values.
    override fun onSensorChanged(angle: FloatArray) {
        if (renderer3d != null) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                renderer3d!!.onTilt(angle[1], angle[2])
            } else {
                renderer3d!!.onTilt(-angle[2], angle[1])
            }
        } else if (fakeRenderer != null) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fakeRenderer!!.onTilt(angle[1], angle[2])
            } else {
                fakeRenderer!!.onTilt(-angle[2], angle[1])
            }
        }
    }

    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
    ) {
    }

    // Once the video draws a frame, the static preview image is hidden so it no longer covers the
    // video.
    override fun onRenderedFirstFrame() {
        binding.ivPreview.visibility = View.GONE
    }

    // Alternates between two sets of visibility animations. uiVisible starts false, so the first
    // tap runs the false branch. onPause runs the toggle again when it is true, returning to the
    // starting layout.
    private fun toggleUi() {
        if (uiVisible) {
            ViewUtils.slideVisibility(binding.ivBack, true)
            ViewUtils.scaleVisibility(binding.tvApply, true)
            ViewUtils.fadeVisibility(binding.layoutPreviewTool.root, true)
        } else {
            ViewUtils.translateVisibility(binding.ivBack, false)
            ViewUtils.fadeVisibility(binding.tvApply, false)
            ViewUtils.scaleVisibility(binding.layoutPreviewTool.root, false)
        }
        uiVisible = !uiVisible
    }

    private fun setupSwitchButton() {
        binding.layoutPreviewTool.ivSwitch.visibility = View.VISIBLE
        binding.layoutPreviewTool.ivSwitch
            .setOnClickListener {
                val dialog = ConfirmDialog(this)
                dialog.init().setOnConfirmListener { switchMode() }
                dialog.setMessage(getString(R.string.switch_dialog_desc))
            }
    }

    // Fragments are marked closing before the switch ad is destroyed and the app mode toggles. Any
    // exception is swallowed.
    private fun switchMode() {
        try {
            dialerFragments.forEach { it.markClosing() }
            AdPlacement.SWITCH_MODE.getAd().destroy()
            app.toggleCallerMode()
        } catch (_: Exception) {
        }
    }

    // Opens overlay settings only on Q and later. Lower versions do nothing.
    private fun requestOverlayPermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtils.openOverlaySettings(this)
        }
    }

    // updateLockVisibility first hides the lock root. A locked pro theme for a user who isn't
    // ad-free then hides the mock call and shows the lock overlay again. initViews calls this
    // once, which keeps the pager from getting duplicate fragments.
    private fun setupPreview() {
        updateLockVisibility()
        if ("pro" == callerTheme.type) {
            if (callerTheme.isLock && !app.isAdFree) {
                setPreviewVisibility(View.INVISIBLE)
                setupLockOverlay()
            } else {
                setPreviewVisibility(View.VISIBLE)
            }
        } else {
            setPreviewVisibility(View.VISIBLE)
        }
        setupSwitchButton()
        binding.layoutPreviewTool.ivDelete.visibility = View.GONE
        binding.tvIncoming.text = getString(R.string.incoming_call)
        binding.layoutPreviewTool.ivFavorite.setOnClickListener { toggleFavorite() }
        binding.layoutPreviewTool.ivFavorite
            .setImageResource(
                if (app.appStorageManager.isFavorite(callerTheme.id)) {
                    R.drawable.icon_favorite_check
                } else {
                    R.drawable.icon_favorite_uncheck
                },
            )
        binding.callSlide
            .setSliderEndListener(
                object : CallSliderView.SlideEndListener {
                    override fun onSlideRight() {
                        Toasts.makeNormal(app, "End").show()
                    }

                    override fun onSlideLeft() {
                        Toasts.makeNormal(app, "End").show()
                    }
                },
            )
        setupDialerPager()
    }

    // Builds three dialer-style pages. offscreenPageLimit 3 keeps all of them alive. A stored
    // DIALER_TYPE other than 0, 1 or 3 leaves the pager on its first page.
    private fun setupDialerPager() {
        dialerFragments.add(
            CallAnswerFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("EXTRA_LAYOUT_RES_ID", R.layout.fragment_dialer_style_normal)
                        putInt("EXTRA_DIALER_STYLE", 0)
                    }
            },
        )
        dialerFragments.add(
            CallAnswerFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("EXTRA_LAYOUT_RES_ID", R.layout.fragment_dialer_style_classic)
                        putInt("EXTRA_DIALER_STYLE", 1)
                    }
            },
        )
        dialerFragments.add(
            CallAnswerFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("EXTRA_LAYOUT_RES_ID", R.layout.fragment_dialer_style_emoji)
                        putInt("EXTRA_DIALER_STYLE", 3)
                    }
            },
        )
        val adapter = FragmentListAdapter(supportFragmentManager, dialerFragments)
        binding.vpDialerStyle.adapter = adapter
        binding.vpDialerStyle.offscreenPageLimit = 3
        when (Prefs.get("DIALER_TYPE", 0)) {
            0 -> binding.vpDialerStyle.currentItem = 0
            1 -> binding.vpDialerStyle.currentItem = 1
            3 -> binding.vpDialerStyle.currentItem = 2
        }
        binding.vpDialerStyle.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {}

                // Pages 0, 1 and 2 store dialer types 0, 1 and 3.
                override fun onPageSelected(position: Int) {
                    Prefs.put("DIALER_TYPE", if (position == 2) 3 else position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            },
        )
    }

    // Resets the sample number and the default name each time, even when hiding them.
    private fun setPreviewVisibility(visibility: Int) {
        binding.tvPhoneNumber.visibility = visibility
        binding.tvPhoneNumber.text = PhoneNumberUtil.getPreviewNumber()
        binding.tvPhoneName.text = getString(R.string.default_name)
        binding.tvPhoneName.visibility = visibility
        binding.ivDefaultAvatar.visibility = visibility
        binding.layoutPreviewTool.root.visibility = visibility
        binding.tvIncoming.visibility = visibility
    }

    // Handles delayed messages posted through the app. Message 3002 opens overlay settings. The
    // dialog-delay message greys the apply button as current with the wallpaper background.
    override fun onMessageEvent(msg: MessageEvent) {
        if (msg.what == 3002) {
            requestOverlayPermission()
        } else if (msg.what == R.id.msg_dialog_delay_for_ad) {
            binding.tvApply.isEnabled = false
            binding.tvApply.setTextColor(resources.getColor(R.color.text_gray))
            binding.tvApply.text = getString(R.string.current_theme)
            binding.tvApply.background =
                ResourcesCompat.getDrawable(resources, R.drawable.bg_current_wp, null)
        } else if (msg.what == R.id.msg_caller_reward_wait_delay) {
            // Each tick adds 10 to the progress and posts the next tick. Starting from 0, nine
            // ticks reach 90 and the tenth reports failure, about ten seconds after the tap.
            if (rewardWaiting) {
                if (binding.layoutLock.apLoading.progress >= 90) {
                    ViewUtils.showAnimated(binding.layoutReward.layoutLockReward)
                    ViewUtils.hideAnimated(binding.layoutLock.layoutLoading)
                    binding.layoutLock.apLoading.progress = 0
                    Toasts.makeNormal(app, getString(R.string.load_video_fail)).show()
                    rewardWaiting = false
                    return
                }
                app.sendEmptyMessageDelayed(R.id.msg_caller_reward_wait_delay, 1000)
                binding.layoutLock.apLoading.progress = binding.layoutLock.apLoading.progress + 10
            } else {
                ViewUtils.showAnimated(binding.layoutReward.layoutLockReward)
                ViewUtils.hideAnimated(binding.layoutLock.layoutLoading)
                binding.layoutLock.apLoading.progress = 0
            }
        } else if (msg.what == R.id.msg_app_pre_view_hide_delay_after_surface) {
            // Locked pro themes for users who aren't ad-free keep the preview image at alpha 0.95.
            // All others fade it out.
            if (isLockedPro(callerTheme) && !app.isAdFree) {
                fadeInView(binding.ivPreview)
            } else {
                fadeOutView(binding.ivPreview)
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onResult(result: Any) {}

    override fun onError(errorMessage: String) {}

    override fun onTaskStart(task: CorTaskSign) {}

    // Only a finished DownloadTask of this 3d theme with status 0 is handled (a video theme's
    // media download ends in onDownloadEvent). isHasDownload is set before refreshDownloadState so
    // that it takes the branch that builds the renderer.
    override fun onTaskComplete(task: CorTaskSign) {
        if (task.status != 0) return
        if (task is DownloadTask && task.themeId == callerTheme.id && callerTheme.is3d) {
            themeData = createThemeData(callerTheme)
            callerTheme.isHasDownload = true
            binding.layoutPreviewTool.ivFavorite.visibility = View.VISIBLE
            refreshDownloadState()
        }
    }

    // The renderers call this in WHEN_DIRTY mode. requestRender may be called from any thread.
    override fun onRequestRender() {
        binding.surface3d.requestRender()
    }

    // Pauses the surface only if it is showing, matching onResume. The sensor loop and 3d renderer
    // stop so no tilt or frames arrive in the background.
    override fun onPause() {
        super.onPause()
        if (uiVisible) toggleUi()
        if (binding.surface3d.visibility == View.VISIBLE) binding.surface3d.onPause()
        orientationSensor?.stop()
        renderer3d?.pause()
    }

    override fun onStop() {
        super.onStop()
        binding.layoutLock.lavLoading.cancelAnimation()
    }

    // needsPermissionResume is consumed once after the pre-Q dialer screen. If the app still isn't
    // the default dialer, phone permissions are requested, and their grant leads to applyCaller.
    // The pro lock layout is then recomputed, so a still-locked theme shows its overlay again
    // after returning from an ad.
    override fun onResume() {
        super.onResume()
        if (needsPermissionResume) {
            needsPermissionResume = false
            if (!app.isDefaultDialer) {
                requestPermission(
                    arrayOf(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_CONTACTS,
                    ),
                    REQUEST_CODE_PERMISSIONS,
                )
            } else {
                applyCaller()
            }
        }
        if ("pro" == callerTheme.type) {
            if (callerTheme.isLock && !app.isAdFree) {
                setPreviewVisibility(View.INVISIBLE)
                setupLockOverlay()
            } else {
                setPreviewVisibility(View.VISIBLE)
            }
        } else {
            setPreviewVisibility(View.VISIBLE)
        }
        if (binding.surface3d.visibility == View.VISIBLE) binding.surface3d.onResume()
        orientationSensor?.start()
        renderer3d?.start()
    }

    private fun isLockedPro(theme: CallerTheme): Boolean =
        "pro" == theme.type && theme.isLock

    // Leaves the view visible at alpha 0.95 after 400 ms.
    private fun fadeInView(view: View) {
        view.visibility = View.VISIBLE
        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.95f)
        alpha.duration = 400
        alpha.start()
    }

    // Grows the view to 120% while it fades to transparent over 800 ms. The view is set GONE when
    // the set ends.
    private fun fadeOutView(view: ImageView) {
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.2f)
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.2f)
        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 800
        animatorSet.playTogether(scaleY, scaleX, alpha)
        animatorSet.addListener(
            object : AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            },
        )
        animatorSet.start()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the dialer-role result is handled. The link-contacts result goes no further than
        // super.
        if (requestCode == REQUEST_CODE_DEFAULT_DIALER) {
            if (resultCode == RESULT_OK) applyCaller()
            StringBuilder().append("code = ").append(resultCode)
        }
    }

    // Only the eight colour layouts register this activity as their click listener, in
    // setupFakeColorSelect.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.layout_select_0,
            R.id.layout_select_1,
            R.id.layout_select_2,
            R.id.layout_select_3,
            R.id.layout_select_4,
            R.id.layout_select_5,
            R.id.layout_select_6,
            R.id.layout_select_7,
            -> selectColorIndex(view.id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (scaleAnimator != null) {
            scaleAnimator!!.end()
            scaleAnimator = null
        }
        // Ends the emoji pulse so its animation holds no view after destruction.
        if (emojiAnimator != null) {
            emojiAnimator!!.end()
            emojiAnimator = null
        }
        // The ads are released for every theme type; the player release and container clearing
        // run only when a video player was created and still holds a player.
        AdPlacement.SETTING_THEME.getAd().destroy()
        AdPlacement.DOWNLOADING.release()
        if (videoView != null && videoView?.getPlayer() != null) {
            videoView?.release()
            clearAdContainer()
        }
    }

    private fun clearAdContainer() {
        binding.layoutAdContainerTop.removeAllViews()
    }

    // The guide shows at most three times across launches. The count is saved before playback, so
    // a stored 2 shows it once more and saves 3. A listener added on each call hides the guide
    // when the animation ends.
    private fun showSwipeGuide() {
        val showCount = Prefs.get("SWIPE_GUIDE_COUNT", 0)
        if (showCount >= 3) return
        binding.lvSwipeGuide.visibility = View.VISIBLE
        Prefs.put("SWIPE_GUIDE_COUNT", showCount + 1)
        binding.lvSwipeGuide.playAnimation()
        binding.lvSwipeGuide.addAnimatorListener(
            object : AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.lvSwipeGuide.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            },
        )
    }
}
