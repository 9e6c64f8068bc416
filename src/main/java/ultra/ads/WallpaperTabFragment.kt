/*
 * Fragment that turns a wallpaper list into grid items and binds them to a RecyclerView.
 * setWallpapers wraps each entry as a type-4 ThemeItem, filters the items into visibleItems, then
 * builds the two-column grid and hands that list to the adapter. While the list scrolls, Glide
 * image loads are paused and resumed. A tap goes through showPreview, which opens the preview
 * activity with the selected id.
 */
package ultra.ads

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.UcpApplication
import com.bumptech.glide.Glide
import com.cc.theme.databinding.FragmentTabListBinding
import com.priroro.PreviewWallpaperActivity

/**
 * Shows wallpapers in a two-column grid.
 */
class WallpaperTabFragment : BaseFragment<FragmentTabListBinding>() {

    /**
     * allItems holds every wrapped entry, and visibleItems holds the filtered subset that the
     * adapter shows.
     */
    private val allItems = ArrayList<ThemeItem>()
    private val visibleItems = ArrayList<ThemeItem>()
    private var wallpaperId = 0L
    /**
     * When positive, this id overrides wallpaperId in openPreview.
     */
    private var pendingId = 0L
    private var adapter: WallpaperAdapter? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun initViews() {
    }

    override fun onTaskStart(corTaskSign: CorTaskSign) {
    }

    override fun onAdEvent(id: Int, name: String) {
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
    }

    /**
     * Adds the wallpapers and sets up the RecyclerView
     */
    fun setWallpapers(wallpapers: List<Wallpaper>) {
        // Order matters: entries are wrapped before filtering, and the adapter receives
        // visibleItems only at the end of setup. Each call replaces the earlier list.
        allItems.clear()
        visibleItems.clear()
        addWallpapers(wallpapers)
        buildVisibleItems()
        // A failed setup is printed and swallowed, so the items stay filled but the grid may be
        // unbound.
        try {
            setupRecycler()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps each wallpaper in a ThemeItem of type 4
     */
    fun addWallpapers(wallpapers: List<Wallpaper>) {
        for (wp in wallpapers) {
            val item = ThemeItem()
            item.setType(4)
            item.setData(wp)
            allItems.add(item)
        }
        val end = 6
        for (i in 1 until end) {
            val adItem = ThemeItem()
            adItem.setType(3)
        }
    }

    /**
     * Appends to visibleItems without clearing it, so it relies on setWallpapers clearing the list
     * first; calling it alone would duplicate entries.
     */
    fun buildVisibleItems() {
        for (item in allItems) {
            if (item.getType() == 4 || item.getType() == 3) {
                visibleItems.add(item)
            }
        }

        val more = UcpApplication.getInstance()
        if (!more.isAdFree && AdPlacement.COLOR_SHOW_LIST.getConfig().isEnabled()) {
            val moreItem = ThemeItem()
            moreItem.setType(1)
        }
    }

    fun showPreview(id: Long) {
        wallpaperId = id
        openPreview()
    }

    fun openPreview() {
        val intent = Intent(context, PreviewWallpaperActivity::class.java)
        // With pendingId 0 and wallpaperId 42, the extra is 42; with pendingId 7, it is 7.
        intent.putExtra("EXTRA_WALLPAPER_ID", if (pendingId > 0) pendingId else wallpaperId)
        activity?.startActivity(intent)
    }

    fun setupRecycler() {
        val more = UcpApplication.getInstance()
        val gridLayoutManager = GridLayoutManager(more, 2)

        // The cast throws if the fragment has no activity; setWallpapers catches that.
        adapter = WallpaperAdapter(activity as Activity, this)
        adapter!!.setupSpanSize(gridLayoutManager)
        obtainBinding().rvShow.layoutManager = gridLayoutManager
        obtainBinding().rvShow.adapter = adapter
        // The old listener is removed before a new one is added, so repeated setups do not stack
        // listeners that pause and resume Glide twice.
        scrollListener?.let { obtainBinding().rvShow.removeOnScrollListener(it) }
        obtainBinding().rvShow.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                super.onScrollStateChanged(recyclerView, state)
                // Glide resumes requests when scrolling stops and pauses them while dragging or settling.
                // activity!! throws once the fragment is detached, so both calls are caught.
                when (state) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            Glide.with(activity!!).resumeRequests()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        try {
                            Glide.with(activity!!).pauseRequests()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }.also { scrollListener = it })
        // The items are passed only after the layout manager, adapter and scroll listener are in
        // place.
        adapter?.updateItems(visibleItems)
    }
}
