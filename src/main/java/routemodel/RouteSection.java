package routemodel;

/**
 * A section of a route.
 */
public class RouteSection {
}
