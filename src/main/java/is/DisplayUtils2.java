/*
 * Converts dp to whole pixels by the display density; at density 2.0, 10.3 dp gives 20.6, which
 * rounds to 21.
 */
package is;

import android.content.Context;

public final class DisplayUtils2 {
    private DisplayUtils2() {
    }

    /** dp to pixels, rounded. */
    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
