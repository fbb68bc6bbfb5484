// Stand-in for the trace SDK's helpers: log files are prefixed with the app's package name.
package com.ddtaxi.common.tracesdk;

import android.content.Context;

public final class TraceUtils {
    private TraceUtils() {
    }

    public static String getLogFilePrefix(Context context) {
        return context.getPackageName();
    }
}
