package com.didi.sdk.business.core.broadorder.model;

/**
 * How the driver's finger pressed a grab button: where and when it went down and up, for the
 * server's check against scripted taps.
 */
public class BroadOrderCheatModel {
    public String orderId;
    public float downX;
    public float downY;
    public long downTime;
    public float upX;
    public float upY;
    public long upTime;
    public float pressure;

    /** Milliseconds the finger stayed down; 0 before it was lifted. */
    public long pressDuration() {
        return upTime > 0 ? upTime - downTime : 0;
    }
}
