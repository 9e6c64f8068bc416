/*
 * Stateless byte helpers for range comparison, bounds checks, hex formatting and byte-order
 * reversal.
 */
package ultra.ads

object ByteUtils {
    /**
     * Unchecked: out-of-range indexes throw, and a byteCount of 0 returns true.
     */
    fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
        for (i in 0 until byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) return false
        }
        return true
    }

    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // The or is negative if either value is; size 10, offset 4, byteCount 7 throws since only
        // 6 bytes remain.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    fun byteToHex(b: Byte): String {
        val map = HexDigits.digits()
        val result = CharArray(2)
        // The mask drops sign extension, so byte -1 gives index 15 for both digits.
        result[0] = map[b.toInt() shr 4 and 0xf]
        result[1] = map[b.toInt() and 0xf]

        return String(result)
    }

    fun intToHex(i: Int): String {
        val map = HexDigits.digits()
        // Returned early so the zero trimming below cannot leave an empty string.
        if (i == 0) return "0"
        val arr = CharArray(8)
        var index = 0
        arr[0] = map[i shr 28 and 0xf]
        arr[1] = map[i shr 24 and 0xf]
        arr[2] = map[i shr 20 and 0xf]
        arr[3] = map[i shr 16 and 0xf]
        arr[4] = map[i shr 12 and 0xf]
        arr[5] = map[i shr 8 and 0xf]
        arr[6] = map[i shr 4 and 0xf]
        arr[7] = map[i and 0xf]

        // 去掉前导的 '0'
        while (index < 8 && arr[index] == '0') index++

        return String(arr, index, 8 - index)
    }

    /**
     * ushr moves the top byte down without sign bits; for example, 0x11223344 becomes 0x44332211.
     */
    fun reverseBytesInt(i: Int): Int {
        return (i ushr 24) or
                (i shr 8 and 0xff00) or
                (i shl 8 and 0xff0000) or
                (i shl 24)
    }

    fun reverseBytesShort(s: Short): Short {
        val si = s.toInt() and 0xffff
        return (si shr 8 or (si and 0xff shl 8)).toShort()
    }
}
