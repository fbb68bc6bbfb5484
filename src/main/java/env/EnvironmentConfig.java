package env;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.didi.sdk.business.api.AppContextHolder;

public final class EnvironmentConfig {
    private EnvironmentConfig() {
    }

    /** Whether this is a debuggable build; false before the app has started. */
    public static boolean isDebug() {
        Context context = AppContextHolder.getInstance().getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
