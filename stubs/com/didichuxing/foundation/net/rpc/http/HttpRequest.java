// Stand-in for the RPC framework's HTTP request: a URL, a method, parameters that are sent in the
// query, headers, and an optional body.
package com.didichuxing.foundation.net.rpc.http;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest {
    private final String url;
    private final String method;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final String contentType;
    private final byte[] body;

    private HttpRequest(Builder b) {
        url = b.url;
        method = b.method;
        params = Collections.unmodifiableMap(new LinkedHashMap<>(b.params));
        headers = Collections.unmodifiableMap(new LinkedHashMap<>(b.headers));
        contentType = b.contentType;
        body = b.body;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getContentType() {
        return contentType;
    }

    /** The body's bytes; null for a request without a body. */
    public byte[] getBody() {
        return body;
    }

    public Builder newBuilder() {
        Builder b = new Builder();
        b.url = url;
        b.method = method;
        b.params.putAll(params);
        b.headers.putAll(headers);
        b.contentType = contentType;
        b.body = body;
        return b;
    }

    public static final class Builder {
        private String url;
        private String method = "GET";
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private String contentType;
        private byte[] body;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder putParam(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder removeParam(String name) {
            params.remove(name);
            return this;
        }

        public Builder setBody(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpRequest(this);
        }
    }
}
