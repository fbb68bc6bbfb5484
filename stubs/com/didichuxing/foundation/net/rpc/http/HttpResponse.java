// Stand-in for the RPC framework's HTTP response: status, reason and body of one exchange.
package com.didichuxing.foundation.net.rpc.http;

import java.nio.charset.StandardCharsets;

public final class HttpResponse {
    private final int status;
    private final String reason;
    private final byte[] body;

    public HttpResponse(int status, String reason, byte[] body) {
        this.status = status;
        this.reason = reason;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    public String getBodyString() {
        return body == null ? "" : new String(body, StandardCharsets.UTF_8);
    }
}
