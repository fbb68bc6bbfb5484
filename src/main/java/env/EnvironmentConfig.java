package env;

import com.didi.sdk.business.api.AppInfoHolder;

public final class EnvironmentConfig {
    private EnvironmentConfig() {
    }

    /** Whether this is a debuggable build; false before the app has started. */
    public static boolean isDebug() {
        return AppInfoHolder.getInstance().isDebuggable();
    }
}
