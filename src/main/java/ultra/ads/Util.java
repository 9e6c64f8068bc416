/*
 * Static helpers for byte-order swapping, bounds checks, byte range comparison and throwing any
 * throwable without declaring it.
 */
package ultra.ads;

import java.nio.charset.Charset;

public final class Util {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Moves each byte to the mirrored position, so 0x11223344 becomes 0x44332211; >>> keeps the
     * top byte from sign-extending.
     */
    public static int reverseBytesInt(int i) {
        return (i & 0xff000000) >>> 24
                | (i & 0x00ff0000) >>> 8
                | (i & 0x0000ff00) << 8
                | (i & 0x000000ff) << 24;
    }


    /**
     * Masks to 16 bits first so a negative short carries no sign bits into the shift; 0x1234
     * becomes 0x3412.
     */
    public static short reverseBytesShort(short i) {
        int unsignedShort = i & 0xffff;
        int reversed = (unsignedShort & 0xff00) >>> 8
                | (unsignedShort & 0x00ff) << 8;
        return (short) reversed;
    }

    /**
     * (offset | count) < 0 catches either value being negative in one test, and arrayLength -
     * offset < count avoids the overflow offset + count could hit. For example, size 10, offset 8
     * and count 3 throws.
     */
    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
        }
    }

    public static boolean arrayRangeEquals(
            byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }

    /**
     * Calling sneakyThrow2 with Error as T lets a checked throwable leave without a throws clause;
     * the throw null after it is never reached.
     */
    public static void sneakyRethrow(Throwable t) {
        Util.<Error>sneakyThrow2(t);
        throw null;
    }

    /**
     * The cast to T is unchecked and erased, so the throwable is thrown as it is, whatever its
     * type.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> void sneakyThrow2(Throwable t) throws T {
        throw (T) t;
    }
}
