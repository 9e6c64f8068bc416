package ultra.ads;

/**
 * Keeps unused ByteSegments for reuse, up to 64 KiB of them.
 */
public final class SegmentPool {
    static final long MAX_SIZE = 64 * 1024;
    static ByteSegment next;
    static long byteCount;

    private SegmentPool() {
    }

    static ByteSegment take() {
        synchronized (SegmentPool.class) {
            if (next != null) {
                ByteSegment result = next;
                next = result.next;
                result.next = null;
                byteCount -= 8192;
                return result;
            }
        }
        return new ByteSegment();
    }

    static void recycle(ByteSegment segment) {
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        if (segment.shared) return;
        synchronized (SegmentPool.class) {
            if (byteCount + 8192 > MAX_SIZE) return;
            byteCount += 8192;
            segment.next = next;
            segment.pos = segment.limit = 0;
            next = segment;
        }
    }
}
