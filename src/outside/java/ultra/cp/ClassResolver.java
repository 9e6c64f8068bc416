package ultra.cp;

/**
 * A resolver to map classes to instances of {@link TypeHandler}s.
 */
public interface ClassResolver {

  /**
   * Returns the instance of {@link TypeHandler} to be used for the given {@link Class}.
   */
  TypeHandler resolve(Class<?> kind);
}
