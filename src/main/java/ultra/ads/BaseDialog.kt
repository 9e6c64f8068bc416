package ultra.ads

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding

/**
 * Dialog base: the binding class given as type argument is inflated once and shown as the
 * dialog's content; [onShow] runs after each [show].
 */
abstract class BaseDialog<VB : ViewBinding>(val activity: Activity) {
    val dialog = AppCompatDialog(activity)
    private var binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    fun obtainBinding(): VB {
        return binding ?: (BaseActivity.bindingClass(javaClass)!!
            .getMethod("inflate", android.view.LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as VB).also {
            binding = it
            dialog.setContentView(it.root)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    open fun onShow() {}

    fun show() {
        obtainBinding()
        dialog.show()
        onShow()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
