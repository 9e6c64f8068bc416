package ultra.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field annotation that tells whether the field is serialized and deserialized.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializedField {

    /**
     * Whether this field should be serialized or not.
     * @return default is {@code true}
     */
    boolean serialize() default true;

    /**
     * Whether this field should be deserialized or not.
     * @return default is {@code true}
     */
    boolean deserialize() default true;

}
