/*
 * Converts dp to pixels by the display density, rounding the result (12 dp at density 2.75 gives
 * 33 px), and forwards debug logs to LogUtil.
 */
package com.sdk.address.util;

import android.content.Context;

public final class AddressUtils {
    private AddressUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void log(String tag, String msg) {
        LogUtil.d(tag, msg);
    }
}
