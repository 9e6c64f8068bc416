/*
 * Inflates a layout with this ViewGroup's context and layout params but leaves the view
 * unattached.
 */
package ultra.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * ViewGroup 的扩展函数
 * 按布局资源创建条目视图,不附加到当前 ViewGroup
 */
fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
