/*
 * Single-method contract for supplying a string value that may be null.
 */
package ultra.ads;

import androidx.annotation.Nullable;

public interface IdProvider {
    @Nullable
    String getValue();
}
