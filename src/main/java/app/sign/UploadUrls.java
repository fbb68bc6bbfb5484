/*
 * Chooses between a production host and a pre-release host, and builds RPC services against them.
 * isOnline makes the choice: onlineOverride wins when set, otherwise the result is online unless
 * EnvironmentConfig reports debug. getBaseUrl and getUploadUrl both follow that choice. The
 * createService overloads serialize an optional request object to JSON, URL-encode it, append it
 * after SIGN_PARAM, and give the resulting URL to a new RpcServiceFactory.
 */
package app.sign;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.GsonBuilder;

import env.EnvironmentConfig;

import java.net.URLEncoder;

public class UploadUrls {

    public final static String PROD_BASE_URL = "https://iov.example/";
    public final static String PROD_UPLOAD_URL = PROD_BASE_URL + "api/file/new";
    public final static String PRE_BASE_URL = "http://pre.iov.example/";
    public final static String PRE_UPLOAD_URL = PRE_BASE_URL + "api/file/new";
    public final static String SIGN_PARAM = "SignParam=";

    /**
     * When set, overrides the environment check in {@link #isOnline()}.
     */
    public static Boolean onlineOverride = null;

    public static final boolean isOnline () {
        return onlineOverride == null ? !EnvironmentConfig.isDebug() : onlineOverride;
    }

    /**
     * 获取Domain根地址
     *
     * @return  Domain根地址
     */
    public static String getBaseUrl() {
        return isOnline() ? PROD_BASE_URL : PRE_BASE_URL;
    }

    public static String getUploadUrl() {
        return isOnline() ? PROD_UPLOAD_URL : PRE_UPLOAD_URL;
    }

    /**
     * 创建于Domain根地址一致的服务
     * net url calling service.
     * @param cls 一般服务都都是一个接口请求, 提供一个Interface
     * @return net service interface
     */
    public static <T extends RpcService> T createService(Context context, Class<T> cls, Object requestParam) {
        // serializeNulls keeps null fields in the JSON, so a parameter object with one null field
        // still sends that key. The one-argument URLEncoder.encode uses the platform default
        // charset.
        if (requestParam != null) {
            String json = new GsonBuilder().serializeNulls().create().toJson(requestParam);
            RpcServiceFactory factory = new RpcServiceFactory(context);
            return factory.newRpcService(cls, getBaseUrl() + SIGN_PARAM + URLEncoder.encode(json));
        } else {
            RpcServiceFactory factory = new RpcServiceFactory(context);
            return factory.newRpcService(cls, getBaseUrl());
        }
    }

    /**
     * 创建服务.
     * net url calling service.
     *
     * @param cls 一般服务都都是一个接口请求, 提供一个Interface
     * @return net service interface
     */
    public static <T extends RpcService> T createService(Context context, Class<T> cls, String url, Object requestParam) {
        if (requestParam != null) {
            String json = new GsonBuilder().serializeNulls().create().toJson(requestParam);
            RpcServiceFactory factory = new RpcServiceFactory(context);
            url += url.endsWith("/") ? "" : "/";
            return factory.newRpcService(cls, url + SIGN_PARAM + URLEncoder.encode(json));
        } else {
            RpcServiceFactory factory = new RpcServiceFactory(context);
            return factory.newRpcService(cls, url);
        }
    }

    public static class ResultCode {
        public static final int SUCCESS = 0;
    }
}
