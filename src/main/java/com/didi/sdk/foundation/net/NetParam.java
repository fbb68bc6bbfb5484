package com.didi.sdk.foundation.net;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: its URL and its parameters.
 */
public class NetParam {
    private final String url;
    private final Map<String, Object> params;

    private NetParam(Builder builder) {
        url = builder.url;
        params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public static class Builder {
        private String url;
        private final Map<String, Object> params = new LinkedHashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** Adds the parameters (a null map adds none). */
        public Builder params(Map<String, ?> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public NetParam build() {
            return new NetParam(this);
        }
    }
}
