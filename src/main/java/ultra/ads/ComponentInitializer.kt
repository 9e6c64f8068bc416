package ultra.ads

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * Sets up the libraries that need the application before first use (utilcode's helpers).
 */
class ComponentInitializer private constructor(private val app: Application) {

    fun initialize() {
        Utils.init(app)
    }

    companion object {
        @JvmStatic
        fun getInstance(app: Application): ComponentInitializer = ComponentInitializer(app)
    }
}
