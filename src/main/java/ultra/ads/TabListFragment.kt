/*
 * Shows a vertical RecyclerView of wallpapers and loops a fold-and-fade animation on the lock
 * image container of the currently selected item. A CenterSnapHelper reports selections to
 * onPositionSelected, which ends the old AnimatorSet before building a new one for the chosen view
 * holder. The same set is restarted from onAnimationEnd while the fragment is resumed, and from
 * onResume. Clicking an item logs an event and opens DoubleActivity with the wallpaper id and
 * position.
 */
package ultra.ads

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.UcpApplication
import com.cc.theme.databinding.FragmentTabListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priroro.DoubleActivity
import ultra.colorful.phone.themes.ringtone.R

class TabListFragment : BaseBindingFragment<FragmentTabListBinding>(),
    TabSelectListener, Animator.AnimatorListener, OnItemClickListener {

    private var animatorSet: AnimatorSet? = null
    private lateinit var mAdapter: BaseQuickAdapter<Wallpaper, BaseViewHolder>
    /**
     * Stays -1 until an item has been animated; onResume uses that to animate position 0 only on
     * the first resume.
     */
    private var selectedPosition = -1
    private var items: ArrayList<Wallpaper> = ArrayList()

    override fun onPositionSelected(position: Int) {
        if (selectedPosition >= 0) {
            // Listeners are removed before end() so the ending set does not reach onAnimationEnd
            // and restart itself while the new one starts.
            animatorSet?.let {
                it.removeAllListeners()
                it.end()
                animatorSet = null
            }
        }
        // If the view holder for this position is not laid out, nothing animates, but the position
        // is still recorded.
        animateItemAt(position)
        selectedPosition = position
    }

    override fun initViews() {
        obtainBinding().rvShow.layoutManager = LinearLayoutManager(activity)
        val snapHelper = CenterSnapHelper(Alignment.CENTER, 1, 100f)
        snapHelper.attachToRecyclerView(obtainBinding().rvShow)
        snapHelper.setOnSnapListener(this)

        mAdapter = DoubleImageAdapter(this, items)
        mAdapter.setOnItemClickListener(this)
        obtainBinding().rvShow.adapter = mAdapter
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
        if (activity == null) return
        val logger = EventLogger.getInstance(UcpApplication.getInstance())
        logger.log("L_CLICK_THEME")
        openWallpaper(wallpaper = item, position = position)
    }

    fun startAnimation(view: View?) {
        view ?: return
        view.pivotY = 0f
        // Five keyframes over 2400 ms sit 600 ms apart. Scale collapses to 0 at 1800 ms and
        // returns at 2400 ms, toward the top edge because pivotY is 0. Alpha reaches 0 at 1800 ms.
        // fadeIn then holds 0 until 1200 ms and restores 1 at 2400 ms, so one cycle lasts 4800 ms.
        val animatorSet = AnimatorSet()
        this.animatorSet = animatorSet
        val scaleY =
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1f, 1f, 0f, 1f).setDuration(2400)
        val fadeOut =
            ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 1f, 1f, 0f, 0f).setDuration(2400)
        val fadeIn =
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 0f, 1f).setDuration(2400)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.play(scaleY).with(fadeOut).before(fadeIn)
        animatorSet.addListener(this)
        animatorSet.start()
    }

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // Loop the animation while the fragment is resumed
        if (animatorSet != null && isResumed) animatorSet?.start()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onPause() {
        super.onPause()
        animatorSet?.end()
    }

    override fun onResume() {
        super.onResume()
        // An existing set is restarted. Otherwise, only when nothing was ever selected, item 0 is
        // animated.
        animatorSet?.start() ?: run {
            if (selectedPosition == -1) {
                animateItemAt(0)
                selectedPosition = 0
            }
        }
    }

    fun animateItemAt(index: Int) {
        val vh = obtainBinding().rvShow.findViewHolderForAdapterPosition(index)
        if (vh != null) {
            startAnimation(vh.itemView.findViewById<View>(R.id.item_lock_image_container))
        }
    }

    fun setTabList(list: List<Wallpaper>?) {
        // The list is stored before the activity check so that initViews, which passes items to
        // the adapter, picks it up. A null argument throws NullPointerException.
        items = ArrayList()
        items.addAll(list!!)
        if (activity == null) return
        if (items.size == 0) {
            // A blank View is installed as the adapter's empty view before the empty list is
            // shown.
            mAdapter.setEmptyView(View(requireContext()))
            mAdapter.setList(items)
        } else {
            mAdapter.setList(items)
        }
    }
    fun openWallpaper(wallpaper: Wallpaper, position: Int) {
        val intent = Intent(activity, DoubleActivity::class.java)
        intent.putExtra("EXTRA_KEY_WALLPAPER", wallpaper.id)
        intent.putExtra("EXTRA_KEY_TAB_INDEX", 0)
        intent.putExtra("EXTRA_KEY_POSITION", position)
        // This throws if the fragment is detached; onItemClick returns early when activity is
        // null.
        activity!!.startActivity(intent)
    }

    override fun onTaskStart(corTaskSign: CorTaskSign) {}

    override fun onAdEvent(which: Int, name: String) {}

    override fun onMessageEvent(messageEvent: MessageEvent) {}

    companion object
}
