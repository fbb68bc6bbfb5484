// Stand-in for the navigation SDK's StepPlanner: plans one step of a route through the way points.
package planner;

import plan.PlanContext;
import plan.PlanSource;
import route.RouteSpec;

public class StepPlanner extends RouteRequestPlanner {
    public RouteSpec.Step step;
    public int index;

    public StepPlanner(PlanContext context, PlanSource source, RouteSpec.Waypoints waypoints) {
        super(context, source, waypoints);
    }

    public void setStep(RouteSpec.Step step) {
        this.step = step;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
