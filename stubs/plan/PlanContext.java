// Stand-in for the navigation SDK's planning context: it keeps the planners that are running.
package plan;

import java.util.ArrayList;
import java.util.List;

import planner.Planner;

public class PlanContext {
    private final List<Planner> running = new ArrayList<>();

    public synchronized void start(Planner planner) {
        if (!running.contains(planner)) {
            running.add(planner);
        }
    }

    public synchronized void finish(Planner planner) {
        running.remove(planner);
    }

    public synchronized List<Planner> getRunning() {
        return new ArrayList<>(running);
    }
}
