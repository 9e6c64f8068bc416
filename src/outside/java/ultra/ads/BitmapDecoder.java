/*
 * Wraps an already decoded Bitmap as a Resource without transforming it: handles accepts every
 * source, and decode ignores the requested width and height. The nested resource does nothing on
 * recycle, so the wrapped bitmap is left as it is.
 */
package ultra.ads;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapDecoder implements ResourceDecoder<Bitmap, Bitmap> {
    @Override
    public boolean handles(@NonNull Bitmap source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull Bitmap source, int width, int height, @NonNull Options options) {
        return new BitmapResource(source);
    }

    public static final class BitmapResource implements Resource<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        @NonNull
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        @NonNull
        public Bitmap get() {
            return this.bitmap;
        }

        @Override
        public int getSize() {
            // Computed from the bitmap on every call rather than stored.
            return SizeValidator.getBitmapByteSize(this.bitmap);
        }

        @Override
        public void recycle() {
        }
    }
}
