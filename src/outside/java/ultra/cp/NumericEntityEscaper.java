package ultra.cp;

import java.io.IOException;
import java.io.Writer;

public class NumericEntityEscaper extends CharFilterBase {

  /** The range of values that should be escaped. */
  public final ValueRange<Integer> range;

  /** Indicates whether values within the range should be escaped or not. */
  public final boolean escapeInRange;

  /**
   * Returns an escaper that escapes all characters inside of the given range.
   */
  public static NumericEntityEscaper between(int min, int max) {
    return new NumericEntityEscaper(min, max, true);
  }

  /**
   * Constructs a new escaper.
   *
   * @param min the minimum value to escape (inclusive)
   * @param max the maximum value to escape (inclusive)
   * @param escapeInRange whether values within the given range should be escaped or not
   */
  public NumericEntityEscaper(int min, int max, boolean escapeInRange) {
    this.range = ValueRange.between(min, max);
    this.escapeInRange = escapeInRange;
  }

  @Override public boolean translate(int cp, Writer writer) throws IOException {
    // Returns false to leave the code point to other filters when its range membership doesn't
    // match escapeInRange. With between(128, 255), 233 is written as "&#233;".
    if (escapeInRange != range.contains(cp)) return false;
    writer.write("&#");
    writer.write(Integer.toString(cp, 10));
    writer.write(';');
    return true;
  }
}
