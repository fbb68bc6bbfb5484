/*
 * Wire protobuf envelope of a push: a p_id string at tag 1, an int32 type at tag 2 and payload
 * bytes at tag 3. AbsNormalDiPushListener parses raw push bytes into it, compares type with its
 * push message type and parses payload further.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

/**
 * The envelope of an app push message: its push id, the type of what it carries and the carried message's bytes.
 */
public final class PushMsg extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String p_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString payload;

    /**
     * Nothing is checked here, so a field left unset on the builder stays null;
     * AbsNormalDiPushListener skips envelopes whose payload is null.
     */
    private PushMsg(Builder builder) {
        p_id = builder.p_id;
        type = builder.type;
        payload = builder.payload;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<PushMsg> {
        public String p_id;
        public Integer type;
        public ByteString payload;

        public Builder p_id(String p_id) {
            this.p_id = p_id;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public PushMsg build() {
            return new PushMsg(this);
        }
    }
}
