package ultra.ads

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One kind of list item: subclasses create the view, then bind data into it.
 */
abstract class ItemRenderer {
    /**
     * 创建itemView
     */
    abstract fun createItemView(parent: ViewGroup?): View

    /**
     * 绑定item数据到视图
     *
     * @param holder baseViewHolder
     * @param type   item类型
     * @param item   item对应数据
     */
    abstract fun bindItem(
        holder: BaseViewHolder?, type: Int,
        item: RenderItem
    )
}
