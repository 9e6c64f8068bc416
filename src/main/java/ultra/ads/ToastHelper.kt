package ultra.ads

import android.content.Context
import android.widget.Toast

/**
 * Makes a short toast; the caller shows it.
 */
object ToastHelper {
    @JvmStatic
    fun make(context: Context, text: CharSequence): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
}
