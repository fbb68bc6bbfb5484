package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;

/**
 * The road-conditions bar of the trip map: trip progress with a moving car.
 */
public interface IMapRoadConditionsView {
    void destroy();

    void setProgress(float progress);

    void resetCar();

    void show();

    void hide();

    void setGrayed(boolean grayed);

    Context getAppContext();

    int getActuallyHeight();

    boolean isVisible();

    void setLayoutHeight(int height);
}
