package device;

import com.didi.sdk.business.api.AppContextHolder;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getPackageName() {
        return AppContextHolder.getInstance().getAppContext().getPackageName();
    }
}
