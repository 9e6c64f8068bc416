/*
 * Runtime-retained annotation for types and fields that names a class, plus a nullSafe flag that
 * defaults to true.
 */
package ultra.ads;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapterTarget {
    Class<?> value();

    boolean nullSafe() default true;
}
