package ultra.ads

/**
 * Stand-in for the app's hidden-config decoder: it returns its input unchanged (as bytes) and
 * decodes nothing.
 */
object Base64Utils {
    @JvmStatic
    fun decode(str: String): ByteArray = str.toByteArray(CharsetUtil.DEFAULT)
}
