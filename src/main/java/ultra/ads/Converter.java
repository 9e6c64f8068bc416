package ultra.ads;

/**
 * Converts a {@link Source} into a value.
 */
public interface Converter<T> {
  /**
   * Each call reads its value from the given source.
   */
  T convert(Source source);
}
