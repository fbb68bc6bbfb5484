// Stand-in for the push gateway's client. No push server is reachable here: the gateway's side is
// played by deliver() (a message arrives) and connectionResult() (the link reports a result
// code). It keeps the registered listeners and hands each message to those of its type.
package com.didi.sdk.push;

import com.didi.sdk.tpush.IConnectionRspListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushClient {
    private static final PushClient CLIENT = new PushClient();
    public final Option option = new Option();
    private final Map<Long, List<PushReceiveListener<ByteArrayPushResponse>>> listeners = new ConcurrentHashMap<>();
    private volatile IConnectionRspListener connectionListener;
    private volatile boolean running;

    public static PushClient getClient() {
        return CLIENT;
    }

    public static final class Option {
        public volatile String token;
    }

    /** Subscribes the listener to its key's messages, in place of one of the same class. */
    public void registerListener(PushKey key, PushReceiveListener<ByteArrayPushResponse> listener) {
        List<PushReceiveListener<ByteArrayPushResponse>> list =
                listeners.computeIfAbsent(key.generateKey(), k -> new CopyOnWriteArrayList<>());
        list.removeIf(old -> old.getClass() == listener.getClass());
        list.add(listener);
    }

    public void setConnectionListener(IConnectionRspListener listener) {
        connectionListener = listener;
    }

    public void startPush() {
        running = true;
    }

    public void stopPush() {
        running = false;
    }

    public boolean isPushRunning() {
        return running;
    }

    /** A message of the given type arrives from the gateway; nothing arrives while push is stopped. */
    public void deliver(int msgType, byte[] data) {
        List<PushReceiveListener<ByteArrayPushResponse>> found = listeners.get((long) msgType);
        if (!running || found == null) {
            return;
        }
        ByteArrayPushResponse response = new ByteArrayPushResponse(msgType, data);
        for (PushReceiveListener<ByteArrayPushResponse> listener : found) {
            listener.onReceive(response);
        }
    }

    /** The link reports a connection result code. */
    public void connectionResult(int retCode) {
        IConnectionRspListener listener = connectionListener;
        if (listener != null) {
            listener.onConnectionRsp(retCode);
        }
    }
}
