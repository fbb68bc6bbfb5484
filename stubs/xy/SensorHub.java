// Stand-in for the navigation engine's sensor hub: it keeps the listeners that sensor samples
// go to.
package xy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorHub {
    private static final SensorHub INSTANCE = new SensorHub();
    private final CopyOnWriteArrayList<SensorEvents.Listener> listeners = new CopyOnWriteArrayList<>();

    public static SensorHub getInstance() {
        return INSTANCE;
    }

    public void registerListener(SensorEvents.Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregisterListener(SensorEvents.Listener listener) {
        listeners.remove(listener);
    }

    public List<SensorEvents.Listener> getListeners() {
        return listeners;
    }
}
