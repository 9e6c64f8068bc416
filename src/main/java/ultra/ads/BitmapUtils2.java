/*
 * Helpers for image loading: one picks a power-of-two downsampling factor from actual and
 * requested dimensions, and the other reads a whole input stream into a byte array. The two static
 * methods are independent and share no state.
 */
package ultra.ads;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils2 {
    /**
     * Requested width and height must be nonzero, or the integer division throws
     * ArithmeticException.
     */
    public static int calculateInSampleSize(int actualWidth, int actualHeight, int requestedWidth, int requestedHeight) {
        int wr = actualWidth / requestedWidth;
        int hr = actualHeight / requestedHeight;

        int minimum = Math.min(hr, wr);

        // Rounds the smaller ratio down to a power of two. For example, 1000x600 requested as
        // 300x250 gives ratios 3 and 2, a minimum of 2 and a sample size of 2. A zero ratio stays
        // 0.
        int sampleSize = minimum == 0 ? 0 : Integer.highestOneBit(minimum);

        // Clamps to at least 1, so an image smaller than the request in either dimension is
        // decoded at full size.
        int result = Math.max(1, sampleSize);

        if (Log.isLoggable("Utils", Log.VERBOSE) && result > 1) {
            String message =
                    "Downsampling WEBP, sampleSize: "
                            + result
                            + ", target dimens: ["
                            + requestedWidth
                            + "x"
                            + requestedHeight
                            + "]"
                            + ", actual dimens: ["
                            + actualWidth
                            + "x"
                            + actualHeight
                            + "]";
        }
        return result;
    }

    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream(16384);

        try {
            byte[] buffer = new byte[16384];
            int current;
            // Copies in 16 KB chunks until read returns -1; the stream is not closed here, so the
            // caller still owns it.
            while ((current = inputStream.read(buffer)) != -1) {
                dataStream.write(buffer, 0, current);
            }

            dataStream.flush();
        } catch (IOException e) {
            Log.isLoggable("Utils", Log.WARN);
            // A read error discards the partial data and yields null, so callers must check for
            // null.
            return null;
        }

        return dataStream.toByteArray();
    }
}
