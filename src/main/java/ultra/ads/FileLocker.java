/*
 * Takes an exclusive lock on a named file in the app's files directory. It keeps the channel and
 * the lock together so both can be freed as a pair. open blocks in channel.lock until the lock is
 * granted, and the holder later calls release once.
 */
package ultra.ads;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileLocker {

    public final FileChannel channel;
    public final FileLock lock;

    public FileLocker(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    public static FileLocker open(Context context, String name) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File lockFile = new File(context.getFilesDir(), name);
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            lock = channel.lock();
            return new FileLocker(channel, lock);
        } catch (IOException ignore) {
        } catch (Error ignore) {
        }
        // After an IOException or Error, whatever was already opened is released or closed here
        // and null is returned, so callers must check for null.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignore) {}
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignore) {}
        }
        return null;
    }

    public void release() {
        try {
            // The lock is released before the channel closes, and a failure in release skips the
            // close.
            lock.release();
            channel.close();
        } catch (IOException ignore) {}
    }

}
