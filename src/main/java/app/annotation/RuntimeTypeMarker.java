/*
 * Marks type declarations, and only them, with a tag that is kept at runtime so reflection can
 * read it.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)            // 只能用在类型声明上
public @interface RuntimeTypeMarker {
}
