package ultra.ads

import android.media.Ringtone

/**
 * The ringtone of a themed incoming call; [stop] silences it.
 */
class RingtonePlayer {
    private var ringtone: Ringtone? = null

    fun stop() {
        ringtone?.stop()
        ringtone = null
    }
}
