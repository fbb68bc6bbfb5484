/*
 * Builds one of several planner objects from a plan context and source, plus a route request or
 * waypoints, and returns it behind an INaviPlanner adapter. Each factory method creates the
 * planner when it is called. The adapter's cancel and execute simply forward to that planner, so
 * no planning runs until the caller invokes execute. The factory keeps no fields, and each call
 * yields a new planner that only its adapter references. For step and indexed planners, the step
 * and index are set before the adapter is returned.
 */
package app.navi;

import com.didi.hawiinav.v2.request.planner.INaviPlanner;

import route.RouteSpec;
import planner.IndexedPlanner;
import planner.LinkPlanner;
import planner.OfflinePlanner;
import planner.Planner;
import planner.ReroutePlanner;
import planner.RoutePlanner;
import planner.RouteRequestPlanner;
import planner.SearchPlanner;
import planner.StepPlanner;

import plan.PlanContext;
import plan.PlanSource;

/**
 * All members are static, so callers use the class without creating an instance; the methods
 * differ only in which planner type they build and which inputs it receives.
 */
public class PlannerFactory {

    /**
     * Passes the request straight to the RoutePlanner constructor; nothing is checked here, so a
     * null context, source or request reaches that constructor as is.
     */
    public static INaviPlanner createRoutePlanner(PlanContext context,
                                                  PlanSource source, RouteSpec.Request request) {
        RoutePlanner planner = new RoutePlanner(context, source, request);

        // The anonymous adapter captures the local planner, which Java allows because the variable
        // is never reassigned; every method below repeats this forwarding pattern.
        return new INaviPlanner() {
            @Override
            public void cancel() {
                planner.cancel();
            }

            @Override
            public void execute() {
                planner.execute();
            }
        };
    }

    /**
     * Same wiring as createRoutePlanner, but with a ReroutePlanner built from the same three
     * inputs.
     */
    public static INaviPlanner createReroutePlanner(PlanContext context,
                                                    PlanSource source, RouteSpec.Request request) {
        ReroutePlanner planner = new ReroutePlanner(context, source, request);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                planner.cancel();
            }

            @Override
            public void execute() {
                planner.execute();
            }
        };
    }

    public static INaviPlanner createOfflinePlanner(PlanContext context,
                                                    PlanSource source, RouteSpec.Request request) {
        OfflinePlanner planner = new OfflinePlanner(context, source, request);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                planner.cancel();
            }

            @Override
            public void execute() {
                planner.execute();
            }
        };
    }

    /**
     * Unlike the request-based methods, this one gives the planner constructor a waypoints object
     * instead of a request.
     */
    public static INaviPlanner createRouteRequestPlanner(PlanContext context,
                                                         PlanSource source, RouteSpec.Waypoints waypoints) {
        RouteRequestPlanner planner = new RouteRequestPlanner(context, source, waypoints);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                planner.cancel();
            }

            @Override
            public void execute() {
                planner.execute();
            }
        };
    }

    /**
     * Builds from waypoints like createRouteRequestPlanner, then configures the step and the
     * index; the index is passed through without any range check.
     */
    public static INaviPlanner createStepPlanner(
            PlanContext context, PlanSource source, RouteSpec.Waypoints waypoints, RouteSpec.Step step, int index) {
        StepPlanner planner = new StepPlanner(context, source, waypoints);
        // These setters run before the adapter exists, so the step and index are in place before
        // any execute call can reach the planner.
        planner.setStep(step);
        planner.setIndex(index);

        return new INaviPlanner() {
            @Override
            public void cancel() {
                planner.cancel();
            }

            @Override
            public void execute() {
                planner.execute();
            }
        };
    }

    public static INaviPlanner createLinkPlanner(
            PlanContext context, PlanSource source, RouteSpec.Request request) {
        LinkPlanner planner = new LinkPlanner(context, source, request);

        return new INaviPlanner() {
            @Override
            public void cancel() {
                planner.cancel();
            }

            @Override
            public void execute() {
                planner.execute();
            }
        };
    }

    /**
     * The base Planner is built from context and source alone, with no request or waypoints.
     */
    public static INaviPlanner createPlanner(PlanContext context, PlanSource source) {
        Planner planner = new Planner(context, source);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                planner.cancel();
            }

            @Override
            public void execute() {
                planner.execute();
            }
        };
    }


    public static INaviPlanner createSearchPlanner(PlanContext context,
                                                   PlanSource source, RouteSpec.Request request) {
        SearchPlanner planner = new SearchPlanner(context, source, request);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                planner.cancel();
            }

            @Override
            public void execute() {
                planner.execute();
            }
        };
    }

    /**
     * Mirrors createStepPlanner, with the same inputs and setter order, but builds an
     * IndexedPlanner.
     */
    public static INaviPlanner createIndexedPlanner(PlanContext context, PlanSource source,
                                                    RouteSpec.Waypoints waypoints, RouteSpec.Step step, int index) {
        IndexedPlanner planner = new IndexedPlanner(context, source, waypoints);
        planner.setStep(step);
        planner.setIndex(index);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                planner.cancel();
            }

            @Override
            public void execute() {
                planner.execute();
            }
        };
    }
}
