package navi.route;

/**
 * A route request sent by the navigation engine.
 */
public class RouteRequestInfo {
}
