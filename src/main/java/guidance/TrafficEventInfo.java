package guidance;

/**
 * A traffic event on the route.
 */
public class TrafficEventInfo {
}
