/*
 * Runtime-retained annotation for types that carries one page tag string, readable through
 * reflection while the program runs.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PageTag {
    String pageTag();
}
