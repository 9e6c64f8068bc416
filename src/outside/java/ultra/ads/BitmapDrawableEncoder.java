/*
 * Encodes a BitmapDrawable resource by delegating to a Bitmap encoder. The drawable's bitmap is
 * wrapped together with the pool and passed on with the same file and options. The encode strategy
 * comes unchanged from the delegate.
 */
package ultra.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.File;

public class BitmapDrawableEncoder implements ResourceDecoder2<BitmapDrawable> {
    public final BitmapPool bitmapPool;
    public final ResourceDecoder2<Bitmap> encoder;

    public BitmapDrawableEncoder(BitmapPool bitmapPool, ResourceDecoder2<Bitmap> encoder) {
        this.bitmapPool = bitmapPool;
        this.encoder = encoder;
    }

    @Override
    @NonNull
    public EncodeStrategy createEncoder(@NonNull Options options) {
        return this.encoder.createEncoder(options);
    }

    @Override
    public boolean encode(@NonNull Resource<BitmapDrawable> data, @NonNull File file, @NonNull Options options) {
        // A new wrapper is built on every call; the drawable's own resource object is not passed
        // through.
        return this.encoder.encode(new PooledBitmapResource(data.get().getBitmap(), this.bitmapPool), file, options);
    }
}
