/*
 * Holds a window [pos, limit) of an 8192-byte array as one node of a circular doubly linked list,
 * and moves bytes between neighbouring nodes. split cuts a prefix off the front and links it just
 * before this node. writeTo appends bytes to another segment's tail. compact merges this node into
 * its predecessor and returns it to SegmentPool. Several segments may view one array, so writeTo
 * accepts only an owner as sink and never shifts a shared sink's bytes.
 */
package ultra.ads;

import javax.annotation.Nullable;

public final class ByteSegment {
    public final byte[] data;
    public int pos;
    public int limit;
    /**
     * Set once another segment views the same array; writeTo then refuses to shift the bytes
     * forward, and compact counts no reclaimable room before pos.
     */
    public boolean shared;
    /**
     * False for views made by share, so writeTo rejects them as sinks.
     */
    public boolean owner;
    public ByteSegment next;
    public ByteSegment prev;

    public ByteSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public ByteSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    public final void compact() {
        if (this.prev == this) {
            throw new IllegalStateException();
        } else if (this.prev.owner) {
            int byteCount = this.limit - this.pos;
            // Free room is the tail past limit plus, for an unshared array, the prefix before pos
            // that writeTo reclaims by shifting; e.g. prev pos 5000 and limit 8000, unshared,
            // gives 192 + 5000 = 5192.
            int availableByteCount = 8192 - this.prev.limit + (prev.shared ? 0 : prev.pos);
            if (byteCount <= availableByteCount) {
                this.writeTo(this.prev, byteCount);
                this.pop();
                SegmentPool.recycle(this);
            }
        }
    }

    @Nullable
    public final ByteSegment pop() {
        // A node whose next is itself is the only node, so null tells the caller the list is now
        // empty.
        ByteSegment result = this.next != this ? this.next : null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    /**
     * Links segment right after this node and returns it, so calls can chain.
     */
    public final ByteSegment push(ByteSegment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    public final ByteSegment share() {
        this.shared = true;
        return new ByteSegment(this.data, this.pos, this.limit, true, false);
    }

    public final ByteSegment split(int byteCount) {
        if (byteCount > 0 && byteCount <= this.limit - this.pos) {
            ByteSegment prefix;
            // Prefixes of 1024 bytes or more share the array instead of copying it
            if (byteCount >= 1024) {
                prefix = this.share();
            } else {
                prefix = SegmentPool.take();
                System.arraycopy(this.data, this.pos, prefix.data, 0, byteCount);
            }

            // e.g. splitting 2000 bytes off pos 100, limit 5000 shares [100, 2100) as the prefix
            // and leaves this segment at [2100, 5000).
            prefix.limit = prefix.pos + byteCount;
            this.pos += byteCount;
            // Inserting after prev puts the prefix just before this node, which keeps the list's
            // byte order.
            this.prev.push(prefix);
            return prefix;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public final void writeTo(ByteSegment sink, int byteCount) {
        if (!sink.owner) {
            throw new IllegalArgumentException();
        } else {
            if (sink.limit + byteCount > 8192) {
                if (sink.shared) {
                    throw new IllegalArgumentException();
                }

                if (sink.limit + byteCount - sink.pos > 8192) {
                    throw new IllegalArgumentException();
                }

                // Moves the live bytes to index 0 to free the room before pos; e.g. pos 6000,
                // limit 8000 plus 1000 new bytes ends as [0, 3000).
                System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }

            System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
        }
    }
}
