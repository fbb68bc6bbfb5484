/*
 * Reads the OS release string and the app's package name, taken either from AppContextHolder's
 * application context or from a context the caller passes.
 */
package device;

import android.content.Context;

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

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
