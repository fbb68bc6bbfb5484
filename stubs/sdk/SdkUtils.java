// Stand-in for the face SDK's helpers: URL tidying, request ids, its version and the current
// session parameters (set when a face session starts).
package sdk;

import com.didi.safety.onesdk.OneSdkParam;

import java.util.UUID;

public final class SdkUtils {
    private static volatile OneSdkParam oneSdkParam;

    private SdkUtils() {
    }

    /** Collapses repeated slashes in the path, e.g. "http://h//a/b" gives "http://h/a/b". */
    public static String normalizeUrl(String url) {
        int start = url.indexOf("://");
        if (start < 0) {
            return url.replaceAll("/{2,}", "/");
        }
        start += 3;
        return url.substring(0, start) + url.substring(start).replaceAll("/{2,}", "/");
    }

    public static String getRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getSdkVersion() {
        return "1.0.0";
    }

    public static OneSdkParam getOneSdkParam() {
        return oneSdkParam;
    }

    public static void setOneSdkParam(OneSdkParam param) {
        oneSdkParam = param;
    }
}
