package ultra.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * A [CorDialog] content made of one layout (or one given view), between a header and a footer
 * container.
 */
class CustomHolder private constructor(private val layoutRes: Int, private val view: View?) : ViewHolder {

    constructor(layoutRes: Int) : this(layoutRes, null)

    constructor(view: View) : this(0, view)

    private lateinit var headerContainer: FrameLayout
    private lateinit var footerContainer: FrameLayout
    private lateinit var root: LinearLayout

    override lateinit var inflatedView: View

    override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // Focusable so that the back key reaches the dialog's key listener.
        root.isFocusable = true
        root.isFocusableInTouchMode = true
        headerContainer = FrameLayout(context)
        footerContainer = FrameLayout(context)
        inflatedView = view ?: inflater.inflate(layoutRes, root, false)
        root.addView(headerContainer)
        root.addView(inflatedView)
        root.addView(footerContainer)
        return root
    }

    override fun addHeader(view: View, fullWidth: Boolean) {
        headerContainer.addView(view)
    }

    override fun addFooter(view: View, fullWidth: Boolean) {
        footerContainer.addView(view)
    }

    override fun setOnKeyListener(listener: View.OnKeyListener) {
        root.setOnKeyListener(listener)
    }
}
