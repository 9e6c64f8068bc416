package ultra.ads

/**
 * Stand-in for the app's hidden-string decoder: it returns its input unchanged (as bytes) and
 * decodes nothing.
 */
object Base64Util {
    @JvmStatic
    fun decode(str: String): ByteArray = str.toByteArray(CharsetUtil.DEFAULT)
}
