/*
 * Writes an error message and its throwable to the Android log under the given tag.
 */
package dnslog;

import android.util.Log;

public final class DnsLogger {
    private DnsLogger() {
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
