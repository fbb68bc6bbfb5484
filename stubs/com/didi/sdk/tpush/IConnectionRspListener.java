// Stand-in for the push engine's connection listener: it gets each connection result code.
package com.didi.sdk.tpush;

public interface IConnectionRspListener {
    void onConnectionRsp(int retCode);
}
