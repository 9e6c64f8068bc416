package ultra.ads;

/**
 * Final subtype of WrappedException, and each constructor forwards its arguments unchanged.
 */
public final class WallpaperRuntimeException extends WrappedException {

    /** Serializable version id */
    private static final long serialVersionUID = 1L;

    /**
     * @param message
     *  a message describing the error.
     */
    public WallpaperRuntimeException(String message) {
        super(message);
    }

    /**
     * @param message
     *  a message describing the error.
     * @param cause
     *  the underlying cause
     */
    public WallpaperRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param cause
     *  the underlying cause
     */
    public WallpaperRuntimeException(Throwable cause) {
        super(cause);
    }

}
