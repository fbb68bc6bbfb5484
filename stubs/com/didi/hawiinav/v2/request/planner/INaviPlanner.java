// Stand-in for the navigation SDK's route planner handle.
package com.didi.hawiinav.v2.request.planner;

public interface INaviPlanner {
    void cancel();

    void execute();
}
