// Stand-in for the RPC framework's service marker (com.didichuxing.foundation.rpc): the
// interfaces that RpcServiceFactory turns into working HTTP clients extend it.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    /** Gets the result of one call, on the main thread. */
    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(IOException e);
    }
}
