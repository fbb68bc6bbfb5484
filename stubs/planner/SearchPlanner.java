// Stand-in for the navigation SDK's SearchPlanner: plans the requested route.
package planner;

import plan.PlanContext;
import plan.PlanSource;
import route.RouteSpec;

public class SearchPlanner extends Planner {
    public final RouteSpec.Request request;

    public SearchPlanner(PlanContext context, PlanSource source, RouteSpec.Request request) {
        super(context, source);
        this.request = request;
    }
}
