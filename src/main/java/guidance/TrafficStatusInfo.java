package guidance;

/**
 * The traffic status of the route.
 */
public class TrafficStatusInfo {
}
