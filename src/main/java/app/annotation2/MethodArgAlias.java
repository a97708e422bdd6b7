/*
 * Method annotation with a required string value and an optional argNames string, kept at runtime.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodArgAlias {
    /**
     * An empty string when not given.
     */
    String argNames() default "";

    String value();
}
