// Stand-in for the navigation SDK's wrapper of a route plan.
package z2;

public class PlanWrapper {
    public final plan.PlanSource source;

    public PlanWrapper(plan.PlanSource source) {
        this.source = source;
    }
}
