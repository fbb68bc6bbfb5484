// Stand-in for the push gateway's message: its type and its bytes.
package com.didi.sdk.push;

public class ByteArrayPushResponse {
    public final int msgType;
    public final byte[] originData;

    public ByteArrayPushResponse(int msgType, byte[] originData) {
        this.msgType = msgType;
        this.originData = originData;
    }
}
