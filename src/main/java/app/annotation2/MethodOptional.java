/*
 * Method annotation whose two strings both default to empty, so it can be applied with no
 * arguments.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodOptional {

    String value() default "";

    String argNames() default "";
}
