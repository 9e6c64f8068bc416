/*
 * Encodes bytes as Base64 text using a caller-chosen 64-symbol table. Whole 3-byte groups become 4
 * symbols, and a trailing 1 or 2 bytes become 2 or 3 symbols padded with '=' up to 4. Symbols are
 * written into a preallocated byte array that TextBytes.decode turns into the result string.
 */
package ultra.ads

internal object Base64Codec {
    val STANDARD_ALPHABET = ByteSequence.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toBytes()
    /**
     * Differs from the standard table only in the last two symbols; padding is still added.
     */
    val URL_SAFE_ALPHABET = ByteSequence.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").toBytes()

    fun encode(src: ByteArray, map: ByteArray = STANDARD_ALPHABET): String {
        // Rounds up to whole 4-symbol groups: 5 input bytes give (5+2)/3*4 = 8 symbols, and empty
        // input gives an empty array.
        val dst = ByteArray((src.size + 2) / 3 * 4)
        var sp = 0
        var dp = 0
        // sl is the largest multiple of 3 not above the size; for 5 bytes it is 3, leaving 2 for
        // the tail.
        val sl = src.size - src.size % 3
        while (sp < sl) {
            val b0 = src[sp++].toInt() and 0xff
            val b1 = src[sp++].toInt() and 0xff
            val b2 = src[sp++].toInt() and 0xff
            dst[dp++] = map[b0 shr 2]
            // Infix operators share one precedence and group left to right, so this is ((b0 and 3)
            // shl 4) or (b1 shr 4).
            dst[dp++] = map[b0 and 0x03 shl 4 or (b1 shr 4)]
            dst[dp++] = map[b1 and 0x0f shl 2 or (b2 shr 6)]
            dst[dp++] = map[b2 and 0x3f]
        }
        when (src.size - sl) {
            // One leftover byte gives 6 + 2 bits, so two symbols and two '='. With the standard
            // table, "M" (0x4D) becomes "TQ==".
            1 -> {
                val b0 = src[sp].toInt() and 0xff
                dst[dp++] = map[b0 shr 2]
                dst[dp++] = map[b0 and 0x03 shl 4]
                dst[dp++] = '='.code.toByte()
                dst[dp++] = '='.code.toByte()
            }
            // Two leftover bytes give 6 + 6 + 4 bits, so three symbols and one '='.
            2 -> {
                val b0 = src[sp++].toInt() and 0xff
                val b1 = src[sp].toInt() and 0xff
                dst[dp++] = map[b0 shr 2]
                dst[dp++] = map[b0 and 0x03 shl 4 or (b1 shr 4)]
                dst[dp++] = map[b1 and 0x0f shl 2]
                dst[dp++] = '='.code.toByte()
            }
        }
        return TextBytes.decode(dst)
    }
}
