package ultra.ads

import android.content.Context
import android.widget.FrameLayout

/** The view a scene shows its native ad in: inflated from [layoutId], filled by [bind]. */
abstract class AdViewContainer(context: Context) : FrameLayout(context) {
    abstract val layoutId: Int

    abstract fun bind(place: AdConfigItem, provider: AdProvider)
}
