// Stand-in for the RPC framework's service factory: turns an RpcService interface into a working
// HTTP client on OkHttp. Each call of a service method: @Path is added to the base URL,
// @QueryParameter arguments become query parameters (an empty name spreads a map), other Map
// arguments become the form body (then POST, else GET), a File argument is the body (then POST),
// @HttpPost sends POST, other arguments become query parameters (an object's fields), headers
// are sent, the interface's @Interception interceptors run, the request is sent, and
// the body is handed to the RpcService.Callback argument on the @TargetThread thread (main by
// default), converted by @Deserialization (given the callback's type when the converter takes
// one), else as a String or parsed from JSON. getRpcClient("http") gives the plain HTTP client.
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.io.Deserializer;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;
import okio.Buffer;

public class RpcServiceFactory {
    private static volatile Call.Factory callFactory = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "rpc");
        t.setDaemon(true);
        return t;
    });
    private static final Gson GSON = new Gson();

    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The OkHttp client that every service sends through (the app sets its own at start). */
    public static void setCallFactory(Call.Factory factory) {
        callFactory = factory;
    }

    /** The plain client of a scheme ("http" or "https"); null for any other. */
    public Object getRpcClient(String scheme) {
        return "http".equals(scheme) || "https".equals(scheme) ? new HttpRpcClient(callFactory) : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends RpcService> T newRpcService(Class<T> cls, String url) {
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return cls.getName() + "@" + url;
                }
            }
            call(cls, method, url, args == null ? new Object[0] : args);
            return null;
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void call(Class<?> cls, Method method, String url, Object[] args) throws Exception {
        Path path = method.getAnnotation(Path.class);
        HttpRequest.Builder builder = new HttpRequest.Builder().setUrl(path == null ? url : url + path.value());
        RpcService.Callback<Object> callback = null;
        Type resultType = String.class;
        FormBody.Builder form = null;
        ThreadType thread = ThreadType.MAIN;
        Type[] types = method.getGenericParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            QueryParameter query = null;
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof TargetThread) {
                    thread = ((TargetThread) annotation).value();
                } else if (annotation instanceof QueryParameter) {
                    query = (QueryParameter) annotation;
                }
            }
            if (query != null) {
                if (query.value().isEmpty() && arg instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                        if (e.getValue() != null) {
                            builder.putParam(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                        }
                    }
                } else if (!query.value().isEmpty() && arg != null) {
                    builder.putParam(query.value(), String.valueOf(arg));
                }
            } else if (arg instanceof RpcService.Callback) {
                callback = (RpcService.Callback<Object>) arg;
                if (types[i] instanceof ParameterizedType) {
                    resultType = ((ParameterizedType) types[i]).getActualTypeArguments()[0];
                }
            } else if (arg instanceof File) {
                builder.setMethod("POST").setBody("application/octet-stream",
                        java.nio.file.Files.readAllBytes(((File) arg).toPath()));
            } else if (arg instanceof Map && form == null) {
                form = new FormBody.Builder();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                    form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            } else if (arg != null) {
                JsonElement tree = GSON.toJsonTree(arg);
                if (tree.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : ((JsonObject) tree).entrySet()) {
                        builder.putParam(e.getKey(), e.getValue().isJsonPrimitive()
                                ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
        }
        if (form != null) {
            Buffer buffer = new Buffer();
            FormBody body = form.build();
            body.writeTo(buffer);
            builder.setMethod("POST").setBody(String.valueOf(body.contentType()), buffer.readByteArray());
        }
        if (method.isAnnotationPresent(annotation.HttpPost.class)) {
            builder.setMethod("POST");
        }
        List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors = new ArrayList<>();
        Interception interception = cls.getAnnotation(Interception.class);
        if (interception != null) {
            for (Class<? extends RpcInterceptor> c : interception.value()) {
                interceptors.add(c.getDeclaredConstructor().newInstance());
            }
        }
        HttpRequest request = builder.build();
        Deserialization deserialization = method.getAnnotation(Deserialization.class);
        final Deserializer<?> deserializer = deserialization == null ? null : deserializer(deserialization.value(), resultType);
        final RpcService.Callback<Object> cb = callback;
        final Type type = resultType;
        final ThreadType target = thread;
        EXECUTOR.execute(() -> {
            Object result = null;
            IOException error = null;
            try {
                HttpResponse response = new Chain(interceptors, 0, request).proceed(request);
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.getStatus() + " " + response.getReason());
                }
                if (deserializer != null) {
                    result = deserializer.deserialize(new ByteArrayInputStream(response.getBodyString().getBytes(StandardCharsets.UTF_8)));
                } else {
                    String text = response.getBodyString();
                    result = type == String.class ? text : GSON.fromJson(text, type);
                }
            } catch (IOException e) {
                error = e;
            } catch (RuntimeException e) {
                error = new IOException(e);
            }
            if (cb == null) {
                return;
            }
            final Object r = result;
            final IOException err = error;
            Runnable deliver = () -> {
                if (err != null) {
                    cb.onFailure(err);
                } else {
                    cb.onSuccess(r);
                }
            };
            if (target == ThreadType.MAIN) {
                new Handler(Looper.getMainLooper()).post(deliver);
            } else {
                deliver.run();
            }
        });
    }

    private static Deserializer<?> deserializer(Class<?> cls, Type type) throws Exception {
        for (java.lang.reflect.Constructor<?> c : cls.getConstructors()) {
            if (c.getParameterCount() == 1 && c.getParameterTypes()[0] == Type.class) {
                return (Deserializer<?>) c.newInstance(type);
            }
        }
        return (Deserializer<?>) cls.getDeclaredConstructor().newInstance();
    }

    private static HttpResponse send(HttpRequest request) throws IOException {
        HttpUrl parsed = HttpUrl.parse(request.getUrl());
        if (parsed == null) {
            throw new IOException("bad url " + request.getUrl());
        }
        HttpUrl.Builder url = parsed.newBuilder();
        for (Map.Entry<String, String> e : request.getParams().entrySet()) {
            url.setQueryParameter(e.getKey(), e.getValue());
        }
        RequestBody body = request.getBody() == null ? null
                : RequestBody.create(MediaType.parse(request.getContentType()), request.getBody());
        if (body == null && HttpMethod.requiresRequestBody(request.getMethod())) {
            body = RequestBody.create(null, new byte[0]);
        }
        Request.Builder okRequest = new Request.Builder().url(url.build()).method(request.getMethod(), body);
        for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
            okRequest.header(e.getKey(), e.getValue());
        }
        try (Response response = callFactory.newCall(okRequest.build()).execute()) {
            ResponseBody responseBody = response.body();
            byte[] bytes = responseBody == null ? new byte[0] : responseBody.bytes();
            return new HttpResponse(response.code(), response.message(), bytes);
        }
    }

    private static final class Chain implements RpcInterceptor.RpcChain<HttpRequest, HttpResponse> {
        private final List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors;
        private final int index;
        private final HttpRequest request;

        Chain(List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors, int index, HttpRequest request) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
        }

        @Override
        public HttpRequest getRequest() {
            return request;
        }

        @Override
        public HttpResponse proceed(HttpRequest request) throws IOException {
            if (index >= interceptors.size()) {
                return send(request);
            }
            return interceptors.get(index).intercept(new Chain(interceptors, index + 1, request));
        }
    }
}
