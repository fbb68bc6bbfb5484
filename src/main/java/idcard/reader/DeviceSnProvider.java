package idcard.reader;

import android.annotation.SuppressLint;
import android.os.Build;

/**
 * The device's serial number; reading it needs the privileged phone-state permission, and
 * without it getSn throws SecurityException.
 */
public class DeviceSnProvider {
    private static final DeviceSnProvider INSTANCE = new DeviceSnProvider();

    public static DeviceSnProvider getInstance() {
        return INSTANCE;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getSn() {
        return Build.getSerial();
    }
}
