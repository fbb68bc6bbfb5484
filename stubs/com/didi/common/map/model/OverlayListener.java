// Stand-in for the map SDK's overlay event listener.
package com.didi.common.map.model;

public interface OverlayListener {
    void onOverlayChanged();
}
