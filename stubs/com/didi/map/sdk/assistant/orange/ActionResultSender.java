// Stand-in for the voice assistant SDK's result channel to its voice server: no voice server is
// reachable, so each result is kept, in order, with its session, kind and skip text.
package com.didi.map.sdk.assistant.orange;

import com.didi.map.sdk.assistant.net.action.ActionResult;

import java.util.ArrayList;
import java.util.List;

public final class ActionResultSender {
    private static final List<Sent> SENT = new ArrayList<>();

    private ActionResultSender() {
    }

    public static synchronized void sendResult(ActionResult result, String sessionId, int kind, String skipTts) {
        SENT.add(new Sent(result, sessionId, kind, skipTts));
    }

    public static synchronized List<Sent> sent() {
        return new ArrayList<>(SENT);
    }

    public static final class Sent {
        public final ActionResult result;
        public final String sessionId;
        public final int kind;
        public final String skipTts;

        Sent(ActionResult result, String sessionId, int kind, String skipTts) {
            this.result = result;
            this.sessionId = sessionId;
            this.kind = kind;
            this.skipTts = skipTts;
        }
    }
}
