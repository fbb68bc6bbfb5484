package device;

import com.didi.sdk.business.api.AppContextHolder;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getPackageName() {
        return AppContextHolder.getInstance().getAppContext().getPackageName();
    }
}
