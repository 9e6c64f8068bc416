package dalnerex.ad.utils

import android.app.Activity
import android.os.Bundle

/** An empty screen put up when the app comes back after a full-screen ad; it closes at once. */
class AdEmptyBg : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
