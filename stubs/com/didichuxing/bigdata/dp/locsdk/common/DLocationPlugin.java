// Stand-in for the location SDK's plugin contract: a source of fused locations that the SDK
// starts, stops and listens to.
package com.didichuxing.bigdata.dp.locsdk.common;

public interface DLocationPlugin {
    void start();

    void stop();

    default void destroy() {
        stop();
    }

    default void reStart() {
        stop();
        start();
    }

    default void setLocationListener(DLocationListener listener) {
    }

    default void removeLocationListener(DLocationListener listener) {
    }
}
