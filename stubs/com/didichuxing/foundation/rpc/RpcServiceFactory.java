// Stand-in for the RPC framework's service factory: turns an annotated service interface into
// HTTP GET calls on OkHttp. @Path is added to the base URL, @QueryParameter arguments become the
// query (an empty name spreads a map), @Deserialization converts the reply body, and the
// RpcService.Callback argument gets the result on the @TargetThread thread.
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.io.Deserializer;
import com.didichuxing.foundation.io.StringDeserialization;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RpcServiceFactory {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public RpcServiceFactory(Context context) {
    }

    @SuppressWarnings("unchecked")
    public <T extends RpcService> T newRpcService(Class<T> type, String baseUrl) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            call(baseUrl, method, args == null ? new Object[0] : args);
            return null;
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void call(String baseUrl, Method method, Object[] args) throws Exception {
        Path path = method.getAnnotation(Path.class);
        HttpUrl base = HttpUrl.parse(baseUrl + (path == null ? "" : path.value()));
        if (base == null) {
            throw new IllegalArgumentException("bad URL: " + baseUrl);
        }
        HttpUrl.Builder url = base.newBuilder();
        ThreadType thread = ThreadType.WORKER;
        RpcService.Callback callback = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof RpcService.Callback) {
                callback = (RpcService.Callback) args[i];
            }
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof TargetThread) {
                    thread = ((TargetThread) annotation).value();
                } else if (annotation instanceof QueryParameter) {
                    addQuery(url, ((QueryParameter) annotation).value(), args[i]);
                }
            }
        }
        Deserialization deserialization = method.getAnnotation(Deserialization.class);
        Deserializer<?> deserializer = (Deserializer<?>) (deserialization == null
                ? new StringDeserialization()
                : deserialization.value().getDeclaredConstructor().newInstance());
        final RpcService.Callback target = callback;
        final ThreadType targetThread = thread;
        CLIENT.newCall(new Request.Builder().url(url.build()).get().build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(targetThread, () -> target.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    Object value = deserializer.deserialize(r.body().byteStream());
                    deliver(targetThread, () -> target.onSuccess(value));
                } catch (IOException e) {
                    deliver(targetThread, () -> target.onFailure(e));
                }
            }
        });
    }

    private static void addQuery(HttpUrl.Builder url, String name, Object value) {
        if (name.isEmpty() && value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null) {
                    url.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        } else if (!name.isEmpty() && value != null) {
            url.addQueryParameter(name, String.valueOf(value));
        }
    }

    private void deliver(ThreadType thread, Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (thread == ThreadType.MAIN) {
            main.post(runnable);
        } else {
            runnable.run();
        }
    }
}
