package ultra.ads;

import java.math.BigDecimal;

/**
 * 以字符串保存的数字，在取值时才解析。
 */
public final class StringNumber extends Number {
    /**
     * Nothing is parsed at construction, so bad text fails only when a value is read.
     */
    public final String value;

    public StringNumber(String value) {
        this.value = value;
    }

    // NOTE: javadoc inherited from Number.
    @Override
    public int intValue() {
        // "7" parses directly. "3000000000" parses as a long and narrows to -1294967296. "1.9"
        // goes through BigDecimal and truncates to 1.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                long l = Long.parseLong(value);
                return (int) l;
            } catch (NumberFormatException e2) {
                // Assume it's a string (like "1.0") that can only be
                // interpreted as a double and cast it to an int
                return new BigDecimal(value).intValue();
            }
        }
    }

    // NOTE: javadoc inherited from Number.
    @Override
    public long longValue() {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            // Decimal text such as "2.5" truncates to 2. Non-numeric text throws
            // NumberFormatException from BigDecimal.
            return new BigDecimal(value).longValue();
        }
    }

    // NOTE: javadoc inherited from Number.
    @Override
    public float floatValue() {
        return Float.parseFloat(value);
    }

    // NOTE: javadoc inherited from Number.
    @Override
    public double doubleValue() {
        return Double.parseDouble(value);
    }

    // NOTE: javadoc inherited from Object.
    @Override
    public String toString() {
        return value;
    }

    // NOTE: javadoc inherited from Object.
    @Override
    public int hashCode() {
        return value.hashCode();
    }

    // NOTE: javadoc inherited from Object.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringNumber) {
            StringNumber other = (StringNumber) obj;
            // Compares the text only, so "1" and "1.0" are not equal.
            return value == other.value || value.equals(other.value);
        }
        return false;
    }

    /**
     * <code>writeReplace</code> replaces this object with its <code>BigDecimal</code>
     * equivalent when serialized.
     */
    private Object writeReplace() {
        // Serializes as a BigDecimal, so it reads back as a BigDecimal, not a StringNumber.
        return new BigDecimal(this.value);
    }
}
