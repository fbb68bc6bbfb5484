// Stand-in for the Bluetooth transfer SDK's query whether the driver uses a driving recorder.
package bluetoothtransfer;

import android.content.Context;

public interface DriverRecorderService {
    boolean useDriverRecorderService(Context context);
}
