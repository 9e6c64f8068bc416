/*
 * Shows a full-screen preview of the caller theme passed in the launching intent. A local image
 * theme is drawn with Glide, and all other themes play in a VideoPlayer added to layoutExo.
 * Tapping the preview flips controlsHidden to hide or restore the back button, the apply button
 * and the tool bar, and onPause brings them back. Apply first checks the dialer role: on Q and
 * later through RoleManager with request code 5004, and earlier through the change-default-dialer
 * screen and then a permission request under code 5002. Each granted path reaches
 * applyCustomTheme, which broadcasts the theme id, stores it as current and locks the button.
 */
package com.eltaria.ui.activity

import android.Manifest
import android.app.role.RoleManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telecom.TelecomManager
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.eltaria.R
import com.eltaria.bean.CallerTheme
import com.eltaria.databinding.ActivityPreviewCustomThemeBinding
import ultra.ads.AdPlacement
import ultra.ads.AppMessage
import ultra.ads.BaseAdActivity
import ultra.ads.BaseApplication
import ultra.ads.CallerModule
import ultra.ads.CorTaskSign
import ultra.ads.DeleteThemeFragment
import ultra.ads.MessageEvent
import ultra.ads.VideoPlayer
import ultra.ads.ViewUtils
import java.io.File

/**
 * 预览自定义主题页
 */
class CheckCustomThemeActivity :
    BaseAdActivity<BaseApplication, ActivityPreviewCustomThemeBinding>() {

    /**
     * Assigned in initBinding, so every view access below assumes that has already run.
     */
    private lateinit var binding: ActivityPreviewCustomThemeBinding

    /**
     * Set from the intent extra in initPreviewViews, then replaced by the repository's copy for
     * ids at or above 1000000. Any read before initViews throws because the property is lateinit.
     */
    private lateinit var callerTheme: CallerTheme

    /**
     * Created only by the two media preview methods, so it stays null for local image themes,
     * which is why it is accessed with safe calls. Released in onDestroy.
     */
    private var playerView: VideoPlayer? = null

    /** 是否跳去系统页设置默认拨号（待从系统页返回后重试 READ_PHONE_STATE） */
    private var awaitingDialerRole = false
    /** 页面初始化 */
    override fun initViews() {
        // Must run before anything else, because it sets callerTheme, which every click handler
        // and lifecycle callback reads.
        initPreviewViews()
        showCallerImportPreview()
    }

    override fun initBinding() {
        binding = obtainBinding()
    }


    /** 是否当前控件显示 */
    private var controlsHidden = false

    /**
     * 权限被拒绝回调
     *
     * @param deniedPermissions 权限列表
     * @param requestCode 请求码
     */
    override fun onPermissionsDenied(deniedPermissions: List<String>, requestCode: Int) {

    }

    /**
     * 权限授予回调
     *
     * @param grantedPermissions 权限列表
     * @param requestCode 请求码
     */
    override fun onPermissionsGranted(grantedPermissions: List<String>, requestCode: Int) {
        // 5002 is the code used by the request in onResume. Only READ_PHONE_STATE gates the apply
        // step; a grant of only CALL_PHONE or READ_CONTACTS does nothing.
        if (requestCode == 5002) {
            if (grantedPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                applyCustomTheme()
            }
        }
    }

    /**
     * 任务开始回调
     *
     * @param corTaskSign 任务
     */
    override fun onTaskStart(corTaskSign: CorTaskSign) {

    }

    /**
     * 页面切换回调
     *
     * @param position 页面索引
     */
    fun onPageChanged(position: Int) {

    }

    /**
     * 名称变化回调
     *
     * @param id 任务ID
     * @param name 变化名称
     */
    override fun onAdEvent(id: Int, name: String) {

    }

    /** 处理总线事件 */
    override fun onMessageEvent(messageEvent: MessageEvent) {

    }

    /**
     * 应用自定义主题
     */
    private fun applyCustomTheme() {
        try {

            val message = AppMessage(
                R.id.msg_apply_custom_theme,
                callerTheme.id
            )
            app.sendMessage(message)

            // 保存当前应用的主题ID

            val manager = (app.getModule("caller_module") as CallerModule).themeRepository
            // Once stored, updateApplyButtonState and toggleControls treat this theme as current
            // and keep the apply button disabled.
            manager.currentThemeId = callerTheme.id

            // Restyles the button in place, like updateApplyButtonState, but with text_gray,
            // bg_current_theme and current_theme rather than the caller_ resources.
            binding.tvApply.isEnabled = false
            binding.tvApply.setTextColor(resources.getColor(R.color.text_gray))
            binding.tvApply.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.bg_current_theme,
                null
            )
            binding.tvApply.text = getString(R.string.current_theme)

        } catch (e: Exception) {
            // Any exception, such as a failed CallerModule cast, is only printed. Steps after the
            // failing line are skipped, so the button can stay enabled.
            e.printStackTrace()
        }


    }

    /**
     * 应用主题并关闭页面
     */
    fun applyThemeAndFinish() {
        val manager = (app.getModule("caller_module") as CallerModule).themeRepository
        // The theme is removed, and the messages sent, only while the manager still holds it. If
        // the list is then empty or the removed theme was current, the built-in theme 10002 is
        // applied. The list refresh and finish always happen. The theme's file goes too, and a
        // removed current theme loses its mark.
        if (manager.containsTheme(callerTheme.id)) {
            manager.deleteTheme(callerTheme.id)
            File(callerTheme.mediaPath).delete()
            // Both values are read after deleteTheme, so themes holds only the remaining list.
            // currentThemeId is read before clearCustomTheme, so it still equals the removed id.
            // Example: deleting current theme 1000003 with two themes left clears the mark and
            // still applies 10002.
            val themes = (app.getModule("caller_module") as CallerModule).themeRepository.themes
            val currentThemeId = (app.getModule("caller_module") as CallerModule).themeRepository.currentThemeId
            //主题列表为空，或当前应用的就是该主题
            if (currentThemeId == callerTheme.id) manager.clearCustomTheme()
            if (themes.size == 0 || currentThemeId == callerTheme.id) {
                app.sendMessage(AppMessage(R.id.msg_apply_custom_theme, 10002L))
            }
            // Asks for the preview image to be rebuilt, but only when a theme was actually
            // removed.
            app.sendEmptyMessage(R.id.msg_create_preview_custom_theme_img)
        }

        app.sendEmptyMessage(R.id.msg_refresh_custom_theme_list)
        finish()
    }

    /**
     * 显示视频主题预览
     */
    private fun showPlayerPreview() {
        // The id range picks the player setup. Ids 800000 to 999999 use init mode 2, and 800000 to
        // 899999 are also muted; everything else uses mode 1. Example: 850000 gives mode 2 muted,
        // 950000 gives mode 2 with sound, and 10002 gives mode 1.
        val themeId = callerTheme.id
        binding.ivLocalTheme.visibility = View.GONE
        playerView = VideoPlayer(this@CheckCustomThemeActivity)
        binding.layoutExo.addView(playerView)
        playerView?.visibility = View.VISIBLE
        playerView?.init(
            app, if (themeId in 800000L until 1000000L)
                2
            else
                1
        )
        val imgUri = Uri.fromFile(File(callerTheme.mediaPath)) ?: return

        if (themeId in 800000L until 900000L) {
            playerView?.mute()
        }
        playerView?.play(this, imgUri, true)
        // Taps on the playing media hide or show the controls, as taps on the image view do for
        // image themes.
        playerView!!.setOnClickListener {
            toggleControls()
        }
    }

    /**
     * 显示本地主题的播放器预览
     *
     * @param theme 主题信息
     */
    private fun showImagePreview(theme: CallerTheme) {
        // Used for local themes whose mediaType is not "image". Unlike showPlayerPreview, it
        // always uses mode 1 and never mutes.
        binding.ivLocalTheme.visibility = View.GONE
        playerView = VideoPlayer(this@CheckCustomThemeActivity)
        binding.layoutExo.addView(playerView)
        playerView?.visibility = View.VISIBLE
        playerView?.visibility = View.VISIBLE

        playerView?.init(
            app,
            1
        )
        val imgUri = Uri.fromFile(File(theme.mediaPath)) ?: return
        playerView?.play(this@CheckCustomThemeActivity, imgUri, true)
        playerView!!.setOnClickListener {
            toggleControls()
        }
    }

    /**
     * 初始化页面视图
     */
    private fun initPreviewViews() {
        // The cast throws if the extra is missing or is not a CallerTheme, so the launching screen
        // must supply it.
        callerTheme =
            intent.getSerializableExtra("EXTRA_KEY_CALLER_SHOW_ITEM") as CallerTheme

        // Local Theme
        if (callerTheme.id >= 1000000L) {
            val manager = (app.getModule("caller_module") as CallerModule).themeRepository
            // The !! throws if the repository no longer holds this id.
            callerTheme = manager.getTheme(callerTheme.id)!!
            // Only the exact mediaType "image" gets a static Glide image; any other value falls
            // through to the player.
            if ("image" == callerTheme.mediaType) {
                Glide.with(this)
                    .load(callerTheme.mediaPath)
                    .into(binding.ivLocalTheme)
                binding.ivLocalTheme.setOnClickListener {
                    toggleControls()
                }
            } else {
                showImagePreview(callerTheme)
            }
        } else {
            showPlayerPreview()
        }

        // Buttons
        binding.tvApply.text = getString(R.string.apply)
        binding.tvApply.setOnClickListener {
            // Apply never applies directly; it always goes through the dialer-role check first.
            requestDefaultDialer()
        }
        binding.ivBack.setOnClickListener { finish() }
        // Delete only opens the confirmation fragment; the removal itself happens in
        // applyThemeAndFinish.
        binding.layoutPreviewTool.ivDelete.setOnClickListener { showDeleteDialog() }
        binding.layoutPreviewTool.ivContact.setOnClickListener {
            val message = AppMessage(R.id.msg_jump_set_contact_ui, callerTheme.id)
            app.sendMessage(message)
        }

        // Runs after the default "apply" text is set, so the current-theme label and disabled
        // state override it.
        updateApplyButtonState()

        ViewUtils.applyRipple(binding.right)


        binding.tvPhoneName.text = getString(R.string.default_name)

        binding.layoutPreviewTool.ivSwitch.visibility = View.GONE

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the role request applies the theme. A cancelled or denied request
        // leaves the button unchanged.
        if (requestCode == 5004 && resultCode == RESULT_OK) {
            applyCustomTheme()
        }
    }

    /**
     * 销毁页面
     */
    override fun onDestroy() {
        super.onDestroy()
        // Release is called only when the view's player property is non-null.
        playerView?.let {
            if (it.player != null) {
                it.release()
            }
        }
    }

    /** 页面暂停 */
    override fun onPause() {
        super.onPause()
        // Restores hidden controls so the page shows its buttons again after returning to the
        // foreground.
        if (controlsHidden) {
            toggleControls()
        }
    }

    /** 页面恢复 */
    override fun onResume() {
        super.onResume()
        if (awaitingDialerRole) {
            // Cleared before the check so that later resumes do not repeat the dialer flow. Only
            // the pre-Q path in requestDefaultDialer sets this flag.
            awaitingDialerRole = false
            if (!isDefaultDialer()) {
                // If the app is still not the default dialer, phone permissions are requested, and
                // onPermissionsGranted applies the theme once READ_PHONE_STATE is granted.
                requestPermission(
                    arrayOf(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_CONTACTS,
                    ),
                    5002
                )
            } else {
                applyCustomTheme()
            }
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.app_primary_color
    }

    private fun requestDefaultDialer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val rm = getSystemService(RoleManager::class.java)!!
            // If the device has no dialer role, the method returns silently and nothing is
            // applied.
            if (!rm.isRoleAvailable(RoleManager.ROLE_DIALER)) return

            if (!rm.isRoleHeld(RoleManager.ROLE_DIALER)) {
                val intent = rm.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                // The outcome comes back in onActivityResult under 5004.
                startActivityForResult(intent, 5004)
            } else {
                applyCustomTheme()
            }
        } else {
            if (!isDefaultDialer()) {
                val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).apply {
                    putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)
                }
                // Set before leaving, because this screen is started without a result; onResume
                // uses the flag to check the role again.
                awaitingDialerRole = true
                startActivity(intent)
            } else {
                applyCustomTheme()
            }

        }


    }

    /**
     * 更新设置按钮状态
     */
    private fun updateApplyButtonState() {
        val module = app.getModule("caller_module") as CallerModule
        // Changes the button only for the current theme. Any other theme keeps the enabled "apply"
        // state set in initPreviewViews.
        if (callerTheme.id == module.themeRepository.currentThemeId) {
            binding.tvApply.isEnabled = false
            binding.tvApply.setTextColor(resources.getColor(R.color.caller_text_gray))
            binding.tvApply.text = getString(R.string.caller_current_theme)
            binding.tvApply.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.caller_bg_current_theme,
                null
            )
        }
    }

    /**
     * 显示删除确认弹窗
     */
    private fun showDeleteDialog() {
        DeleteThemeFragment().show(supportFragmentManager, "DeleteThemeFragment")
    }

    /**
     * 显示 Caller Import 广告
     */
    private fun showCallerImportPreview() {
        // The import ad shows only if it is already loaded; otherwise nothing happens.
        AdPlacement.PREVIEW_CALLER_IMPORT.takeIf { it.isReady() }?.show(this)
    }

    /**
     * 切换控件显示状态
     */
    private fun toggleControls() {
        // When the controls come back, apply is re-enabled only if this theme is not current. When
        // they hide, apply is disabled at once so that the hidden button cannot be triggered.
        if (controlsHidden) {
            ViewUtils.fadeVisibility(binding.ivBack, true)
            ViewUtils.fadeEnabled(
                binding.tvApply,
                callerTheme.id != (app.getModule("caller_module") as CallerModule).themeRepository.currentThemeId
            )
            ViewUtils.setVisible(binding.layoutPreviewTool.root, true)
        } else {
            ViewUtils.setVisible(binding.ivBack, false)
            ViewUtils.setEnabledInstant(binding.tvApply, false)
            ViewUtils.fadeVisibility(binding.layoutPreviewTool.root, false)
        }
        // Flipped after the views change, so the branch above always acts on the previous state.
        controlsHidden = !controlsHidden
    }

    companion object
}
