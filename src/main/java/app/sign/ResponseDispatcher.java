package app.sign;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.tools.utils.SdkUtils;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signing settings of the upload services, the parameters every request carries, and the
 * hand-out of every successful response to the registered listeners.
 */
public final class ResponseDispatcher {

    /** Whether requests are signed (the file and algorithm channels sign only then). */
    public static boolean isNeedSign = true;
    /** Whether the online (production) environment is used; it is part of the sign. */
    public static boolean isOnline = true;
    /** The caller's source name, sent as "src" and signed. */
    public static String src = "";

    private static final List<ResponseListener<BaseResponse>> LISTENERS = new CopyOnWriteArrayList<>();

    private ResponseDispatcher() {
    }

    public static void addCommonParams(HttpRequest.Builder builder) {
        addParam(builder, "os", "android");
        addParam(builder, "osVersion", Build.VERSION.RELEASE);
        Context context = AppContextHolder.getInstance().getAppContext();
        if (context != null) {
            addParam(builder, "appVersion", SdkUtils.AppVersionUtil.getVersionName(context));
        }
        addParam(builder, "src", src);
    }

    /** Sets the parameter; an empty value is left out. */
    public static void addParam(HttpRequest.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.putParam(key, value);
        }
    }

    /**
     * Tidies a url after segments and parameters were cut or appended: "?&" and "&&" become one
     * separator and a trailing "?" or "&" is dropped.
     */
    public static String finalizeUrl(String url) {
        String result = url;
        while (result.contains("&&")) {
            result = result.replace("&&", "&");
        }
        result = result.replace("?&", "?");
        while (result.endsWith("&") || result.endsWith("?")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static void addListener(ResponseListener<BaseResponse> listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(ResponseListener<BaseResponse> listener) {
        LISTENERS.remove(listener);
    }

    /** Hands a successful response to every listener; a null response is dropped. */
    public static void dispatch(BaseResponse response) {
        if (response == null) {
            return;
        }
        for (ResponseListener<BaseResponse> listener : LISTENERS) {
            listener.onResponse(response);
        }
    }
}
