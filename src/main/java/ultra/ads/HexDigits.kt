package ultra.ads

object HexDigits {
    private val DIGITS = "0123456789abcdef".toCharArray()

    fun digits(): CharArray = DIGITS
}
