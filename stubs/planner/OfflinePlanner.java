// Stand-in for the navigation SDK's OfflinePlanner: plans the requested route.
package planner;

import plan.PlanContext;
import plan.PlanSource;
import route.RouteSpec;

public class OfflinePlanner extends Planner {
    public final RouteSpec.Request request;

    public OfflinePlanner(PlanContext context, PlanSource source, RouteSpec.Request request) {
        super(context, source);
        this.request = request;
    }
}
