// Stand-in for the navigation SDK's route specifications.
package route;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class RouteSpec {
    private RouteSpec() {
    }

    /** A route from one point to another. */
    public static class Request {
        public final LatLng from;
        public final LatLng to;

        public Request(LatLng from, LatLng to) {
            this.from = from;
            this.to = to;
        }
    }

    /** The points a route passes, in order. */
    public static class Waypoints {
        public final List<LatLng> points = new ArrayList<>();
    }

    /** One step (leg) of a route. */
    public static class Step {
        public final int number;

        public Step(int number) {
            this.number = number;
        }
    }
}
