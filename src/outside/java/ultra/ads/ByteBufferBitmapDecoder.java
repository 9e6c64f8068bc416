/*
 * Adapts an AnimatedWebpDecoder to the ResourceDecoder contract for ByteBuffer sources and Bitmap
 * results. Both handles and decode pass their arguments unchanged to the matching ByteBuffer
 * methods of the wrapped decoder and return its answers as they are, including a null decode
 * result.
 */
package ultra.ads;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
  public final AnimatedWebpDecoder downsampler;

  public ByteBufferBitmapDecoder(AnimatedWebpDecoder downsampler) {
    this.downsampler = downsampler;
  }

  @Override
  public boolean handles(@NonNull ByteBuffer source, @NonNull Options options)
      throws IOException {
    return downsampler.handlesByteBuffer(source, options);
  }

  @Override
  @Nullable
  public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height,
      @NonNull Options options) {
    return downsampler.decodeByteBuffer(source, width, height, options);
  }
}
