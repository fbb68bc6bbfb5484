package navi.route;

/**
 * The context a route belongs to.
 */
public class RouteContext {
}
