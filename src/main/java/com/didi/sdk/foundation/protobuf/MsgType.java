package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * The types of message on the push channel.
 */
public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(0x0201);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
