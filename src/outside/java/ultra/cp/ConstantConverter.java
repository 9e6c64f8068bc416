/*
 * Converter that returns the object given at construction on every call, after passing it with the
 * container to ComponentSpec.provideValue.
 */
package ultra.cp;

public final class ConstantConverter implements Converter {
  public final Object value;

  public static Converter of(Object value) {
    return new ConstantConverter(value);
  }

  public ConstantConverter(Object value) {
    this.value = value;
  }

  @Override
  public Object convert(DependencyContainer context) {
    Object rationalResult = value;
    ComponentSpec.provideValue(rationalResult, context);
    return rationalResult;
  }
}
