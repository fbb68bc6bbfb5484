// Stand-in for the navigation SDK's LinkPlanner: plans the requested route.
package planner;

import plan.PlanContext;
import plan.PlanSource;
import route.RouteSpec;

public class LinkPlanner extends Planner {
    public final RouteSpec.Request request;

    public LinkPlanner(PlanContext context, PlanSource source, RouteSpec.Request request) {
        super(context, source);
        this.request = request;
    }
}
