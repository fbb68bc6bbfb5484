package navi.route;

/**
 * The segments of a route.
 */
public class RouteSegments {

    /** One segment of a route. */
    public static class Segment {
    }
}
