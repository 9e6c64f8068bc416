package ultra.ads

import android.content.Context
import android.widget.Toast

/**
 * Short toasts for the program's screens. Each call returns the toast; the caller shows it.
 */
object Toasts {
    @JvmStatic
    fun make(context: Context, text: CharSequence): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun makeNormal(context: Context, text: CharSequence): Toast = make(context, text)

    @JvmStatic
    fun makeWarning(context: Context, text: CharSequence): Toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
}
