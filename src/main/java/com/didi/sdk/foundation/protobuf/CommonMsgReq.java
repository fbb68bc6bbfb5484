/*
 * A Wire protobuf message with two fields, a type number at tag 1 and a text at tag 2, made only
 * through its Builder. The constructor copies the builder's values into final fields, so a built
 * message does not change when the builder changes later.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A common push message: a typed text for the sinks of its type.
 */
public final class CommonMsgReq extends Message {
    /**
     * The value 0 for recommond_type. The builder does not apply it, so the field stays null when
     * it is not set.
     */
    public static final Integer DEFAULT_RECOMMOND_TYPE = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer recommond_type;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String recommond_msg;

    private CommonMsgReq(Builder builder) {
        recommond_type = builder.recommond_type;
        recommond_msg = builder.recommond_msg;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<CommonMsgReq> {
        public Integer recommond_type;
        public String recommond_msg;

        public Builder recommond_type(Integer recommond_type) {
            this.recommond_type = recommond_type;
            return this;
        }

        public Builder recommond_msg(String recommond_msg) {
            this.recommond_msg = recommond_msg;
            return this;
        }

        @Override
        public CommonMsgReq build() {
            return new CommonMsgReq(this);
        }
    }
}
