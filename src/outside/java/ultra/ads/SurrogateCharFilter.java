/*
 * Flags code points in the UTF-16 surrogate range, U+D800 through U+DFFF.
 */
package ultra.ads;

import java.io.Writer;

public class SurrogateCharFilter extends CharFilterBase {
    @Override
    public boolean isSurrogate(int codePoint, Writer writer) {
        return codePoint >= 0xD800 && codePoint <= 0xDFFF;
    }
}
