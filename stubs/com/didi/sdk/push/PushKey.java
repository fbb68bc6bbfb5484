// Stand-in for the push gateway's subscription key: a listener receives the messages whose type
// makes its key.
package com.didi.sdk.push;

public interface PushKey {
    long generateKey();

    final class Creator {
        private Creator() {
        }

        public static PushKey createPushMsgKey(int msgType) {
            return () -> msgType;
        }
    }
}
