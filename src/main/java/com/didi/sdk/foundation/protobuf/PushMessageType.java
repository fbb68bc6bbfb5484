/*
 * Gives each kind of app push payload the number that PushMsg.type holds. Listeners compare that
 * number to pick out the messages they handle.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * What an app push message carries (PushMsg.type).
 */
public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeCommonMsgReq(1),
    kPushMessageTypeDriverMsgPayReq(2),
    kPushMessageTypeMarketingMsgReq(3),
    kPushMessageTypeDmcMsgReq(4);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
