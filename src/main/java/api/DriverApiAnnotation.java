package api;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type of the driver app's API that other modules implement or call.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DriverApiAnnotation {
}
