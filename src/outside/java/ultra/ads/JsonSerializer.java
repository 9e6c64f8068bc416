/*
 * Turns a value of type T, given its Type and an xs context, into a qs.
 */
package ultra.ads;

import java.lang.reflect.Type;

public interface JsonSerializer<T> {
   qs serialize(T value, Type type, xs context);
}
