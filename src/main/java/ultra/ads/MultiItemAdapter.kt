/*
 * A RecyclerView adapter that picks each row's layout from its item's priority, using layouts
 * registered through addItemType2.
 */
package ultra.ads

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class MultiItemAdapter<T : Prioritized, VH : BaseViewHolder>(data: MutableList<T>) :
    BaseQuickAdapter<T, VH>(0, data) {

    val itemTypes: SparseIntArray by lazy(LazyThreadSafetyMode.NONE) {
        SparseIntArray()
    }

    /**
     * Add layout type
     */
    fun addItemType2(type: Int, @LayoutRes layoutResId: Int) {
        // Registration must happen before views are created; a repeated type replaces the earlier
        // layout.
        itemTypes.put(type, layoutResId)
    }

    override fun getDefItemViewType(position: Int): Int {
        return data[position].priority
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        // SparseIntArray yields 0 for a missing key. For example, priority 3 with no registered
        // layout fails this require.
        val layoutId = itemTypes[viewType]
        require(layoutId != 0) {
            "ViewType: $viewType found layoutResId，please use addItemType() first!"
        }
        return createBaseViewHolder(parent, layoutId)
    }
}
