package ultra.ads

import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Plays the DTMF tone of the last pressed dial-pad key.
 */
object KeyTonePlayer {
    var key: Char? = null

    private var toneGenerator: ToneGenerator? = null

    fun play() {
        val tone = when (key) {
            '0' -> ToneGenerator.TONE_DTMF_0
            '1' -> ToneGenerator.TONE_DTMF_1
            '2' -> ToneGenerator.TONE_DTMF_2
            '3' -> ToneGenerator.TONE_DTMF_3
            '4' -> ToneGenerator.TONE_DTMF_4
            '5' -> ToneGenerator.TONE_DTMF_5
            '6' -> ToneGenerator.TONE_DTMF_6
            '7' -> ToneGenerator.TONE_DTMF_7
            '8' -> ToneGenerator.TONE_DTMF_8
            '9' -> ToneGenerator.TONE_DTMF_9
            '*' -> ToneGenerator.TONE_DTMF_S
            '#' -> ToneGenerator.TONE_DTMF_P
            else -> return
        }
        val generator = toneGenerator ?: ToneGenerator(AudioManager.STREAM_DTMF, 80).also { toneGenerator = it }
        generator.startTone(tone, 150)
    }
}
