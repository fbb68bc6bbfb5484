package serviceregistry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that provides the service type {@link #value()} under the name {@link #alias()};
 * the Application registers each such class with the service lookup.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProvidedService {
    String alias() default "";

    Class<?> value();
}
