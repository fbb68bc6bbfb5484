package com.didi.sdk.foundation.net;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;
import com.peltelin.driver.R;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's requests to its server and hands each parsed answer to its callback, on the
 * thread that the request asks for.
 */
public class NetRequestManager {
    private static final NetRequestManager INSTANCE = new NetRequestManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * The host of a server environment. Every environment's services lie under the base host
     * setting.
     */
    public static String getHost(String serverEnv) {
        return HostConfig.instance().getBaseHost();
    }

    /**
     * The URL with an "http://" scheme turned into "https://"; any other URL as it is.
     */
    public static String resolveToHttpsUrl(String url) {
        if (url != null && url.regionMatches(true, 0, "http://", 0, 7)) {
            return "https://" + url.substring(7);
        }
        return url;
    }

    /**
     * Sends the request; the returned call can cancel it. A null callback ignores the answer.
     */
    @SuppressWarnings("unchecked")
    public Object request(NetParam param, NetRequestCallback<?> answer) {
        NetRequestCallback<Object> callback = (NetRequestCallback<Object>) answer;
        HttpUrl.Builder url = resolve(param.host, param.api).newBuilder();
        for (Map.Entry<String, Object> entry : param.queryParams.entrySet()) {
            if (entry.getValue() != null) {
                url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request.Builder request = new Request.Builder();
        if (param.requestType == NetRequestType.POST) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : param.params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            request.post(body.build());
        } else {
            for (Map.Entry<String, Object> entry : param.params.entrySet()) {
                if (entry.getValue() != null) {
                    url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        String id = param.api;
        Call call = client.newCall(request.url(url.build()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(param, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(param, callback, id, response.code(), response.message());
                        return;
                    }
                    String json = body.string();
                    if (callback == null) {
                        return;
                    }
                    Object result;
                    try {
                        result = gson.fromJson(json, responseType(callback));
                    } catch (RuntimeException e) {
                        fail(param, callback, id);
                        return;
                    }
                    deliver(param, () -> callback.onReceiveResponse(id, result));
                }
            }
        });
        return call;
    }

    /**
     * The host with the API path after it. A host that is not an absolute URL lies under the
     * app's base host.
     */
    private static HttpUrl resolve(String host, String api) {
        HttpUrl url = host == null ? null : HttpUrl.parse(host);
        if (url == null) {
            url = under(HttpUrl.get(HostConfig.instance().getBaseHost()), host);
        }
        return under(url, api);
    }

    private static HttpUrl under(HttpUrl url, String path) {
        if (path == null || path.isEmpty()) {
            return url;
        }
        return url.newBuilder().addPathSegments(path.startsWith("/") ? path.substring(1) : path).build();
    }

    /** A failed connection or an unreadable answer: the local network error. */
    private static void fail(NetParam param, NetRequestCallback<Object> callback, String id) {
        fail(param, callback, id, -1, AppContextHolder.getInstance().getAppContext()
                .getString(R.string.hh_main_driver_sdk_local_err_network));
    }

    /** An error with the given number and text, such as the server's HTTP status. */
    private static void fail(NetParam param, NetRequestCallback<Object> callback, String id, int errno, String errmsg) {
        if (callback == null) {
            return;
        }
        BaseNetResponse error = new BaseNetResponse();
        error.errno = errno;
        error.errmsg = errmsg;
        deliver(param, () -> callback.onReceiveError(id, error));
    }

    private static void deliver(NetParam param, Runnable result) {
        if (param.threadType == ThreadType.MAIN) {
            getInstance().mainHandler.post(result);
        } else {
            result.run();
        }
    }

    /**
     * The answer's type: the type argument that the callback's class gives NetRequestCallback,
     * followed through the type arguments of generic base classes.
     */
    private static Type responseType(NetRequestCallback<?> callback) {
        java.util.List<Class<?>> chain = new java.util.ArrayList<>();
        for (Class<?> type = callback.getClass(); type != null; type = type.getSuperclass()) {
            chain.add(type);
            for (Type face : type.getGenericInterfaces()) {
                if (face instanceof ParameterizedType
                        && ((ParameterizedType) face).getRawType() == NetRequestCallback.class) {
                    return resolve(((ParameterizedType) face).getActualTypeArguments()[0], chain);
                }
            }
        }
        return BaseNetResponse.class;
    }

    /**
     * A type variable of a base class takes the argument that its subclass gives it.
     */
    private static Type resolve(Type type, java.util.List<Class<?>> chain) {
        for (int i = chain.size() - 1; i > 0 && type instanceof java.lang.reflect.TypeVariable; i--) {
            Class<?> base = chain.get(i);
            Type sup = chain.get(i - 1).getGenericSuperclass();
            if (!(sup instanceof ParameterizedType)) {
                return BaseNetResponse.class;
            }
            java.lang.reflect.TypeVariable<?>[] vars = base.getTypeParameters();
            Type resolved = null;
            for (int k = 0; k < vars.length; k++) {
                if (vars[k].equals(type)) {
                    resolved = ((ParameterizedType) sup).getActualTypeArguments()[k];
                }
            }
            if (resolved == null) {
                return BaseNetResponse.class;
            }
            type = resolved;
        }
        return type instanceof java.lang.reflect.TypeVariable ? BaseNetResponse.class : type;
    }
}
