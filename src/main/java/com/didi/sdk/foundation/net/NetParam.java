package com.didi.sdk.foundation.net;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the app's server: host, API path, method, callback thread and parameters.
 */
public class NetParam {
    public final String host;
    public final String api;
    public final NetRequestType requestType;
    public final ThreadType threadType;
    public final Map<String, Object> queryParams;
    public final Map<String, Object> params;

    private NetParam(Builder builder) {
        host = builder.host;
        api = builder.api;
        requestType = builder.requestType;
        threadType = builder.threadType;
        queryParams = builder.queryParams;
        params = builder.params;
    }

    public static class Builder {
        private String host;
        private String api;
        private NetRequestType requestType = NetRequestType.GET;
        private ThreadType threadType = ThreadType.MAIN;
        private final Map<String, Object> queryParams = new LinkedHashMap<>();
        private final Map<String, Object> params = new LinkedHashMap<>();

        /**
         * An absolute URL, or a path under the app's base host.
         */
        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder setApi(String api) {
            this.api = api;
            return this;
        }

        public Builder setRequestType(NetRequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setThreadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        /**
         * A parameter of the URL's query, whatever the method.
         */
        public Builder addQueryParameter(String key, Object value) {
            queryParams.put(key, value);
            return this;
        }

        /**
         * A parameter of the request: in the query for GET, in the form body for POST.
         */
        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder params(Map<String, ?> params) {
            this.params.putAll(params);
            return this;
        }

        public NetParam build() {
            return new NetParam(this);
        }
    }
}
