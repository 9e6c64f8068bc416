/*
 * Collects writes in a Buffer2 and passes them on to the wrapped Sink. Each write method rejects
 * use after close, appends to the buffer and then calls emitCompleteSegments, which sends only
 * bytes in complete segments, so a partial tail stays buffered. flush sends everything buffered
 * and then flushes the sink. close sends what is left, closes the sink and marks this object
 * closed even when a step fails.
 */
package ultra.ads;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Real implementation of {@link BufferedSink}.
 */
public final class RealBufferedSink implements BufferedSink {
    public final Sink sink;
    public final Buffer2 buffer = new Buffer2();
    public boolean closed;

    public RealBufferedSink(Sink sink) {
        if (sink == null) throw new NullPointerException("sink == null");
        this.sink = sink;
    }

    @Override public Buffer2 buffer2() {
        return buffer;
    }

    @Override public void writeFrom(Buffer2 source, long byteCount) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeFrom(source, byteCount);
        emitCompleteSegments();
    }

    @Override public BufferedSink write2(byte[] source) {
        if (closed) throw new IllegalStateException("closed");
        buffer.write2(source);
        return emitCompleteSegments();
    }

    @Override public BufferedSink write(byte[] source, int offset, int byteCount) {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source, offset, byteCount);
        return emitCompleteSegments();
    }

    @Override public int write(ByteBuffer source) {
        if (closed) throw new IllegalStateException("closed");
        // The count comes from the buffer before emitting, so it reports bytes accepted, not bytes
        // already passed to the sink.
        int result = buffer.write(source);
        emitCompleteSegments();
        return result;
    }

    @Override public BufferedSink writeUtf8(String string) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeUtf8(string);
        return emitCompleteSegments();
    }


    @Override public BufferedSink writeUtf8(String string, int beginIndex, int endIndex) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeUtf8(string, beginIndex, endIndex);
        return emitCompleteSegments();
    }

    @Override public BufferedSink writeByte(int b) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeByte(b);
        return emitCompleteSegments();
    }


    @Override public BufferedSink writeShort(int s) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeShort(s);
        return emitCompleteSegments();
    }


    @Override public BufferedSink writeInt(int i) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeInt(i);
        return emitCompleteSegments();
    }

    @Override public BufferedSink writeDecimalLong(long v) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeDecimalLong(v);
        return emitCompleteSegments();
    }

    @Override public BufferedSink emitCompleteSegments() {
        if (closed) throw new IllegalStateException("closed");
        // When no segment is complete the count is 0 and the sink is not called at all.
        long byteCount = buffer.completeSegmentByteCount();
        if (byteCount > 0) sink.writeFrom(buffer, byteCount);
        return this;
    }

    @Override public void flush() throws IOException {
        if (closed) throw new IllegalStateException("closed");
        // An empty buffer skips the write, but the sink is always flushed.
        if (buffer.size > 0) {
            sink.writeFrom(buffer, buffer.size);
        }
        sink.flush();
    }

    @Override public boolean isOpen() {
        return !closed;
    }

    @Override public void close() {
        // A second close does nothing, so the sink is closed only once.
        if (closed) return;
        // Flush the buffer and close the sink even if one of them fails,
        // then rethrow the first failure.
        Throwable thrown = null;
        try {
            if (buffer.size > 0) {
                sink.writeFrom(buffer, buffer.size);
            }
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            sink.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }

        // Closed is set before the first failure is rethrown, so later writes throw even after a
        // failed close.
        closed = true;
        if (thrown != null) Util.sneakyRethrow(thrown);
    }

    /**
     * Deadlines come from the wrapped sink, not from this wrapper.
     */
    @Override public Timeout timeout() {
        return sink.timeout();
    }

    @Override public String toString() {
        return "buffer(" + sink + ")";
    }
}
