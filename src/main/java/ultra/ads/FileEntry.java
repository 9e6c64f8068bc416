/*
 * Describes a file by name, target path, cache path, optional tag and flags, and decides whether
 * two entries stand for the same file.
 */
package ultra.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public abstract class FileEntry
{
    public static final File EMPTY_FILE = new File("");

    @NonNull
    public abstract File getCacheFile();

    @NonNull
    public abstract File getFile();

    @Nullable
    public abstract String getTag();

    @NonNull
    public abstract String getName();

    public abstract int getFlags();

    /**
     * 是否同一文件
     * */
    public boolean isSameAs(FileEntry entry) {
        // Names must match, and an empty name or empty file never matches. After that, equal cache
        // files are enough. Otherwise both the files and the tags must be equal, with a null tag
        // on either side counting as different.
        if (!getName().equals(entry.getName())) {
            return false;
        }

        if (getName().equals("") || getFile().equals(EMPTY_FILE)) {
            return false;
        }
        if (getCacheFile().equals(entry.getCacheFile())) {
            return true;
        }
        if (!getFile().equals(entry.getFile())) {
            return false;
        }
        String tag = getTag();
        String otherTag = entry.getTag();
        return (otherTag == null || tag == null || !otherTag.equals(tag)) ? false : true;
    }
}
