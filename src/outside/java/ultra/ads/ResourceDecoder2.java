package ultra.ads;

import androidx.annotation.NonNull;

/**
 * Extends Encoder over a Resource of T and picks an EncodeStrategy from the given options.
 */
public interface ResourceDecoder2<T> extends Encoder<Resource<T>> {
    @NonNull
    EncodeStrategy createEncoder(@NonNull Options options);
}
