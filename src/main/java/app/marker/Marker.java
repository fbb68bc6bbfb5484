/*
 * An empty final class with no members: it holds no state and cannot be subclassed.
 */
package app.marker;

public final class Marker {}
