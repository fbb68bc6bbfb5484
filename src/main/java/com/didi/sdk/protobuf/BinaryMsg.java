/*
 * Wire protobuf message with an optional int32 type at tag 1 and raw bytes at tag 2; instances
 * come from Builder.build, and a field left unset stays null.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

/**
 * A binary frame sent over the push channel.
 */
public final class BinaryMsg extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString data;

    /**
     * The fields are final and filled at build time, so changing the builder afterwards leaves a
     * built message as it was.
     */
    private BinaryMsg(Builder builder) {
        type = builder.type;
        data = builder.data;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<BinaryMsg> {
        public Integer type;
        public ByteString data;

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder data(ByteString data) {
            this.data = data;
            return this;
        }

        @Override
        public BinaryMsg build() {
            return new BinaryMsg(this);
        }
    }
}
