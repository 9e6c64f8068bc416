/*
 * Tests whether an Element or a Class matches some type criterion.
 */
package ultra.ads;

public interface TypeFilter {
  boolean matches(Element type);

  boolean matchesType(Class<?> type);
}
