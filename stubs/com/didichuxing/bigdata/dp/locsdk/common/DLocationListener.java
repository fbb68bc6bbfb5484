// Stand-in for the location SDK's listener of fused locations.
package com.didichuxing.bigdata.dp.locsdk.common;

public interface DLocationListener {
    void onLocationChanged(DLocation location);
}
