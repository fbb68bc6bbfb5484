// Stand-in for the navigation SDK's source of route plans (online, offline, ...).
package plan;

public class PlanSource {
    public final String name;

    public PlanSource(String name) {
        this.name = name;
    }
}
