// Stand-in for the RPC framework's plain HTTP response: status, headers and body.
package com.didichuxing.foundation.net.rpc.http;

import java.nio.charset.StandardCharsets;

import okhttp3.Headers;

public final class HttpRpcResponse {
    private final int status;
    private final Headers headers;
    private final byte[] body;

    HttpRpcResponse(int status, Headers headers, byte[] body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    /** The header's value, or null when the response has none. */
    public String getHeader(String name) {
        return headers.get(name);
    }

    public String getBodyString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
