/*
 * Checks that PlannerFactory builds planners of the expected kinds, which join the shared
 * PlanContext's running list when executed and leave it when canceled. All planners in a test
 * share one context and one online source, so list positions follow the order of the execute
 * calls. The second test expects the step and index arguments to be stored on the planner by the
 * time it runs.
 */
package app.navi;

import static org.junit.Assert.*;

import com.didi.hawiinav.v2.request.planner.INaviPlanner;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import plan.PlanContext;
import plan.PlanSource;
import planner.*;
import route.RouteSpec;

@RunWith(RobolectricTestRunner.class)
public class PlannerFactoryTest {
    private final PlanContext context = new PlanContext();
    private final PlanSource source = new PlanSource("online");
    /**
     * Two fixed points serve as the start and end of the route request.
     */
    private final RouteSpec.Request request = new RouteSpec.Request(new LatLng(39.9, 116.4), new LatLng(40, 116.5));

    @Test
    public void plannersRunFromExecuteUntilCancel() {
        INaviPlanner route = PlannerFactory.createRoutePlanner(context, source, request);
        // Creating a planner alone does not register it.
        assertTrue(context.getRunning().isEmpty());
        route.execute();
        assertSame(request, ((RoutePlanner) context.getRunning().get(0)).request);
        route.cancel();
        // Executing again after cancel leaves the list empty, so a canceled planner does not
        // register again.
        route.execute();
        assertTrue(context.getRunning().isEmpty());

        PlannerFactory.createReroutePlanner(context, source, request).execute();
        PlannerFactory.createPlanner(context, source).execute();
        assertTrue(context.getRunning().get(0) instanceof ReroutePlanner);
        // Comparing classes rather than using instanceof shows the plain factory method makes the
        // base Planner, not a subclass.
        assertEquals(Planner.class, context.getRunning().get(1).getClass());
    }

    @Test
    public void stepAndIndexAreSetBeforeExecute() {
        RouteSpec.Waypoints waypoints = new RouteSpec.Waypoints();
        PlannerFactory.createStepPlanner(context, source, waypoints, new RouteSpec.Step(2), 3).execute();
        PlannerFactory.createIndexedPlanner(context, source, waypoints, new RouteSpec.Step(4), 5).execute();
        // Indices 0 and 1 follow the order of the two execute calls above.
        StepPlanner step = (StepPlanner) context.getRunning().get(0);
        IndexedPlanner indexed = (IndexedPlanner) context.getRunning().get(1);
        assertEquals(2, step.step.number);
        assertEquals(3, step.index);
        assertEquals(4, indexed.step.number);
        assertEquals(5, indexed.index);
    }
}
