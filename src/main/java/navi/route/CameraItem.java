package navi.route;

/**
 * A traffic camera on the route.
 */
public class CameraItem {
}
