package ultra.ads

/** Stand-in for the config decoding: returns the bytes of its input unchanged. */
object CprUtils {
    @JvmStatic
    fun decode(content: String, key: String): ByteArray {
        return content.toByteArray(Charsets.UTF_8)
    }
}
