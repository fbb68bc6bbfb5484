// Stand-in for the RPC framework's plain HTTP client: each rpc is sent through the factory's
// OkHttp client when it is executed.
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpRpcClient {
    private final Call.Factory callFactory;

    public HttpRpcClient(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    public Rpc newRpc(HttpRpcRequest request) {
        return new Rpc(request);
    }

    public final class Rpc {
        private final HttpRpcRequest request;

        Rpc(HttpRpcRequest request) {
            this.request = request;
        }

        public HttpRpcResponse execute() throws IOException {
            Request.Builder builder = new Request.Builder().url(request.getUrl());
            if (request.getBody() != null) {
                builder.post(RequestBody.create(MediaType.parse(request.getBody().getContentType()),
                        request.getBody().getContent()));
            }
            try (Response response = callFactory.newCall(builder.build()).execute()) {
                return new HttpRpcResponse(response.headers());
            }
        }
    }
}
