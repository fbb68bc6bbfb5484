// Stand-in for the location SDK's location listener.
package com.didichuxing.bigdata.dp.locsdk;

public interface DIDILocationListener {
    void onLocationChanged(DIDILocation location);
}
