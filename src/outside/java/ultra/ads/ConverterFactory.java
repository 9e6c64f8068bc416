/*
 * Wraps a ConverterImpl built from two strings in a Binding.
 */
package ultra.ads;

public class ConverterFactory {

    public static Binding<?> create(String str, String str2) {
        return Binding.of(ConverterImpl.create(str, str2), ConverterImpl.class);
    }
}
