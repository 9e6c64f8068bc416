package com.cysabex

import android.Manifest
import android.app.role.RoleManager
import android.content.Intent
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.content.res.ResourcesCompat
import com.UcpApplication
import com.cc.theme.databinding.ActivityPreviewTransBinding
import com.eltaria.bean.CallerTheme
import com.priroro.LinkContactsActivity
import ultra.ads.BaseActivity
import ultra.ads.CallAnswerFragment
import ultra.ads.ConfirmDialog
import ultra.ads.FragmentListAdapter
import ultra.ads.MessageEvent
import ultra.ads.PhoneNumberUtil
import ultra.ads.Prefs
import ultra.colorful.phone.themes.ringtone.R

/**
 * Preview of a "trans" caller theme: the mock incoming call drawn over the camera picture, with
 * the dialer-style pager, favourite, contacts and apply.
 */
class PreviewTransActivity : BaseActivity<UcpApplication, ActivityPreviewTransBinding>(),
    SurfaceHolder.Callback {
    private lateinit var binding: ActivityPreviewTransBinding
    private lateinit var callerTheme: CallerTheme
    private var camera: Camera? = null
    private var surface: SurfaceView? = null

    companion object {
        private const val REQUEST_CAMERA = 5001
        private const val REQUEST_CODE_DEFAULT_DIALER = 5004
        private const val REQUEST_LINK_CONTACT = 1001
    }

    override fun initBinding() {
        binding = obtainBinding()
    }

    override fun initViews() {
        callerTheme = intent.getSerializableExtra("EXTRA_KEY_CALLER_SHOW_ITEM") as CallerTheme
        binding.ivBack.setOnClickListener { finish() }
        binding.tvPhoneNumber.text = PhoneNumberUtil.getPreviewNumber()
        binding.tvPhoneName.text = getString(R.string.default_name)
        binding.tvIncoming.text = getString(R.string.incoming_call)
        binding.layoutPreviewTool.ivDelete.visibility = android.view.View.GONE
        binding.layoutPreviewTool.ivRandomEmoji.visibility = android.view.View.GONE
        binding.layoutPreviewTool.ivSwitch.visibility = android.view.View.GONE
        binding.layoutPreviewTool.ivContact.setOnClickListener {
            startActivityForResult(
                Intent(this, LinkContactsActivity::class.java).apply { putExtra("EXTRA_KEY_THEME", callerTheme) },
                REQUEST_LINK_CONTACT,
            )
        }
        binding.layoutPreviewTool.ivFavorite.setOnClickListener { toggleFavorite() }
        showFavorite()
        binding.tvApply.text = getString(R.string.apply)
        binding.tvApply.setOnClickListener { requestDialerRole() }
        if (callerTheme.id == app.appStorageManager.currentThemeId) showCurrent()
        setupDialerPager()
        requestPermission(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
    }

    private fun setupDialerPager() {
        val styles = arrayOf(
            intArrayOf(R.layout.fragment_dialer_style_normal, 0),
            intArrayOf(R.layout.fragment_dialer_style_classic, 1),
            intArrayOf(R.layout.fragment_dialer_style_emoji, 3),
        )
        val fragments = ArrayList<CallAnswerFragment>()
        for (style in styles) {
            fragments.add(CallAnswerFragment().apply {
                arguments = Bundle().apply {
                    putInt("EXTRA_LAYOUT_RES_ID", style[0])
                    putInt("EXTRA_DIALER_STYLE", style[1])
                }
            })
        }
        binding.vpDialerStyle.adapter = FragmentListAdapter(supportFragmentManager, fragments)
        binding.vpDialerStyle.offscreenPageLimit = 3
        when (Prefs.get("DIALER_TYPE", 0)) {
            1 -> binding.vpDialerStyle.currentItem = 1
            3 -> binding.vpDialerStyle.currentItem = 2
        }
    }

    private fun toggleFavorite() {
        app.appStorageManager.toggle(callerTheme.id)
        showFavorite()
        app.sendEmptyMessage(R.id.msg_favorite_theme)
    }

    private fun showFavorite() {
        binding.layoutPreviewTool.ivFavorite.setImageResource(
            if (app.appStorageManager.isFavorite(callerTheme.id)) R.drawable.icon_favorite_check
            else R.drawable.icon_favorite_uncheck
        )
    }

    private fun requestDialerRole() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = getSystemService(RoleManager::class.java)
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                if (!roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                    startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER), REQUEST_CODE_DEFAULT_DIALER)
                } else {
                    applyCaller()
                }
            }
        } else {
            applyCaller()
        }
    }

    private fun applyCaller() {
        app.appStorageManager.currentThemeId = callerTheme.id
        app.sendMessage(MessageEvent(R.id.msg_update_theme, callerTheme.id))
        showCurrent()
        ConfirmDialog(this).show()
    }

    private fun showCurrent() {
        binding.tvApply.isEnabled = false
        binding.tvApply.text = getString(R.string.current_theme)
        binding.tvApply.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_current_theme, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_DEFAULT_DIALER && resultCode == RESULT_OK) applyCaller()
    }

    // The camera picture fills the preview once the camera permission is granted.
    override fun onPermissionsGranted(permissions: List<String>, requestCode: Int) {
        if (requestCode == REQUEST_CAMERA && surface == null) {
            val view = SurfaceView(this)
            view.holder.addCallback(this)
            binding.layoutPreview.addView(view, 0)
            surface = view
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            val opened = Camera.open()
            opened.setPreviewDisplay(holder)
            opened.setDisplayOrientation(90)
            opened.startPreview()
            camera = opened
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.stopPreview()
        camera?.release()
        camera = null
    }
}
