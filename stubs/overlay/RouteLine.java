// Stand-in for the navigation SDK's route line drawn on the map.
package overlay;

public class RouteLine {
}
