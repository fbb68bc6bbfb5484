/*
 * Declares how callers tap a route line, list route ids, and register a callback for route
 * changes.
 */
package navi.route;

import java.util.List;

public interface MultiRouteManager {
    void clickMapLine(long routeId, int index);

    List<Long> getAllRouteIds();

    void setOnMultiRouteCallback(MultiRouteCallback multiRouteCallback);

    public interface MultiRouteCallback {
        void onRoutesChanged();
    }
}
