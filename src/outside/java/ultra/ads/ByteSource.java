/*
 * Closeable byte source that reads into a Buffer2 sink and exposes a Timeout.
 */
package ultra.ads;

import java.io.Closeable;
import java.io.IOException;

public interface ByteSource extends Closeable {
    long read(Buffer2 sink, long byteCount);
    Timeout timeout();
    @Override
    void close() throws IOException;
}
