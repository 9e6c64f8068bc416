package ultra.ads

/** Stand-in for the config decryption: returns its input unchanged (the config is plain JSON). */
object CipherUtils {
    @JvmStatic
    fun decrypt(content: String, key: String): String {
        return content
    }
}
