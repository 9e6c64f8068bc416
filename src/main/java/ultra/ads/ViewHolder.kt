package ultra.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * The content of a [CorDialog]: the view it inflates, with optional header and footer, and the
 * key listener the dialog gives it (back key).
 */
interface ViewHolder {
    val inflatedView: View

    fun getView(inflater: LayoutInflater, parent: ViewGroup): View

    fun addHeader(view: View, fullWidth: Boolean)

    fun addFooter(view: View, fullWidth: Boolean)

    fun setOnKeyListener(listener: View.OnKeyListener)
}

/** A [ViewHolder] whose content is a list fed by an adapter. */
interface AdapterHolder : ViewHolder {
    fun setAdapter(adapter: BaseAdapter)

    fun setOnItemClickListener(listener: (item: Any, view: View, position: Int) -> Unit)
}
