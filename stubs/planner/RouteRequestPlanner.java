// Stand-in for the navigation SDK's RouteRequestPlanner: plans a route through the way points.
package planner;

import plan.PlanContext;
import plan.PlanSource;
import route.RouteSpec;

public class RouteRequestPlanner extends Planner {
    public final RouteSpec.Waypoints waypoints;

    public RouteRequestPlanner(PlanContext context, PlanSource source, RouteSpec.Waypoints waypoints) {
        super(context, source);
        this.waypoints = waypoints;
    }
}
