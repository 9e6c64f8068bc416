package ultra.ads;

/**
 * Operations on {@link String} that are
 * null safe.
 */
public class StringUtil {

    /**
     * <p>Checks if a CharSequence contains any character in the given
     * set of characters.</p>
     *
     * <p>A {@code null} CharSequence will return {@code false}.
     * A {@code null} or zero length search array will return {@code false}.</p>
     *
     * <pre>
     * StringUtil.containsAny(null, *)                = false
     * StringUtil.containsAny("", *)                  = false
     * StringUtil.containsAny(*, null)                = false
     * StringUtil.containsAny(*, [])                  = false
     * StringUtil.containsAny("zzabyycdxx",['z','a']) = true
     * StringUtil.containsAny("zzabyycdxx",['b','y']) = true
     * StringUtil.containsAny("aba", ['z'])           = false
     * </pre>
     *
     * @param cs  the CharSequence to check, may be null
     * @param searchChars  the chars to search for, may be null
     * @return the {@code true} if any of the chars are found,
     * {@code false} if no match or null input
     */
    public static boolean containsAny(final CharSequence cs, final char... searchChars) {
        if (isEmpty(cs) || searchChars == null || searchChars.length == 0) {
            return false;
        }
        final int csLength = cs.length();
        final int searchLength = searchChars.length;
        final int csLast = csLength - 1;
        final int searchLast = searchLength - 1;
        for (int i = 0; i < csLength; i++) {
            final char ch = cs.charAt(i);
            for (int j = 0; j < searchLength; j++) {
                if (searchChars[j] == ch) {
                    if (Character.isHighSurrogate(ch)) {
                        // A high surrogate as the last search char counts as a match without
                        // checking the next char.
                        if (j == searchLast) {
                            // missing low surrogate, fine, like String.indexOf(String)
                            return true;
                        }
                        // A high surrogate matches only when the following char in cs equals the
                        // next search char, so surrogate pairs are matched as a whole.
                        if (i < csLast && searchChars[j + 1] == cs.charAt(i + 1)) {
                            return true;
                        }
                    } else {
                        // ch is in the Basic Multilingual Plane
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Containment
    //-----------------------------------------------------------------------
    /**
     * <p>Checks that the CharSequence does not contain certain characters.</p>
     *
     * <p>A {@code null} CharSequence will return {@code true}.
     * A {@code null} invalid character array will return {@code true}.
     * An empty CharSequence (length()=0) always returns true.</p>
     *
     * <pre>
     * StringUtil.containsNone(null, *)       = true
     * StringUtil.containsNone(*, null)       = true
     * StringUtil.containsNone("", *)         = true
     * StringUtil.containsNone("ab", '')      = true
     * StringUtil.containsNone("abab", 'xyz') = true
     * StringUtil.containsNone("ab1", 'xyz')  = true
     * StringUtil.containsNone("abz", 'xyz')  = false
     * </pre>
     *
     * @param cs  the CharSequence to check, may be null
     * @param invalidChars  an array of invalid chars, may be null
     * @return true if it contains none of the invalid chars, or is null
     */

  	public static boolean containsNone(CharSequence cs, char... invalidChars) {
        // Unlike containsAny, an empty invalidChars array gives true, because the loop never
        // matches.
        if (cs == null || invalidChars == null) {
            return true;
        }
        int strSize = cs.length();
        int validSize = invalidChars.length;
        int last = strSize - 1;
        int lastValidIdx = validSize - 1;

        for (int i = 0; i < strSize; i++) {
            char ch = cs.charAt(i);
            for (int j = 0; j < validSize; j++) {
                if (invalidChars[j] == ch) {
                    if (Character.isHighSurrogate(ch)) {
                        if (j == lastValidIdx) {
                            // missing low surrogate, fine, like String.indexOf(String)
                            return false;
                        }
                        if (i < last && invalidChars[j + 1] == cs.charAt(i + 1)) {
                            return false;
                        }
                    } else {
                        // ch is in the Basic Multilingual Plane
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // Emptiness
    //-----------------------------------------------------------------------
    /**
     * <p>Checks if a CharSequence is empty ("") or null.</p>
     *
     * <pre>
     * StringUtil.isEmpty(null)      = true
     * StringUtil.isEmpty("")        = true
     * StringUtil.isEmpty(" ")       = false
     * StringUtil.isEmpty("bob")     = false
     * StringUtil.isEmpty("  bob  ") = false
     * </pre>
     *
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is empty or null
     */
    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * <p>Replaces all occurrences of a String within another String.</p>
     *
     * <p>A {@code null} reference passed to this method is a no-op.</p>
     *
     * <pre>
     * StringUtil.replace(null, *, *)        = null
     * StringUtil.replace("", *, *)          = ""
     * StringUtil.replace("any", null, *)    = "any"
     * StringUtil.replace("any", *, null)    = "any"
     * StringUtil.replace("any", "", *)      = "any"
     * StringUtil.replace("aba", "a", null)  = "aba"
     * StringUtil.replace("aba", "a", "")    = "b"
     * StringUtil.replace("aba", "a", "z")   = "zbz"
     * </pre>
     *
     * @see #replace(String text, String searchString, String replacement, int max)
     * @param text  text to search and replace in, may be null
     * @param searchString  the String to search for, may be null
     * @param replacement  the String to replace it with, may be null
     * @return the text with any replacements processed,
     *  {@code null} if null String input
     */
    public static String replace(final String text, final String searchString, final String replacement) {
        return replace(text, searchString, replacement, -1);
    }

    /**
     * <p>Replaces a String with another String inside a larger String,
     * for the first {@code max} values of the search String.</p>
     *
     * <p>A {@code null} reference passed to this method is a no-op.</p>
     *
     * <pre>
     * StringUtil.replace(null, *, *, *)         = null
     * StringUtil.replace("", *, *, *)           = ""
     * StringUtil.replace("any", null, *, *)     = "any"
     * StringUtil.replace("any", *, null, *)     = "any"
     * StringUtil.replace("any", "", *, *)       = "any"
     * StringUtil.replace("any", *, *, 0)        = "any"
     * StringUtil.replace("abaa", "a", null, -1) = "abaa"
     * StringUtil.replace("abaa", "a", "", -1)   = "b"
     * StringUtil.replace("abaa", "a", "z", 0)   = "abaa"
     * StringUtil.replace("abaa", "a", "z", 1)   = "zbaa"
     * StringUtil.replace("abaa", "a", "z", 2)   = "zbza"
     * StringUtil.replace("abaa", "a", "z", -1)  = "zbzz"
     * </pre>
     *
     * @param text  text to search and replace in, may be null
     * @param searchString  the String to search for, may be null
     * @param replacement  the String to replace it with, may be null
     * @param max  maximum number of values to replace, or {@code -1} if no maximum
     * @return the text with any replacements processed,
     *  {@code null} if null String input
     */
    public static String replace(final String text, final String searchString, final String replacement, final int max) {
        return replace(text, searchString, replacement, max, false);
    }

    /**
     * <p>Replaces a String with another String inside a larger String,
     * for the first {@code max} values of the search String,
     * case sensitively/insensitively based on {@code ignoreCase} value.</p>
     *
     * <p>A {@code null} reference passed to this method is a no-op.</p>
     *
     * <pre>
     * StringUtil.replace(null, *, *, *, false)         = null
     * StringUtil.replace("", *, *, *, false)           = ""
     * StringUtil.replace("any", null, *, *, false)     = "any"
     * StringUtil.replace("any", *, null, *, false)     = "any"
     * StringUtil.replace("any", "", *, *, false)       = "any"
     * StringUtil.replace("any", *, *, 0, false)        = "any"
     * StringUtil.replace("abaa", "a", null, -1, false) = "abaa"
     * StringUtil.replace("abaa", "a", "", -1, false)   = "b"
     * StringUtil.replace("abaa", "a", "z", 0, false)   = "abaa"
     * StringUtil.replace("abaa", "A", "z", 1, false)   = "abaa"
     * StringUtil.replace("abaa", "a", "z", 1, false)   = "zbaa"
     * StringUtil.replace("abAa", "a", "z", 2, false)   = "zbAz"
     * StringUtil.replace("abAa", "a", "z", -1, false)  = "zbAz"
     * StringUtil.replace("abaa", "A", "z", 1, true)     = "zbaa"
     * StringUtil.replace("abAa", "a", "z", 2, true)     = "zbza"
     * StringUtil.replace("abAa", "a", "z", -1, true)    = "zbzz"
     * </pre>
     *
     * @param text  text to search and replace in, may be null
     * @param searchString  the String to search for (case insensitive), may be null
     * @param replacement  the String to replace it with, may be null
     * @param max  maximum number of values to replace, or {@code -1} if no maximum
     * @param ignoreCase if true replace is case insensitive, otherwise case sensitive
     * @return the text with any replacements processed,
     *  {@code null} if null String input
     */
    public static String replace(final String text, String searchString, final String replacement, int max, final boolean ignoreCase) {
        // Returns text as given when nothing can change: empty text or search, null replacement,
        // or max 0.
        if (isEmpty(text) || isEmpty(searchString) || replacement == null || max == 0) {
            return text;
        }
        String searchText = text;
        int start = 0;
        int end = indexOf(searchText, searchString, start, ignoreCase);
        if (end == -1) {
            return text;
        }
        final int replLength = searchString.length();
        // Presizes the buffer for growth only: the extra length per match, times max, capped at
        // 64, or times 16 when max is negative. For example, replacing "a" with "xyz" at max -1
        // reserves 2*16=32 extra chars.
        int increase = replacement.length() - replLength;
        increase = increase < 0 ? 0 : increase;
        increase *= max < 0 ? 16 : max > 64 ? 64 : max;
        final StringBuilder buf = new StringBuilder(text.length() + increase);
        while (end != -1) {
            buf.append(text, start, end).append(replacement);
            start = end + replLength;
            // A negative max never reaches 0 here, so every match is replaced.
            if (--max == 0) {
                break;
            }
            end = indexOf(searchText, searchString, start, ignoreCase);
        }
        buf.append(text, start, text.length());
        return buf.toString();
    }

    private static int indexOf(final String str, final String search, final int start, final boolean ignoreCase) {
        if (!ignoreCase) {
            return str.indexOf(search, start);
        }
        final int last = str.length() - search.length();
        for (int i = start; i <= last; i++) {
            if (str.regionMatches(true, i, search, 0, search.length())) {
                return i;
            }
        }
        return -1;
    }
}
