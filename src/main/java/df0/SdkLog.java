package df0;

import android.util.Log;

/** The SDK pages' debug log. */
public final class SdkLog {
    private SdkLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
