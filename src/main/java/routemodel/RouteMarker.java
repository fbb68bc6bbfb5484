package routemodel;

/**
 * A marker shown along a route.
 */
public class RouteMarker {
}
