// Stand-in for the RPC framework's plain HTTP response: its headers.
package com.didichuxing.foundation.net.rpc.http;

import okhttp3.Headers;

public final class HttpRpcResponse {
    private final Headers headers;

    HttpRpcResponse(Headers headers) {
        this.headers = headers;
    }

    /** The header's value, or null when the response has none. */
    public String getHeader(String name) {
        return headers.get(name);
    }
}
