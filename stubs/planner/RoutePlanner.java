// Stand-in for the navigation SDK's RoutePlanner: plans the requested route.
package planner;

import plan.PlanContext;
import plan.PlanSource;
import route.RouteSpec;

public class RoutePlanner extends Planner {
    public final RouteSpec.Request request;

    public RoutePlanner(PlanContext context, PlanSource source, RouteSpec.Request request) {
        super(context, source);
        this.request = request;
    }
}
