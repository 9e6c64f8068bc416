package ultra.ads

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import ultra.colorful.phone.themes.ringtone.R

/**
 * The small dialog of the theme screens (layout dialog_setting_theme): "Success!" after a theme or
 * wallpaper is applied, or a message to confirm. A tap on it runs the confirm listener, if any,
 * and closes it.
 */
class ConfirmDialog(private val activity: Activity) {
    private val dialog = AppCompatDialog(activity)
    private var onConfirm: (() -> Unit)? = null
    private val content: View = activity.layoutInflater.inflate(R.layout.dialog_setting_theme, null)
    private val title: TextView = content.findViewById<TextView>(R.id.tv_setting_title)!!

    init {
        title.text = "Success!"
        dialog.setContentView(content)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        content.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

    fun init(): ConfirmDialog = this

    fun setOnConfirmListener(listener: () -> Unit): ConfirmDialog {
        onConfirm = listener
        return this
    }

    /** Shows the dialog with this message. */
    fun setMessage(message: String) {
        title.text = message
        show()
    }

    fun show() {
        if (!activity.isFinishing) dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
