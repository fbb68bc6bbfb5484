package traffic;

/**
 * The traffic status of one stretch of a route.
 */
public class TrafficStatusItem {
}
