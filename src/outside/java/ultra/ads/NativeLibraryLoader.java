package ultra.ads;

import java.util.ArrayList;

/**
 * Class to load the native libraries
 */
public class NativeLibraryLoader implements Loadable {

    /**
     * Turns false after the first attempt, success or not, so a failed load is never retried.
     */
    public boolean needsLoad = true;
    public boolean loaded = false;
    public volatile UnsatisfiedLinkError loadError = null;

    public static final ArrayList<String> libraries = new ArrayList<String>() {
        {
            add("conceal");
        }
    };

    @Override
    public synchronized void ensureLoaded() throws WrappedException {
        // A failed load rethrows the first recorded link error on every call.
        if (!loadLibraries())
            throw new WrappedException(loadError);
    }


    /**
     * Loads the native libraries once; later calls return the first result.
     * @return if all libraries loaded successfully
     */
    public final synchronized boolean loadLibraries() {
        if(!needsLoad) {
            return loaded;
        }

        try {
            // Stops at the first library that fails; earlier ones stay loaded.
            for (String lib : libraries)
                System.loadLibrary(lib);
            loaded = true;
        } catch (UnsatisfiedLinkError ule) {
            loadError = ule;
            loaded = false;
        }
        needsLoad = false;

        return loaded;
    }

}
