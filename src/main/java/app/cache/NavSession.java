package app.cache;

import com.didi.hawiinav.core.engine.car.CarEngine;

import plan.PlanSource;

/**
 * A navigation session: where its route plans come from, whether it is ready, and its engine.
 */
public interface NavSession {
    PlanSource getPlanSource();

    boolean isReady();

    CarEngine getCarEngine();
}
