// Stand-in for the hybrid container SDK's hooks around a JS bridge call.
package com.didi.onehybrid;

import com.didi.onehybrid.jsbridge.InvokeMessage;

public interface InvokeBridge {
    void beforeInvoke(InvokeMessage message);

    void afterInvoke(InvokeMessage message);
}
