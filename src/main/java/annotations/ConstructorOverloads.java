package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member whose overloads (with and without its optional leading arguments) are all meant
 * to be called from Java; it only documents that, the overloads are written out by hand.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ConstructorOverloads {
}
