/*
 * Output stream that feeds written bytes through a NativeGCMCipher in chunks and writes what the
 * cipher returns to the wrapped stream. The constructor sizes the chunks from encryptBuffer, and
 * write splits each call into chunks of that size. finishEncryption runs once, guarded by closed:
 * it hands the cipher the internal buffer and writes that buffer out. close() then closes the
 * wrapped stream even if finishing fails.
 */
package ultra.cp;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.IOException;
import java.io.OutputStream;

public class GcmOutputStream extends OutputStream {

    public final NativeGCMCipher cipher;
    public final OutputStream out;
    public final byte[] buffer;
    public final byte[] encryptBuffer;
    public final int chunkSize;
    public boolean closed = false;

    /**
     * chunkSize is the length of encryptBuffer minus the value cipher.i() returns. A null buffer
     * gets 256 extra bytes, which gives chunkSize 256. A supplied buffer must leave at least one
     * byte, since a chunkSize of 0 would make write divide by zero.
     */
    public GcmOutputStream(OutputStream out, NativeGCMCipher cipher, byte[] encryptBuffer, int bufferSize) {
        this.out = out;
        this.cipher = cipher;
        buffer = new byte[bufferSize];

        int outputSize = cipher.i();

        if (encryptBuffer == null) {
            // allocate a fixed buffer
            encryptBuffer = new byte[outputSize + 256];
        } else if (encryptBuffer.length < (outputSize + 1)) {
            throw new IllegalArgumentException(
                    "encryptBuffer cannot be smaller than " + (outputSize + 1) + "B");
        }

        chunkSize = encryptBuffer.length - outputSize;
        this.encryptBuffer = encryptBuffer;
    }

    /**
     * Finishes the encryption without closing the underlying output stream.
     *
     * @throws IOException if there was an error closing the cipher stream
     */
    public final void finishEncryption() throws IOException {
        if (closed) {
            return;
        }

        closed = true;
        try {
            cipher.d(buffer, buffer.length);
            out.write(buffer);
        } finally {
            cipher.c();
        }
    }

    @Override
    public void close() throws IOException {
        try {
            finishEncryption();
        } finally {
            out.close();
        }
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    /**
     * Wraps the byte in a one-element array and goes through the chunked write.
     */
    @Override
    public void write(int oneByte) throws IOException {
        byte[] bytes = new byte[1];
        bytes[0] = (byte) oneByte;
        write(bytes, 0, 1);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    /**
     * Example: chunkSize 256 and count 600 give two cipher.j calls of 256 bytes and one of 88.
     * After each call, the number of bytes cipher.j returns is written from encryptBuffer. A count
     * of 0 writes nothing.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        if (buffer.length < offset + count) {
            throw new ArrayIndexOutOfBoundsException(offset + count);
        }

        int fullBlocks = count / chunkSize;
        int remainder = count % chunkSize;
        for (int i = 0; i < fullBlocks; i++) {
            int amount = cipher.j(buffer, offset, chunkSize, encryptBuffer, 0);
            out.write(encryptBuffer, 0, amount);
            offset += chunkSize;
        }

        if (remainder > 0) {
            int amount = cipher.j(buffer, offset, remainder, encryptBuffer, 0);
            out.write(encryptBuffer, 0, amount);
        }
    }
}
