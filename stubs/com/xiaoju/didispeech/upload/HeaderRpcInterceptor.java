// Stand-in for the speech SDK's upload interceptor: each upload carries the token of the last
// login in its "Token" header.
package com.xiaoju.didispeech.upload;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class HeaderRpcInterceptor implements RpcInterceptor<HttpRequest, HttpResponse> {
    public static volatile String token;

    @Override
    public HttpResponse intercept(RpcChain<HttpRequest, HttpResponse> chain) throws IOException {
        HttpRequest request = chain.getRequest();
        String current = token;
        if (current != null && !current.isEmpty()) {
            request = request.newBuilder().addHeader("Token", current).build();
        }
        return chain.proceed(request);
    }
}
