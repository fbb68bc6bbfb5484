package util;

import android.content.Context;

import com.didi.sdk.business.api.AppContextHolder;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The app's package name; null before the app has started. */
    public static String packageName() {
        Context context = AppContextHolder.getInstance().getAppContext();
        return context == null ? null : context.getPackageName();
    }
}
