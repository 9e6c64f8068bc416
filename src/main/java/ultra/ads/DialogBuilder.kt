package ultra.ads

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.FrameLayout

/**
 * Settings of a [CorDialog] (from [CorDialog.create]); [create] builds the dialog. The content is
 * centred at the bottom unless [setGravity] says otherwise, and fades in and out.
 */
class DialogBuilder(val context: Context) {
    lateinit var holder: ViewHolder
        private set
    var isCancelable = true
        private set
    var outMostBackgroundRes = 0
        private set
    val contentLayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
    )
    val rootLayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )
    val parent: ViewGroup? = null
    val isBlur = false
    val headerView: View? = null
    val isHeaderFullWidth = false
    val footerView: View? = null
    val isFooterFullWidth = false
    val adapter: BaseAdapter? = null
    val contentPadding = IntArray(4)
    val contentMargin = IntArray(4)
    val inAnimation: Animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
    val outAnimation: Animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    val isDelayRemoval = false
    val isShowAtGravity = false
    val listOffset = 0
    val itemClickListener: ItemClickListener? = null
    val buttonClickListener: ButtonClickListener? = null
    val dismissListener: DismissListener? = null
    val cancelListener: CancelListener? = null
    val backPressedListener: BackPressedListener? = null

    fun setCancelable(cancelable: Boolean): DialogBuilder {
        isCancelable = cancelable
        return this
    }

    fun setViewHolder(holder: ViewHolder): DialogBuilder {
        this.holder = holder
        return this
    }

    fun setGravity(gravity: Int): DialogBuilder {
        contentLayoutParams.gravity = gravity
        return this
    }

    /** The colour behind the content, over the whole screen. */
    fun setBackgroundColorRes(colorRes: Int): DialogBuilder {
        outMostBackgroundRes = colorRes
        return this
    }

    fun create(): CorDialog = CorDialog(this)
}

fun interface ButtonClickListener {
    fun onClick(dialog: CorDialog, view: View)
}

fun interface ItemClickListener {
    fun onItemClick(dialog: CorDialog, item: Any, view: View, position: Int)
}

fun interface DismissListener {
    fun onDismiss(dialog: CorDialog)
}

fun interface CancelListener {
    fun onCancel(dialog: CorDialog)
}

fun interface BackPressedListener {
    fun onBackPressed()
}

/** Set on a dialog by [CorDialog.setAttachListener]. */
interface AttachListener
