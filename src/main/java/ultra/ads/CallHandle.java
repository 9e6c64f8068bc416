package ultra.ads;

/**
 * The screen that hosts a call view; the view closes it when the call is hung up or rejected.
 */
public interface CallHandle {
    void close();
}
