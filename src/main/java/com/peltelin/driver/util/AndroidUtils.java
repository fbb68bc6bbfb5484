package com.peltelin.driver.util;

import android.content.Context;

public final class AndroidUtils {
    private AndroidUtils() {
    }

    /** The named system service (Context.ACTIVITY_SERVICE, ...), or null when there is none. */
    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }
}
