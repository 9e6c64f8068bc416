/*
 * Declares a fetch that takes an sv target, its callback and header lists and may throw
 * IOException, plus a tag that may be null.
 */
package ultra.ads;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ResponseSource {
    void fetch(sv target, sv.ZQXJw callback, Map<String, List<String>> headers) throws IOException;
    @Nullable
    String getTag();
}
