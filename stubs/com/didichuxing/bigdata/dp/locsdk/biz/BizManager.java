// Stand-in for the location SDK's business-state hub: the business side reports a state change,
// the hub tells each listener.
package com.didichuxing.bigdata.dp.locsdk.biz;

import java.util.concurrent.CopyOnWriteArrayList;

public class BizManager {
    private static final BizManager INSTANCE = new BizManager();
    private final CopyOnWriteArrayList<BizStateListener> listeners = new CopyOnWriteArrayList<>();

    public static BizManager getInstance() {
        return INSTANCE;
    }

    public void addBizStateListener(BizStateListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeBizStateListener(BizStateListener listener) {
        listeners.remove(listener);
    }

    public void changeBizState(BizState state, String oid, String params) {
        for (BizStateListener listener : listeners) {
            listener.onBizStateChanged(state, oid, params);
        }
    }
}
