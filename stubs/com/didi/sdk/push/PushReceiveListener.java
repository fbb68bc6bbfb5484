// Stand-in for the push gateway's listener type.
package com.didi.sdk.push;

public interface PushReceiveListener<T> {
    void onReceive(T response);
}
