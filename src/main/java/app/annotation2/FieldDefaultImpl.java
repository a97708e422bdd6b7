/*
 * Runtime-retained field annotation with a required string and an optional class, both readable
 * through reflection.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldDefaultImpl {
    String value();

    /**
     * When omitted, this reports FieldDefaultImpl.class itself.
     */
    Class defaultImpl() default FieldDefaultImpl.class;
}
