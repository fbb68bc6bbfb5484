// Stand-in for the RPC framework's service type and its result callback.
package com.didichuxing.foundation.rpc;

public interface RpcService {

    interface Callback<T> {
    }
}
