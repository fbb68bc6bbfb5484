package com.peltelin.driver.util;

import android.content.Context;

public final class AddressUtils {
    private AddressUtils() {
    }

    /**
     * The system service by name, taken from the application context so no page is held.
     */
    public static Object getSystemService(Context context, String name) {
        return context.getApplicationContext().getSystemService(name);
    }
}
