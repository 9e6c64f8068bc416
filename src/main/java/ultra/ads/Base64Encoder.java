/*
 * Converts bytes to Base64 text with '=' padding; encode passes the standard table to
 * encodeWithAlphabet, which accepts any 64-entry table.
 */
package ultra.ads;

import java.io.UnsupportedEncodingException;

public final class Base64Encoder {
    public static final byte[] alphabet = new byte[]{(byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F', (byte)'G', (byte)'H', (byte)'I', (byte)'J', (byte)'K', (byte)'L', (byte)'M', (byte)'N', (byte)'O', (byte)'P', (byte)'Q', (byte)'R', (byte)'S', (byte)'T', (byte)'U', (byte)'V', (byte)'W', (byte)'X', (byte)'Y', (byte)'Z', (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e', (byte)'f', (byte)'g', (byte)'h', (byte)'i', (byte)'j', (byte)'k', (byte)'l', (byte)'m', (byte)'n', (byte)'o', (byte)'p', (byte)'q', (byte)'r', (byte)'s', (byte)'t', (byte)'u', (byte)'v', (byte)'w', (byte)'x', (byte)'y', (byte)'z', (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4', (byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9', (byte)'+', (byte)'/'};

    public static String encode(byte[] in) {
        return encodeWithAlphabet(in, alphabet);
    }

    public static String encodeWithAlphabet(byte[] in, byte[] alphabet) {
        // Each started group of three input bytes becomes four characters, e.g. 5 bytes give
        // (5+2)/3*4 = 8; empty input gives an empty string.
        byte[] out = new byte[(in.length + 2) / 3 * 4];

        // end rounds the length down to a multiple of three, so the loop reads only whole triples.
        int end = in.length - in.length % 3;
        int oi = 0;

        for(int i = 0; i < end; i += 3) {
            // Each triple's 24 bits become four 6-bit indexes; the & 255 mask stops negative bytes
            // from sign-extending before the shift.
            out[oi++] = alphabet[(in[i] & 255) >> 2];
            out[oi++] = alphabet[((in[i] & 3) << 4) | (in[i + 1] & 255) >> 4];
            out[oi++] = alphabet[((in[i + 1] & 15) << 2) | (in[i + 2] & 255) >> 6];
            out[oi++] = alphabet[in[i + 2] & 63];
        }

        // One leftover byte yields two characters and two '=' (ASCII 61); two leftover bytes yield
        // three characters and one '='.
        switch(in.length % 3) {
            case 1:
                out[oi++] = alphabet[(in[end] & 255) >> 2];
                out[oi++] = alphabet[(in[end] & 3) << 4];
                out[oi++] = 61;
                out[oi++] = 61;
                break;
            case 2:
                out[oi++] = alphabet[(in[end] & 255) >> 2];
                out[oi++] = alphabet[((in[end] & 3) << 4) | (in[end + 1] & 255) >> 4];
                out[oi++] = alphabet[(in[end + 1] & 15) << 2];
                out[oi++] = 61;
        }

        try {
            return new String(out, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
