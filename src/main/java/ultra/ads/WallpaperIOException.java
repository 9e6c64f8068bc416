/*
 * Checked I/O exception that carries only a message.
 */
package ultra.ads;

import java.io.IOException;

public class WallpaperIOException extends IOException {

    public WallpaperIOException(final String message) {
        super(message);
    }

}
