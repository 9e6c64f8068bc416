/*
 * Shows a dialog as an overlay view inside the activity window, built from a DialogBuilder. The
 * init block inflates a plain or blurred root container into the builder's parent or the
 * activity's content view. For the plain container it also fills in the holder's view, header,
 * footer and adapter, and it wires up click, outside-touch and list-drag handling. show adds the
 * root to the parent and plays the in-animation; dismiss plays the out-animation, or posts removal
 * when delayRemoval is set, and calls the dismiss listener once the root is removed. The builder's
 * context must be an Activity, because init casts it.
 */
package ultra.ads

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import cor.base.R
import dalnerex.base.widget.BlurBackground

class CorDialog internal constructor(builder: DialogBuilder) {
    /**
     * Time in milliseconds of the last attach; a back key-up cancels the dialog only when more
     * than 500 ms have passed since then.
     */
    private var attachTime: Long = 0
    private val buttonClickListener: ButtonClickListener?
    private val itemClickListener: ItemClickListener?
    private val dismissListener: DismissListener?
    private var cancelListener: CancelListener?
    private val backPressedListener: BackPressedListener?
    val contentView: ViewGroup
    /**
     * The container that show adds to parent and that removal takes out again; contentView lives
     * inside it and is the view that gets animated.
     */
    private val rootView: ViewGroup
    private val inAnimation: Animation
    private val outAnimation: Animation
    private val holder: ViewHolder
    private val builder: DialogBuilder
    private var parent: ViewGroup
    /**
     * When true, dismiss skips the out-animation and posts removeFromParent directly.
     */
    private val delayRemoval: Boolean
    /**
     * Set from the start of the out-animation until the posted removal runs; dismiss returns early
     * while it is set.
     */
    private var animating = false
    private var showing = false
    private var cancelable = true
    private var listener: AttachListener? = null
    /**
     * The holder's view: addContent pads it, and attachScrollListener attaches to it only when it
     * is an AbsListView.
     */
    private val inflatedView: View
        get() = holder.inflatedView

    /**
     * Null when the builder's context is not an Activity; the blur branch of init uses it as the
     * blur target.
     */
    val activityDecorView: View?
        get() = if (builder.context is Activity) {
            (builder.context as Activity).window.decorView
        } else null

    /**
     * During an out-animation showing is already false, but rootView still has a parent, so a show
     * called then does nothing.
     */
    fun show() {
        AdLogger.log(TAG, "show")
        if (showing || rootView.parent != null) {
            return
        }
        attachToParent(rootView)
    }

    /**
     * Walks the tree depth-first, visiting children from last to first before the view itself, so
     * every descendant that has an id gets the button listener.
     */
    private fun setClickListeners(root: View?) {
        if (root == null) {
            return
        }
        if (root is ViewGroup) {
            for (i in root.childCount - 1 downTo 0) {
                setClickListeners(root.getChildAt(i))
            }
        }
        attachClickListener(root)
    }

    /**
     * The holder builds its view against rootView. The button listener is wired into that view
     * only for a CustomHolder, but header and footer always get it. The adapter is set only when
     * the holder is an AdapterHolder, and item clicks are routed through dispatchItemClick.
     */
    private fun inflateContent(inflater: LayoutInflater, header: View?, fullHeader: Boolean, footer: View?, fullFooter: Boolean, adapter: BaseAdapter?): View {
        val view = holder.getView(inflater, rootView)
        if (holder is CustomHolder) {
            setClickListeners(view)
        }
        if (header != null) {
            setClickListeners(header)
            holder.addHeader(header, fullHeader)
        }
        if (footer != null) {
            setClickListeners(footer)
            holder.addFooter(footer, fullFooter)
        }
        if (adapter != null && holder is AdapterHolder) {
            holder.setAdapter(adapter)
            holder.setOnItemClickListener { item: Any, v: View, i: Int -> this.dispatchItemClick(item, v, i) }
        }
        return view
    }

    /**
     * showing is cleared before the animating check, so a repeated call during the exit animation
     * still leaves it false. The animation listener is replaced on each call.
     */
    fun dismiss() {
        AdLogger.log(TAG, "dismiss")
        showing = false
        if (animating) {
            return
        }
        outAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                AdLogger.log(TAG, "onAnimationEnd")
                // Removal is posted to the parent's queue, so it runs after the animation callback
                // has returned.
                parent.post {
                    AdLogger.log(TAG, "remove")
                    rootView.removeAllViews()
                    parent.removeView(rootView)
                    animating = false
                    dismissListener?.onDismiss(this@CorDialog)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // In the delayRemoval case the listener set above never fires, because outAnimation is not
        // started.
        if (!delayRemoval) {
            contentView.startAnimation(outAnimation)
            animating = true
        } else {
            parent.post { removeFromParent() }
        }
    }

    /**
     * Margins and padding are read in the order left, top, right, bottom, so both arrays need at
     * least four entries. Margins go on the content layout params, while padding goes on
     * inflatedView.
     */
    private fun addContent(inflater: LayoutInflater, header: View?, fullHeader: Boolean, footer: View?, fullFooter: Boolean, adapter: BaseAdapter?, padding: IntArray, margin: IntArray) {
        val content = inflateContent(inflater, header, fullHeader, footer, fullFooter, adapter)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layoutParams.setMargins(margin[0], margin[1], margin[2], margin[3])
        content.layoutParams = layoutParams
        inflatedView.setPadding(padding[0], padding[1], padding[2], padding[3])
        contentView.addView(content)
    }

    /**
     * Height is the display height minus the status bar. A listOffset of 0 means two fifths of
     * that height: a 2000 px display with an 80 px bar gives 1920 and an offset of 768.
     */
    private fun attachScrollListener(context: Activity, listOffset: Int, gravity: Int) {
        val screenHeight = context.windowManager.defaultDisplay.height - StatusBarHelper.getStatusBarHeight(context)
        val useListOffset = if (listOffset == 0) screenHeight * 2 / 5 else listOffset
        val child = inflatedView
        if (child !is AbsListView) {
            return
        }
        val listView = child
        listView.setOnTouchListener(ListDragHelper.createTouchListener(context, listView, contentView, gravity, screenHeight, useListOffset))
    }

    /**
     * showing and attachTime are set before the view is added. The key listener tells the
     * back-press listener about every back key-up and consumes it. It cancels only when the dialog
     * is cancelable and more than 500 ms have passed since attach, so a back press at 300 ms is
     * swallowed. Other keys return false.
     */
    private fun attachToParent(bg: View) {
        AdLogger.log(TAG, "onAttached")
        showing = true
        attachTime = System.currentTimeMillis()
        parent.addView(bg)
        contentView.startAnimation(inAnimation)
        contentView.requestFocus()
        holder.setOnKeyListener { view: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                backPressedListener?.onBackPressed()
                if (!cancelable) {
                    return@setOnKeyListener true
                }
                if (System.currentTimeMillis() - attachTime > 500) {
                    cancel()
                }
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * The cancel listener is notified before dismiss starts.
     */
    fun cancel() {
        if (cancelListener != null) {
            cancelListener!!.onCancel(this)
        }
        dismiss()
    }

    fun setAttachListener(listener: AttachListener?) {
        this.listener = listener
    }

    /**
     * Passing false leaves the existing touch listener in place; that listener checks cancelable
     * at touch time and then does nothing.
     */
    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
        if (cancelable) {
            attachTouchListener()
        }
    }

    /**
     * Views without an id are skipped. AdapterViews are skipped too, since Android's AdapterView
     * rejects setOnClickListener.
     */
    private fun attachClickListener(target: View) {
        if (target.id == View.NO_ID) {
            return
        }
        if (target is AdapterView<*>) {
            return
        }
        target.setOnClickListener { button: View? ->
            buttonClickListener?.onClick(this, button!!)
        }
    }

    /**
     * On ACTION_DOWN on the outermost container, the cancel listener is called and then dismiss,
     * both only while cancelable. The listener returns false, so it does not consume the touch.
     */
    private fun attachTouchListener() {
        if (!cancelable) {
            return
        }
        val frame = rootView.findViewById<View>(R.id.dialog_dalnerex_out_most_container)!!
        frame.setOnTouchListener { view: View?, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                if (this.cancelable && cancelListener != null) {
                    cancelListener!!.onCancel(this)
                }
                if (this.cancelable) {
                    dismiss()
                }
            }
            false
        }
    }

    private fun dispatchItemClick(item: Any, view: View, position: Int) {
        if (itemClickListener == null) {
            return
        }
        itemClickListener.onItemClick(this, item, view, position)
    }

    /**
     * Same steps as the posted removal in dismiss's animation listener.
     */
    private fun removeFromParent() {
        AdLogger.log(TAG, "remove")
        rootView.removeAllViews()
        parent.removeView(rootView)
        animating = false
        if (dismissListener != null) {
            dismissListener.onDismiss(this)
        }
    }

    companion object {
        private const val TAG = "CorDialog"
        fun create(context: Context): DialogBuilder {
            return DialogBuilder(context)
        }
    }

    /**
     * parent must be resolved before rootView is inflated against it. The blur branch skips
     * addContent, so the background resource, holder content, header, footer and adapter are not
     * applied there. attachTouchListener runs after cancelable has been taken from the builder.
     */
    init {
        val context = builder.context as Activity
        holder = builder.holder
        this.builder = builder
        val inflater = LayoutInflater.from(builder.context)
        itemClickListener = builder.itemClickListener
        buttonClickListener = builder.buttonClickListener
        dismissListener = builder.dismissListener
        cancelListener = builder.cancelListener
        backPressedListener = builder.backPressedListener
        cancelable = builder.isCancelable
        // With no parent set in the builder, the activity's android.R.id.content view is used.
        parent = if (builder.parent != null) builder.parent else context.window.decorView.findViewById(android.R.id.content)!!
        val dialogResId = if (builder.isBlur)  R.layout.base_container_blur else R.layout.base_container
        // attachToRoot is false, so parent only supplies layout params here; the real add happens
        // in attachToParent.
        rootView = inflater.inflate(dialogResId, parent, false) as ViewGroup
        rootView.layoutParams = builder.rootLayoutParams
        contentView = rootView.findViewById<ViewGroup>(R.id.dialog_dalnerex_content_container)!!
        contentView.layoutParams = builder.contentLayoutParams
        val outMost = rootView.findViewById<View>(R.id.dialog_dalnerex_out_most_container)!!
        if (!builder.isBlur) {
            outMost.setBackgroundResource(builder.outMostBackgroundRes)
            val header = builder.headerView
            val fullHeader = builder.isHeaderFullWidth
            val footer = builder.footerView
            val fullFooter = builder.isFooterFullWidth
            val adapter = builder.adapter
            val padding = builder.contentPadding
            val margin = builder.contentMargin
            addContent(inflater, header, fullHeader, footer, fullFooter, adapter, padding, margin)
        } else {
            val blurView = rootView.findViewById<BlurBackground>(R.id.b_bg)!!
            blurView.setTargetView(activityDecorView)
        }
        outAnimation = builder.outAnimation
        inAnimation = builder.inAnimation
        delayRemoval = builder.isDelayRemoval
        attachTouchListener()
        if (builder.isShowAtGravity) {
            attachScrollListener(context, builder.listOffset, builder.contentLayoutParams.gravity)
        }
        BaseApplication.getInstance().sendEmptyMessageDelayed(R.id.msg_blur_prepared_start, 300)

    }
}
