package ultra.ads

import java.nio.charset.Charset

/**
 * The text encoding used for the app's strings.
 */
object CharsetUtil {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
