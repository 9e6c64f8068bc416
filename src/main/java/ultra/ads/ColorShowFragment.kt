package ultra.ads

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.UcpApplication
import com.bumptech.glide.Glide
import com.cc.theme.databinding.FragmentTabListBinding
import com.eltaria.bean.CallerTheme

/**
 * Page 1 of the main screen: the caller themes in a three-column grid, with the "newly" themes
 * from row index 3 on and the list ad row at index 3 while ads are on.
 */
class ColorShowFragment : BaseFragment<FragmentTabListBinding>() {

    private val items = ArrayList<ThemeItem>()
    private var adapter: ThemeAdapter? = null
    /** Set once the list is to show without the ad row (ad-free, or the ad failed). */
    private var withoutAd = false

    override fun initViews() {
        // A new view gets a new adapter; themes that came before the view existed are shown now.
        adapter = null
        if (items.isNotEmpty()) setupRecycler()
    }

    /**
     * Replaces the shown list with these themes.
     */
    fun setThemes(themes: List<CallerTheme>) {
        items.clear()
        val newly = ArrayList<ThemeItem>()
        for (theme in themes) {
            val item = ThemeItem()
            item.setType(0)
            item.setTheme(theme)
            if (CallerTheme.TYPE_NEWLY == theme.type) newly.add(item) else items.add(item)
        }
        items.addAll(minOf(3, items.size), newly)
        if (!withoutAd && !UcpApplication.getInstance().isAdFree && items.size > 3) {
            val adItem = ThemeItem()
            adItem.setType(1)
            items.add(3, adItem)
        }
        if (view == null) return
        setupRecycler()
    }

    private fun setupRecycler() {
        if (adapter == null) {
            val layoutManager = GridLayoutManager(activity, 3)
            adapter = ThemeAdapter(activity as Activity, UcpApplication.getInstance().appStorageManager.currentThemeId)
            adapter!!.setupSpanSize(layoutManager)
            obtainBinding().rvShow.layoutManager = layoutManager
            obtainBinding().rvShow.adapter = adapter
            obtainBinding().rvShow.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Image requests pause while the list moves and resume once it is idle.
                    val host = activity ?: return
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(host).resumeRequests()
                    } else {
                        Glide.with(host).pauseRequests()
                    }
                }
            })
        }
        adapter!!.setThemes(ArrayList(items))
        obtainBinding().rvShow.visibility = View.VISIBLE
    }

    /**
     * Shows the list without the ad row.
     */
    fun showContent() {
        withoutAd = true
        if (items.size > 3 && items[3].type == 1) items.removeAt(3)
        val current = adapter ?: return
        if (current.themes.size > 3 && current.themes[3].type == 1) {
            current.removeAd()
        }
        obtainBinding().rvShow.visibility = View.VISIBLE
    }

    /** The list ad is loaded: its row at index 3 shows it. */
    fun onAdLoaded() {
        adapter?.notifyItemChanged(3)
    }

    fun unlockTheme(id: Long) {
        adapter?.unlockTheme(id)
    }

    fun refreshFavorites() {
        adapter?.notifyDataSetChanged()
    }

    fun updateTheme(id: Long) {
        val current = adapter ?: return
        current.currentThemeId = id
        current.notifyDataSetChanged()
    }
}
