// Stand-in for the map SDK's display helper: dp to pixels on this display.
package com.didi.hawaii.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
