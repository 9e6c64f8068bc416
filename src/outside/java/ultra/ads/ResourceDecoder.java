/*
 * Decoder contract from a source T to a Resource of Z: handles tests a source, and decode builds a
 * result for a target size or returns null.
 */
package ultra.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {

    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

    @Nullable
    Resource<Z> decode(@NonNull T source, int width, int height,
        @NonNull Options options) throws IOException;
}
