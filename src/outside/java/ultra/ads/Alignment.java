/*
 * Enum of three alignments, center, start and end, each given an int.
 */
package ultra.ads;

public enum Alignment {
  CENTER(0),
  START(1),
  END(2);

  Alignment(int value) {
  }
}
