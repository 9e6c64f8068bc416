/*
 * Binds wallpaper items into a multi-type list. Each image row shows a wallpaper as a tinted
 * background plus home-screen and lock-screen previews, with the current time and date. The date
 * texts are computed at construction and kept in fields that every later bind reads. Calling
 * updateDateTexts refreshes them only for rows bound after the call. Ad-type rows are left
 * untouched.
 */
package ultra.ads

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.UcpApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ultra.colorful.phone.themes.ringtone.R

class DoubleImageAdapter(
    val fragment: Fragment,
    data: ArrayList<Wallpaper>,
) : MultiItemAdapter<Wallpaper, BaseViewHolder>(data) {

    /**
     * Resolved once from the application resources, then laid over every background image.
     */
    val maskColor: Int =
        UcpApplication.getInstance().resources.getColor(R.color.item_double_image_mask)
    val cornerRadius = DensityUtils.dpToPx(10f)
    var timeText: String = ""
    var dateText: String = ""

    /**
     * Registers the image row layout and fills the date texts before any row can be bound.
     */
    init {
        addItemType2(TYPE_IMG, R.layout.list_item_double)
        updateDateTexts()
    }

    override fun convert(holder: BaseViewHolder, item: Wallpaper) {
        StringBuilder().append(fragment.javaClass.simpleName).append(" convert  ").append(holder.layoutPosition)
            .append(' ').append(typeName(holder.itemViewType))
        when (holder.itemViewType) {
            TYPE_IMG -> bindImages(holder, item)
            TYPE_ADS -> {}
        }
    }

    /**
     * Unlocked items show the full image on the background and lock preview and the thumbnail on
     * the home preview. Locked items swap these two URLs.
     */
    fun bindImages(holder: BaseViewHolder, item: Wallpaper) {
        val context = UcpApplication.getInstance()
        val isUnlocked = context.appStorageManager.isUnlocked(item.id)
        Glide.with(fragment)
            .load(if (isUnlocked) item.fullUrl else item.thumbUrl)
            .transform(ColorOverlayTransform(maskColor)).transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.getView<ImageView>(R.id.item_bg))
        Glide.with(fragment)
            .load(if (isUnlocked) item.thumbUrl else item.fullUrl)
            .transform(CenterCrop(), RoundedCornersTransform(cornerRadius))
            .into(holder.getView<ImageView>(R.id.item_home_image))
        Glide.with(fragment)
            .load(if (isUnlocked) item.fullUrl else item.thumbUrl)
            .transform(CenterCrop(), RoundedCornersTransform(cornerRadius))
            .into(holder.getView<ImageView>(R.id.item_lock_image))
        // The unlock badge shows only for lockable items that are not VIP.
        holder.setVisible(R.id.item_unlock, !item.isVip && item.isLockable)
        (holder.getView(R.id.tv_date_1) as AppCompatTextView).text = timeText
        (holder.getView(R.id.tv_date_2) as AppCompatTextView).text = dateText
        (holder.getView(R.id.tv_home_time) as AppCompatTextView).text = timeText
    }

    /**
     * Reads month, day and year from fixed character positions of the formatted string, and the
     * time from the part after the space. It then spells the month out in English, giving text
     * shaped like "Month DD, YYYY".
     */
    fun updateDateTexts() {
        val currentTime = System.currentTimeMillis()
        val formatter = SimpleDateFormat("MM-dd,yyyy HH:mm", Locale.getDefault())
        val dateString = formatter.format(Date(currentTime))
        val monthMap = hashMapOf(
            "01" to "January", "02" to "February", "03" to "March", "04" to "April",
            "05" to "May", "06" to "June", "07" to "July", "08" to "August",
            "09" to "September", "10" to "October", "11" to "November", "12" to "December",
        )
        timeText = dateString.split(" ")[1]
        val monthNumber = dateString.substring(0, 2)
        val monthName = monthMap[monthNumber]
        val day = dateString.substring(3, 5)
        val year = dateString.substring(6, 10)
        dateText = "$monthName $day, $year"
    }

    /**
     * Any view type other than the two registered ones maps to "NULL".
     */
    fun typeName(type: Int) = when (type) {
        TYPE_IMG -> "IMG"
        TYPE_ADS -> "AD_DOUBLE"
        else -> "NULL"
    }

    companion object {
        private const val TYPE_IMG = 1
        private const val TYPE_ADS = 4

        val TAG = DoubleImageAdapter::class.java.simpleName
    }

}
