/*
 * Turns animated WebP data into a single still Bitmap resource. The handles methods gate its use:
 * they refuse when the DISABLE_BITMAP option is set and otherwise accept only data whose parsed
 * header type reports animated. decode reads a stream fully into bytes and passes them to
 * decodeByteBuffer. That method parses a WebpImage, picks a sample size from the image size
 * against the requested size, advances a WebpDecoder backend once and wraps the frame it yields.
 * The FrameBitmapProvider built in the constructor is shared by every decode and gives the backend
 * the pooled bitmaps and arrays.
 */
package ultra.ads;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.webp.WebpImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class AnimatedWebpDecoder {
    public static final Option<Boolean> DISABLE_BITMAP = Option.of("com.bumptech.glide.integration.webp.decoder.AnimatedWebpBitmapDecoder.DisableBitmap", Boolean.FALSE);

    public final BitmapPool bitmapPool;
    public final ArrayPool arrayPool;
    public final FrameBitmapProvider decoder;

    public AnimatedWebpDecoder(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
        this.decoder = new FrameBitmapProvider(arrayPool, bitmapPool);
    }

    public Resource<Bitmap> decode(InputStream source, int width, int height, Options options) {
        byte[] bytes = BitmapUtils2.readBytes(source);
        if (bytes != null) {
            return decodeByteBuffer(ByteBuffer.wrap(bytes), width, height, options);
        }
        // When readBytes yields nothing, no resource is built and callers receive null.
        return null;
    }

    public Resource<Bitmap> decodeByteBuffer(ByteBuffer byteBuffer, int width, int height, Options options) {
        // Copying drains the buffer, so its position sits at its limit by the time the WebpDecoder
        // receives it.
        byte[] bytes = new byte[byteBuffer.remaining()];
        byteBuffer.get(bytes, 0, bytes.length);
        WebpImage webpImage = WebpImage.create(bytes);

        int sampleSize = BitmapUtils2.calculateInSampleSize(webpImage.getWidth(), webpImage.getHeight(), width, height);
        WebpDecoder backend = new WebpDecoder(this.decoder, webpImage, byteBuffer, sampleSize);

        try {
            backend.advance();
            return BitmapResource.obtain(backend.getNextFrame(), this.arrayPool);
        } finally {
            // clear runs whether the frame was obtained or decoding threw.
            backend.clear();
        }
    }

    public boolean handlesStream(InputStream source, @NonNull Options options) throws IOException {
        if (options.get(DISABLE_BITMAP).booleanValue()) {
            return false;
        }
        return WebpHeaderParser.isAnimated(WebpHeaderParser.getTypeFromStream(source, this.bitmapPool));
    }

    public boolean handlesByteBuffer(ByteBuffer byteBuffer, @NonNull Options options) throws IOException {
        if (options.get(DISABLE_BITMAP).booleanValue()) {
            return false;
        }
        return WebpHeaderParser.isAnimated(WebpHeaderParser.getTypeFromBuffer(byteBuffer));
    }
}
