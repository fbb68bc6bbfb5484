package app.util;

import android.content.Context;

/**
 * Facts about the app on this device.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
