// Stand-in for the navigation SDK's route planner: execute starts it in its context, cancel stops it.
package planner;

import plan.PlanContext;
import plan.PlanSource;

public class Planner {
    public final PlanContext context;
    public final PlanSource source;
    private boolean cancelled;

    public Planner(PlanContext context, PlanSource source) {
        this.context = context;
        this.source = source;
    }

    public void execute() {
        if (!cancelled) {
            context.start(this);
        }
    }

    public void cancel() {
        cancelled = true;
        context.finish(this);
    }
}
