/*
 * Method annotation pairing a required string with an array of classes, kept at runtime.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodInterfaces {
    String value();

    /**
     * Defaults to a one-element array holding Object.class.
     */
    Class[] interfaces() default {Object.class};

}
