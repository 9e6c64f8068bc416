/*
 * Stateless converter that passes each convert call's container to DefaultValueProvider.create;
 * INSTANCE is the shared instance.
 */
package ultra.cp;

public final class ValueConverter implements Converter {

  public static final ValueConverter INSTANCE = new ValueConverter();

  public static Converter getInstance() {
    return INSTANCE;
  }

  @Override
  public Object convert(DependencyContainer context) {
    return DefaultValueProvider.create(context);
  }
}
