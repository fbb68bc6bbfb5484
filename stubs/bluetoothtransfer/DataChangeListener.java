// Stand-in for the Bluetooth transfer SDK's listener of data received from the recorder.
package bluetoothtransfer;

import java.util.Map;

public interface DataChangeListener {
    void onReceivedDataChanged(int type, Map<String, String> dataMap);
}
