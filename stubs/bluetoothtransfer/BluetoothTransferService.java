// Stand-in for the Bluetooth transfer SDK's link to a driving recorder. There is no radio here:
// what is sent while started is kept in an outbox, and data from the recorder arrives through
// receive(), which tells the listeners.
package bluetoothtransfer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothTransferService {
    /** Business states are sent as this type. */
    public static final int TYPE_BIZ_STATE = 0;
    private static final BluetoothTransferService INSTANCE = new BluetoothTransferService();

    /** One message sent to the recorder. */
    public static class Sent {
        public final int type;
        public final Map<String, String> data;

        Sent(int type, Map<String, String> data) {
            this.type = type;
            this.data = data;
        }
    }

    private final CopyOnWriteArrayList<DataChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Sent> outbox = new ArrayList<>();
    private LogCallback logCallback;
    private boolean started;

    public static BluetoothTransferService getInstance() {
        return INSTANCE;
    }

    public void addDataChangeListener(DataChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeDataChangeListener(DataChangeListener listener) {
        listeners.remove(listener);
    }

    public void setLogCallback(LogCallback logCallback) {
        this.logCallback = logCallback;
    }

    public synchronized void start() {
        started = true;
        log("start");
    }

    public synchronized void stop() {
        started = false;
        log("stop");
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public void sendBizState(int stateCode) {
        Map<String, String> data = new HashMap<>();
        data.put("state", String.valueOf(stateCode));
        sendData(TYPE_BIZ_STATE, data);
    }

    /** Sends when started; false when stopped. */
    public synchronized boolean sendData(int type, Map<String, String> data) {
        if (!started) {
            log("not started, dropped type " + type);
            return false;
        }
        outbox.add(new Sent(type, new HashMap<>(data)));
        return true;
    }

    public synchronized List<Sent> getSent() {
        return new ArrayList<>(outbox);
    }

    /** Data from the recorder: each listener gets it while started. */
    public void receive(int type, Map<String, String> data) {
        if (!isStarted()) {
            return;
        }
        for (DataChangeListener listener : listeners) {
            listener.onReceivedDataChanged(type, data);
        }
    }

    private void log(String msg) {
        if (logCallback != null) {
            logCallback.logInfo("[BluetoothTransferService] " + msg);
        }
    }
}
