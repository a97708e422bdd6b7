/*
 * Runtime annotation with no target restriction; its array defaults to one empty string, not to an
 * empty array.
 */
package app.annotation2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StringListTag {
    String[] value() default {""};
}
