// Stand-in for the RPC framework's service marker and its result callback.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {
    interface Callback<T> {
        void onSuccess(T value);

        void onFailure(IOException e);
    }
}
