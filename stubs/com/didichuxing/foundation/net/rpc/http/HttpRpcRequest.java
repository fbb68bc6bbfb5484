// Stand-in for the RPC framework's plain HTTP request: a URL, and a body for a POST.
package com.didichuxing.foundation.net.rpc.http;

import net.RequestBody;

public final class HttpRpcRequest {
    private final String url;
    private final RequestBody body;

    private HttpRpcRequest(Builder builder) {
        url = builder.url;
        body = builder.body;
    }

    public String getUrl() {
        return url;
    }

    /** The body of a POST; null for a GET. */
    public RequestBody getBody() {
        return body;
    }

    public static final class Builder {
        private String url;
        private RequestBody body;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder post(RequestBody body) {
            this.body = body;
            return this;
        }

        public HttpRpcRequest build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpRpcRequest(this);
        }
    }
}
