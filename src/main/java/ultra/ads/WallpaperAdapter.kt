/*
 * Grid adapter for a wallpaper tab. updateItems stores the given list and clears the lock flag on
 * type 4 items whose id is among the stored unlocked ids, then refreshes the whole list. Positions
 * map to an ad or wallpaper view type, and setupSpanSize must be installed on the grid manager for
 * wide rows to get two spans. Binding loads a rounded thumbnail, shows the downloaded mark and the
 * like count, and sends taps on the mask layer to the fragment's preview, followed by a click log.
 */
package ultra.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.UcpApplication
import ultra.colorful.phone.themes.ringtone.R

class WallpaperAdapter(
    private val activity: Activity,
    private val fragment: WallpaperTabFragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val adViewType: Int = 0
    private val wallpaperViewType: Int = 1
    private val footerViewType: Int = 3
    private val app: UcpApplication = UcpApplication.getInstance()
    var items: ArrayList<ThemeItem> = ArrayList()
        private set

    fun setupSpanSize(gridLayoutManager: GridLayoutManager) {
        // The footer and items of type 1 or 3 take two spans
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A type 4 item gets 1 span, while a type 1 or 3 item gets 2, so two wallpapers
                // fit in the width of one wide row.
                return if (position == items.size) 2 else if (1 == items[position].type || 3 == items[position].type) 2 else 1
            }
        }
    }

    fun updateItems(data: ArrayList<ThemeItem>) {
        // The ids come from app storage; an empty list skips the matching loop and only refreshes.
        val list: ArrayList<Long> = app.appStorageManager.unlockedIds
        // The caller's list is kept by reference, so the unlock changes below modify the caller's
        // Wallpaper objects too.
        items = data
        if (list.size == 0) {
            notifyDataSetChanged()
            return
        }
        for (i in data.indices) {
            for (j in list.indices) {
                // Only type 4 items are cast to Wallpaper. For example, with ids [5, 9], an item
                // with id 9 is unlocked, while id 7 keeps its current state.
                if (4 == data[i].type) {
                    // Both sides are Long?, so == compares the values through equals, not the
                    // boxed identity.
                    val id: Long? = list[j]
                    val wallpaperId: Long? = (data[i].data as Wallpaper).id
                    if (id == wallpaperId) {
                        (data[i].data as Wallpaper).setLocked(false)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 items use the ad layout, and every other type uses the wallpaper layout.
        return if (position == items.size) footerViewType else if (1 == items[position].type) adViewType else wallpaperViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position].data as Wallpaper
        val wallpaperHolder: WallpaperViewHolder = holder as WallpaperViewHolder

        AvatarLoader.loadRounded(
            item.imageUrl,
            wallpaperHolder.thumbnail,
            activity,
            12.0f,
            R.drawable.item_trans_bg
        )
        // The lock icon is hidden on every bind, whatever the item's lock state.
        wallpaperHolder.lockIcon.visibility = View.GONE
        // The listener captures this position's item, so a recycled holder gets a new listener on
        // each bind.
        wallpaperHolder.maskLayer.setOnClickListener { view ->
            onWallpaperClick(
                this@WallpaperAdapter,
                item,
                view
            )
        }
        // Both branches set the visibility because holders are recycled; otherwise a stale VISIBLE
        // would carry over to another item.
        if (item.isDownloaded) {
            wallpaperHolder.downloadedIcon.visibility = View.VISIBLE
        } else {
            wallpaperHolder.downloadedIcon.visibility = View.GONE
        }
        wallpaperHolder.likeCount.text = item.likeCount.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // viewType values come from getItemViewType: 0 is ad, 3 is footer, anything else is
        // wallpaper.
        if (viewType == adViewType) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false)
            viewHolder = ThemeAdapter.AdViewHolder(view)
        } else if (viewType == footerViewType) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_footer, parent, false)
            viewHolder = ThemeAdapter.FooterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_theme_wallpaper, parent, false)
            viewHolder = WallpaperViewHolder(view)
        }
        return viewHolder
    }

    private fun onWallpaperClick(
        adapter: WallpaperAdapter,
        item: Wallpaper,
        view: View?
    ) {
        adapter.fragment.showPreview(item.id)
        EventLogger.getInstance(adapter.app).log("L_CLICK_WP")
    }

    /**
     * Every view is found with !!, so the wallpaper layout must contain each of these ids or
     * holder creation throws.
     */
    internal class WallpaperViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        var root: View = itemView.findViewById<View>(R.id.root)!!
        val thumbnail: ImageView = itemView.findViewById<ImageView>(R.id.iv_call_pic)!!
        val lockIcon: View = itemView.findViewById<View>(R.id.iv_lock)!!
        val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!
        val downloadedIcon: View = itemView.findViewById<View>(R.id.iv_downloaded)!!
        val likeCount: TextView = itemView.findViewById<TextView>(R.id.tv_like_count)!!
        val maskLayer: View = itemView.findViewById<View>(R.id.layout_mask)!!
    }
}
