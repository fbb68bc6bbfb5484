// Stand-in for the navigation engine: it keeps the navigation data and route ids it is fed and
// passes raw satellite measurements to its listeners.
package xy;

import java.util.concurrent.CopyOnWriteArrayList;

public class NavEngine {
    private static final NavEngine INSTANCE = new NavEngine();
    private final CopyOnWriteArrayList<GnssEventListener> gnssListeners = new CopyOnWriteArrayList<>();
    private byte[] navData = new byte[0];
    private long[] routeIds = new long[0];
    private long currentRouteId = -1;

    public static NavEngine getInstance() {
        return INSTANCE;
    }

    /** A call with data feeds the data; a call with empty data feeds the route ids. */
    public synchronized void feedNavData(byte[] data, long[] allRouteIds, long current) {
        if (data != null && data.length > 0) {
            navData = data;
            return;
        }
        routeIds = allRouteIds == null ? new long[0] : allRouteIds;
        currentRouteId = current;
    }

    public synchronized byte[] getNavData() {
        return navData;
    }

    public synchronized long[] getRouteIds() {
        return routeIds;
    }

    public synchronized long getCurrentRouteId() {
        return currentRouteId;
    }

    public void addGnssListener(GnssEventListener listener) {
        gnssListeners.addIfAbsent(listener);
    }

    public void removeGnssListener(GnssEventListener listener) {
        gnssListeners.remove(listener);
    }

    public void onGnssMeasurements(String json) {
        for (GnssEventListener listener : gnssListeners) {
            listener.onGnssMeasurements(json);
        }
    }
}
