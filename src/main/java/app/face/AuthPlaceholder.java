/*
 * Declares an empty public class in app.face with no fields or methods.
 */
package app.face;

public class AuthPlaceholder
{

}
