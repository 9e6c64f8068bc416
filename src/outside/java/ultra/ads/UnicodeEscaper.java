/*
 * Writes a code point as a backslash-u escape when it falls on the escaped side of an inclusive
 * range. It returns true when it wrote something and false to leave the character as it is.
 */
package ultra.ads;

import java.io.IOException;
import java.io.Writer;

public class UnicodeEscaper extends CharFilterBase {

    public final boolean inverted;
    public final int min;
    public final int max;

    public UnicodeEscaper(int min, int max, boolean inverted) {
        super();
        this.min = min;
        this.max = max;
        this.inverted = inverted;
    }

    @Override
    public boolean escape(int cp, Writer out)
            throws IOException
    {
        // With inverted set, only points inside min to max are escaped; otherwise only points
        // outside that range are.
        if (inverted) {
            if (cp < min || cp > max) {
                return false;
            }
        } else {
            if (cp >= min && cp <= max) {
                return false;
            }
        }
        if (cp > 0xffff) {
            out.write(toUnicodeSurrogates(cp));
        } else {
            out.write('\\');
            out.write('u');
            // Four hex digits, high nibble first, so 0xE9 is written as the digits 0, 0, E, 9.
            out.write(HexChars.HEX_DIGITS[(cp >> 12) & 0xf]);
            out.write(HexChars.HEX_DIGITS[(cp >>  8) & 0xf]);
            out.write(HexChars.HEX_DIGITS[(cp >>  4) & 0xf]);
            out.write(HexChars.HEX_DIGITS[cp & 0xf]);
        }
        return true;
    }

    public String toUnicodeSurrogates(int cp)
    {
        throw null;
    }
}
