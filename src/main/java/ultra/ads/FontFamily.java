/*
 * Describes a font family by key, ascent and style, and matches names against the key
 * case-insensitively, also accepting the key with one trailing LINE_ENDING removed.
 */
package ultra.ads;

public class FontFamily {
  public static String LINE_ENDING = "\r";

  public final String key;
  public final float ascent;
  public final float style;

  /**
   * The arguments come as style then ascent, the reverse of the field order.
   */
  public FontFamily(String key, float style, float ascent) {
    this.key = key;
    this.ascent = ascent;
    this.style = style;
  }

  public boolean matchesName(String name) {
    if (this.key.equalsIgnoreCase(name)) {
      return true;
    }

    // Example: key "Roboto\r" fails the first comparison with "roboto" but matches once the final
    // character is dropped.
    if (this.key.endsWith(LINE_ENDING)) {
      String escaped = this.key.substring(0, this.key.length() - 1);
      return escaped.equalsIgnoreCase(name);
    }
    return false;
  }
}
