// Stand-in for the native dead-reckoning engine's callback side: fused locations go to the one
// registered listener.
package com.didi.flp.v3.jni;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public final class NativeUtils {

    public interface FuseLocListener4Native {
        void onFuseLocChanged(DLocation location);
    }

    private static volatile FuseLocListener4Native listener;

    private NativeUtils() {
    }

    public static void setFuseLocNativeListener(FuseLocListener4Native fuseLocListener) {
        listener = fuseLocListener;
    }

    /** Called by the engine with each fused location. */
    public static void onFuseLocChanged(DLocation location) {
        FuseLocListener4Native current = listener;
        if (current != null) {
            current.onFuseLocChanged(location);
        }
    }
}
