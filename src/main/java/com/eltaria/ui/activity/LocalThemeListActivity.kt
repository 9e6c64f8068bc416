/*
 * Lists the caller module's custom themes in a three-column grid, with an add cell and an edit
 * mode for deleting themes. Import starts from the document picker under request 1001, which is
 * limited to video and image files. onActivityResult turns the picked content row into an
 * ImportedFile that the module imports with this activity as its callback. refreshThemeGrid
 * redraws the grid on refresh and save-success events, after a task completes with status 0, and
 * at setup, while the delete button goes through reloadThemes. The repository is released after
 * each delete pass and on destroy.
 */
package com.eltaria.ui.activity

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Intent
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import com.eltaria.R
import com.eltaria.bean.CallerTheme
import com.eltaria.databinding.ActivityLocalThemeListBinding
import ultra.ads.AdPlacement
import ultra.ads.BaseAdActivity
import ultra.ads.BaseApplication
import ultra.ads.CallerModule
import ultra.ads.Callback
import ultra.ads.CorTaskSign
import ultra.ads.ImportedFile
import ultra.ads.MessageEvent
import ultra.ads.ThemeAdapter

/**
 * 本地主题列表页
 */
class LocalThemeListActivity : BaseAdActivity<BaseApplication, ActivityLocalThemeListBinding>(),
    Callback<Any> {

    /**
     * Assigned in initBinding; the view code in initViews depends on it.
     */
    private lateinit var binding: ActivityLocalThemeListBinding

    /** 主题列表适配器 */
    private var themeAdapter: ThemeAdapter? = null

    /** 主题列表 */
    private var themeList = ArrayList<CallerTheme>()

    /**
     * 处理总线事件
     *
     * @param messageEvent 总线事件
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        // Only the refresh and save-success events redraw the grid; every other event is ignored.
        when (messageEvent.what) {

            R.id.msg_refresh_custom_theme_list, R.id.msg_save_caller_theme_success -> {
                refreshThemeGrid()
            }
        }
    }

    /**
     * 任务成功回调
     *
     * @param corTaskSign 任务
     */
    override fun onTaskComplete(corTaskSign: CorTaskSign) {
        // A successful task (status 0) redraws the grid and then announces the import as completed.
        if (corTaskSign.status != 0) return
        refreshThemeGrid()
        // Sent after the grid is redrawn, so listeners see the completed import already in the
        // list.
        app.sendEmptyMessage(R.id.msg_import_completed)
    }

    /**
     * 重新加载主题列表
     */
    private fun reloadThemes() {
        // The list is replaced by the manager's filterThemes result. If that result is empty, the
        // grid keeps only its add cell and the empty view shows.
        themeList = getCallerModule().themeRepository.filterThemes(themeList)
        themeAdapter?.setThemes(themeList)
        if (themeList.isEmpty()) binding.tvEmpty.visibility = View.VISIBLE
        themeAdapter?.let {
            // A delete pass always ends edit mode. Delete and cancel are hidden, and edit returns
            // only if any themes remain.
            it.setEditMode(false)
            binding.ivDelete.visibility = View.GONE
            binding.ivCancel.visibility = View.GONE
            binding.ivEdit.visibility = if (themeList.isEmpty()) View.GONE else View.VISIBLE
        }
        // Released after every delete pass, as in onDestroy.
        getCallerModule().themeRepository.release()
    }

    /**
     * 获取 Caller 模块
     *
     * @return Caller 模块
     */
    private fun getCallerModule(): CallerModule {
        // Every repository access here goes through the "caller_module" key; the cast throws if
        // that module is absent or has another type.
        return app.getModule("caller_module") as CallerModule
    }

    /**
     * 导入本地主题
     *
     * @param importedFile 导入的文件信息
     */
    private fun importLocalTheme(importedFile: ImportedFile) {
        // The source tag is set before the handoff. This activity is passed as the callback, but
        // its onResult and onError do nothing.
        importedFile.source = "FROM_LOCAL_IMPORT"
        getCallerModule().importTheme(importedFile, this@LocalThemeListActivity)
    }

    /**
     * 绑定监听器
     */
    private fun bindListeners() {
        // The empty text and the adapter's add cell both open the same picker.
        binding.tvEmpty.setOnClickListener { openDocumentPicker() }

        refreshThemeGrid()
        binding.ivEdit.setOnClickListener {
            themeAdapter?.let { adapter ->
                adapter.setEditMode(true)
                // Here it is the tapped edit button, not the adapter, so the edit button hides
                // itself while cancel and delete appear.
                it.visibility = View.INVISIBLE
                binding.ivCancel.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.VISIBLE
            }
        }

        binding.ivCancel.setOnClickListener {
            themeAdapter?.let { adapter ->
                adapter.setEditMode(false)
                // Likewise, it is the cancel button, which hides itself and brings edit back.
                it.visibility = View.INVISIBLE
                binding.ivEdit.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.GONE
            }
        }
        binding.ivDelete.setOnClickListener { reloadThemes() }
        binding.tvTitle.text = getString(R.string.custom_theme)
        binding.tvEmpty.text = getString(R.string.local_theme_list_empty)
    }

    /**
     * 打开文档选择
     */
    private fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type lets EXTRA_MIME_TYPES narrow the picker to videos and images.
            type = "*/*"
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf("video/*", "image/*")
            )
        }
        startActivityForResult(intent, 1001)
    }

    /**
     * 刷新主题网格
     */
    private fun refreshThemeGrid() {
        themeList = getCallerModule().themeRepository.themes
        // Edit is hidden when there are no themes. Cancel is hidden on every refresh. The grid
        // stays for its add cell; the empty text shows while that cell is all it holds.
        binding.ivEdit.visibility = if (themeList.isEmpty()) View.GONE else View.VISIBLE
        binding.ivCancel.visibility = View.GONE
        binding.rvTheme.visibility = View.VISIBLE
        binding.tvEmpty.visibility = if (themeList.isEmpty()) View.VISIBLE else View.GONE
        // A new three-column layout manager is made on each refresh, while the adapter is built
        // once and reused. Its lambda opens the picker from the add cell.
        val layoutManager = GridLayoutManager(this, 3)
        if (themeAdapter == null) {
            themeAdapter = ThemeAdapter(this) { openDocumentPicker() }
        }
        themeAdapter!!.setThemes(themeList)
        binding.rvTheme.layoutManager = layoutManager
        binding.rvTheme.adapter = themeAdapter
        // The loading overlay stays until the first grid build.
        binding.layoutLoading.visibility = View.GONE
    }

    /**
     * 显示 Caller Show 广告
     */
    private fun showCallerShowPreview() {
        AdPlacement.PREVIEW_CALLER_SHOW.takeIf { it.isReady() }?.show(this)
    }

    /**
     * 活动结果回调
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 活动返回数据
     */
    @SuppressLint("Range")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked: a cancelled pick gives null data, so uri is null and no
        // branch runs. Only content URIs are handled.
        if (requestCode == 1001) {
            val uri = data?.data
            when (uri?.scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    val cursor = contentResolver.query(uri, null, null, null, null, null)
                    cursor?.use {
                        // Reads the first row. The display name uses getColumnIndex, which the
                        // Range suppression covers. The other three columns use
                        // getColumnIndexOrThrow, which throws if the provider does not supply
                        // them.
                        it.moveToFirst()
                        val name =
                            it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        val dateModified = it.getLong(
                            it.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_LAST_MODIFIED)
                        )
                        val type = it.getString(
                            it.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_MIME_TYPE)
                        )
                        val size = it.getLong(
                            it.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_SIZE)
                        )
                        // The display name fills both the third and the last constructor
                        // positions.
                        val importedFile =
                            ImportedFile(
                                uri,
                                "",
                                name,
                                dateModified,
                                size,
                                type,
                                name
                            )

                        it.close()
                        // Import starts only after the cursor has been read and closed.
                        importLocalTheme(importedFile)
                    }
                }
            }
        }
    }

    /**
     * 创建页面
     *
     * @param savedInstanceState 恢复数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Android needs window features requested before the content view is set, so this must
        // come before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)
    }

    /**
     * 销毁页面
     */
    override fun onDestroy() {
        // Releases the repository before the base class tears down.
        getCallerModule().themeRepository.release()
        super.onDestroy()
    }

    /**
     * 恢复页面，Caller Import 广告未就绪时加载
     */
    override fun onResume() {
        super.onResume()
        // Loads the import ad when it is not ready, so the preview screen's
        // showCallerImportPreview can find it ready.
        if (!AdPlacement.PREVIEW_CALLER_IMPORT.isReady()) {
            AdPlacement.PREVIEW_CALLER_IMPORT.load(this)
        }
    }

    override fun initBinding() {
        binding = obtainBinding()
    }

    override fun getStatusBarColor(): Int {
        return R.color.app_primary_color
    }

    /**
     * 任务开始回调
     *
     * @param corTaskSign 任务
     */
    override fun onTaskStart(corTaskSign: CorTaskSign) {

    }

    /**
     * 名称变化回调
     *
     * @param id 任务ID
     * @param name 变化名称
     */
    override fun onAdEvent(id: Int, name: String) {

    }

    /**
     * 任务结果回调
     *
     * @param params 结果参数
     */
    override fun onResult(params: Any) {

    }

    /**
     * 任务错误回调
     *
     * @param errorMessage 错误信息
     */
    override fun onError(errorMessage: String) {

    }

    /** 是否显示广告 */
    fun shouldShowAd(): Boolean {
        // Always returns false.
        return false
    }

    /**
     * 视图就绪
     */
    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        // Builds the grid and wires the edit, cancel and delete buttons after the back button.
        bindListeners()
        showCallerShowPreview()
    }

    companion object
}
