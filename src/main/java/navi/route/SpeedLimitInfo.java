package navi.route;

/**
 * The speed limit on the current road.
 */
public class SpeedLimitInfo {
}
