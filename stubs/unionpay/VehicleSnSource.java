// Stand-in for the UnionPay vehicle terminal's serial source: the terminal publishes its serial
// as the system property "persist.unionpay.vehicle_sn"; getSn throws when no terminal has set it.
package unionpay;

import android.os.SystemProperties;

public class VehicleSnSource {

    public static String getSn() {
        String sn = SystemProperties.get("persist.unionpay.vehicle_sn", "");
        if (sn.isEmpty()) {
            throw new IllegalStateException("no vehicle terminal");
        }
        return sn;
    }
}
