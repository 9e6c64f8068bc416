/*
 * Shows a floating panel listing the application's module names, which the user can drag and tap.
 * Dragging the content layout moves it within bounds taken from the shared FloatViewParams, and
 * this view writes its position and size back into those params. Taps are told apart by timing:
 * one tap calls execute after 300 ms, two taps within 300 ms call start and block taps for 1 s,
 * and a release farther than the touch slop from the press calls stop. When the content's size
 * changes, it is re-laid out so its bottom-right corner stays put.
 */
package ultra.ads

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cor.base.R
import kotlin.math.abs

class FloatLoggerView : FrameLayout, FloatViewHost {

    lateinit var root: View

    // 点击事件监听
    var listener: AbstractAction? = null


    private lateinit var loggerLayout: FrameLayout

    // 动态获取屏幕宽高
    private var parentWidth = 0

    private var parentHeight = 0

    private var bottomMargin = 0 // 动态获取底部安全距离

    private var edgeInset = 0 // 左右边距

    private var aspectRatio = 1.77f // 宽高比

    private var edgeOffset = 0 // 允许悬浮窗部分移出屏幕的像素偏移

    /**
     * Largest allowed bottom edge for the content: parentHeight minus bottomMargin minus
     * bottomReserve, for example 2000 - 100 - 50 = 1850.
     */
    private var maxTop = 0 // 悬浮窗允许的最大上边界

    private var layoutDone = false

    private var initLeft = 0
    private var initTop = 0
    /**
     * Current right and bottom edges of the content, set at init and by moveTo; size changes
     * re-anchor the content to them.
     */
    private var right = 0
    private var bottom = 0
    private var moved = false

    private var lastClickTime = 0L
    private var clickCount = 0

    /**
     * Runs 300 ms after a first tap; if a second tap came in the meantime, the count is already 0
     * and nothing fires.
     */
    private val singleClickRunnable = Runnable {
        if (clickCount == 1 && clickable) {
            // 处理单击事件
            listener?.execute()
            //执行点击逻辑
        }
        clickCount = 0
    }

    private var clickable = true

    private val resetClickRunnable = Runnable {
        clickable = true
    }


    private lateinit var params: FloatViewParams

    // 获取内容视图的宽度
    private val contentViewWidth: Int
        get() = loggerLayout.width


    /**
     * contentWidth is refreshed from the laid-out width on each call.
     */
    override fun getParams(): FloatViewParams {
        params.contentWidth = contentViewWidth
        return params
    }

    constructor(mContext: Context, params: FloatViewParams) : super(mContext) {
        this.params = params
        init()
    }

    private fun init() {
        // Failures are printed and swallowed; a failure in initParams skips initView.
        try { // 初始化参数
            initParams()
            // 初始化视图
            initView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initParams() {
        // 安全获取悬浮窗位置信息
        edgeOffset = params.edgeOffset
        parentWidth = params.maxWidth
        parentHeight = params.maxHeight
        bottomMargin = params.bottomMargin // 动态获取底部安全距离

        val currentMaxTop = parentHeight - bottomMargin
        maxTop = currentMaxTop - params.bottomReserve

        edgeInset = params.edgeInset // 左右边距
        aspectRatio = params.aspectRatio // 宽高比

        initLeft = params.x
        initTop = params.y
        right = params.x + params.width
        bottom = params.y + params.height
    }

    private fun setupRecycler(context: Context) {
        val recyclerLogger = root.findViewById<RecyclerView>(R.id.rv_logger)
        recyclerLogger.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val loggers = CorApplication.instance.getModuleNames()
        recyclerLogger.adapter = ItemAdapter(R.layout.item_logger, loggers) { vh: ItemAdapter.ViewHolder, logger: String, _: Int, _: List<Any> ->
            val tvSwitch = vh.getView(R.id.tv_logger) as TextView
            tvSwitch.text = logger
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // 加载并解析布局文件
        val inflater = LayoutInflater.from(context)
        // 显式传递 null 作为 root 参数
        root = inflater.inflate(R.layout.fv_logger_layout, null)
        loggerLayout = root.findViewById(R.id.layout_content)
        loggerLayout.setOnTouchListener(touchListener)
        loggerLayout.addOnLayoutChangeListener(layoutChangeListener)
        val dragWidth = params.contentWidth
        // Height is width times aspectRatio; for example, width 300 with 1.77 gives 531.
        val dragHeight = (dragWidth * aspectRatio).toInt()
        resize(dragWidth, dragHeight)
        setupRecycler(context)
        addView(root)
    }

    private fun isTouchInSlop(): Boolean {
        val scaledTouchSlop =
            ViewConfiguration.get(context).scaledTouchSlop
        // True while the pointer is within the system touch slop of the press point on both axes.
        return abs(downRawX - rawX) <= scaledTouchSlop.toFloat() && abs(downRawY - rawY) <= scaledTouchSlop.toFloat()
    }

    private fun handleTouch(event: MotionEvent): Boolean {

        // While locked, every event is consumed with no effect.
        if (locked)  return true


        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                moved = false
                downX = event.x
                downY = event.y
                val rect = Rect()
                root.getGlobalVisibleRect(rect)
                // downX and downY are coordinates within the touched content, checked against
                // root's global visible rect. A press outside that rect returns false, so the
                // gesture is not consumed.
                if (rect.contains(downX.toInt(), downY.toInt())) {
                    rawX = event.rawX
                    rawY = event.rawY
                    downRawX = rawX
                    downRawY = rawY
                } else {
                    return false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                rawX = event.rawX
                rawY = event.rawY
                // The MOVE that first leaves the slop only sets moved; dragging starts with the
                // next MOVE.
                if (!moved) { // 只有在不在滑动阈值内时才标记为移动
                    moved = !isTouchInSlop()
                } else { // 仅在真正移动时更新位置
                    updatePosition()
                }
            }

            MotionEvent.ACTION_UP -> {
                // For example, with taps 200 ms apart, the first posts the single-tap runnable.
                // The second sees 200 < 300, calls start and zeroes the count so the runnable does
                // nothing, then blocks taps until resetClickRunnable runs 1 s later. A second tap
                // after 300 ms starts a new count, because the runnable has already reset it.
                if (isTouchInSlop()) { // 在滑动阈值内视为点击事件
                    clickCount++
                    if (clickCount == 1) {
                        lastClickTime = System.currentTimeMillis()
                        handler.removeCallbacks(singleClickRunnable)
                        handler.postDelayed(singleClickRunnable, 300)
                    } else if (clickCount == 2) {
                        val clickDuration = System.currentTimeMillis() - lastClickTime
                        if (clickDuration < 300) {
                            listener?.start()
                            clickCount = 0
                            clickable = false
                            handler.removeCallbacks(resetClickRunnable)
                            handler.postDelayed(resetClickRunnable, 1000)
                        }
                    }
                } else {
                    listener?.stop()
                    clickCount = 0
                }
                moved = false
            }
        }
        return true
    }

    private val layoutChangeListener = View.OnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
        if(right != this.right || bottom != this.bottom) {
            val width = loggerLayout.width
            val height = loggerLayout.height
            var newRight: Int = this.right
            var newLeft=  newRight - width
            var newBottom = this.bottom
            var newTop =  newBottom - height
            if (newLeft < -edgeOffset) {
                newLeft = -edgeOffset
                newRight = newLeft + width
            }
            if (newTop < -edgeOffset) {
                newTop = -edgeOffset
                newBottom = newTop + height
            }
            try {
                loggerLayout.layout(newLeft, newTop, newRight, newBottom)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            params.x = newLeft
            params.y = newTop
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Places the content at the params' position and size on the first layout pass only.
        if (!layoutDone) {
            // 初始布局（只执行一次）
            loggerLayout.layout(initLeft, initTop, initLeft + params.width, initTop+ params.height )
            layoutDone = true
        }
    }

    /**
     * Also records the new right and bottom edges that later size changes anchor to.
     */
    fun moveTo(x: Int, y: Int) {
        params.x = x
        params.y = y
        right = x + loggerLayout.width
        bottom = y + loggerLayout.height
        loggerLayout.layout(x, y, right, bottom)
    }

    fun resize(width: Int, height: Int) { // 调整大小逻辑（使用动态布局）
        // This local params shadows the FloatViewParams field, hence this.params below.
        val params = loggerLayout.layoutParams as LayoutParams
        params.height = height
        params.width = width
        loggerLayout.layoutParams = params
        this.params.width = params.width
        this.params.height = params.height
    }

    @Synchronized
    private fun updatePosition() {
        // The new top-left is the pointer's screen position minus the press offset within the
        // content. x is clamped between -edgeOffset and parentWidth minus width, and y between
        // -edgeOffset and maxTop minus height. For example, parentWidth 1080, width 300, rawX 1000
        // and downX 50 give 950, clamped to 780. Upper bounds are applied last, so they win if the
        // content is too large.
        var newX = (rawX - downX).toInt()
        var newY = (rawY - downY).toInt()
        // 左右不能完全移出屏幕，保持部分在屏幕内
        if (newX < -edgeOffset) newX = -edgeOffset
        val maxAvailableX = parentWidth - loggerLayout.width
        if (newX > maxAvailableX) newX = maxAvailableX
        // 上下也不能完全移出屏幕，保持部分在屏幕内
        if (newY < -edgeOffset) newY = -edgeOffset
        val maxAvailableY = maxTop - loggerLayout.height
        if (newY > maxAvailableY) newY = maxAvailableY
        moveTo(newX, newY)
    }

    /**
     * Press offset within the content, which keeps the grab point under the finger while dragging.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Latest and press-time screen coordinates of the pointer, compared against each other for the
     * touch slop.
     */
    private var rawX = 0f
    private var rawY = 0f
    private var downRawX = 0f
    private var downRawY = 0f

    private val touchListener =
        OnTouchListener { _: View, event: MotionEvent ->
            handleTouch(event)
        }

    override fun setFloatViewListener(listener: AbstractAction) {
        this.listener = listener
    }


    private var locked = false


    override fun release() {

    }
}
