// Stand-in for the RPC framework's interceptor: sees each request on its way out and may change
// it or its response.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcInterceptor<Req, Res> {

    Res intercept(RpcChain<Req, Res> chain) throws IOException;

    interface RpcChain<Req, Res> {
        Req getRequest();

        Res proceed(Req request) throws IOException;
    }
}
