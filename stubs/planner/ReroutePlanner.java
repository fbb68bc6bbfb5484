// Stand-in for the navigation SDK's ReroutePlanner: plans the requested route.
package planner;

import plan.PlanContext;
import plan.PlanSource;
import route.RouteSpec;

public class ReroutePlanner extends Planner {
    public final RouteSpec.Request request;

    public ReroutePlanner(PlanContext context, PlanSource source, RouteSpec.Request request) {
        super(context, source);
        this.request = request;
    }
}
