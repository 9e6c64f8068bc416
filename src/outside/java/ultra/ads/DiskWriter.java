package ultra.ads;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Used as a {@link DiskCache.Writer} when putting data into a {@link DiskCache}.
 *
 * @param <DataType> The type of data being written.
 */
public class DiskWriter<DataType> implements DiskCache.Writer {
    public final Encoder<DataType> encoder;
    public final DataType data;
    public final Options options;

    public DiskWriter(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(@NonNull File file) {
        // The write succeeds exactly when the encoder reports success for this file.
        return encoder.encode(data, file, options);
    }
}
