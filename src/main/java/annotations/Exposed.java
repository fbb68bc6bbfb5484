package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that is called from outside its module.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Exposed {
}
