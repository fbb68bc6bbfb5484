// Stand-in for the map SDK's bubble over a map point: no renderer; it keeps whether it is shown.
package com.didi.sdk.map.common.base.bubble;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

public class BaseBubble {
    private Map map;

    /** No analytics run here; the data is not sent. */
    public void setExtOmegaParam(BubbleExtParam param) {
    }

    public void show(Map map, LatLng position, boolean animate) {
        this.map = map;
    }

    public boolean isShowing() {
        return map != null;
    }

    /** Analytics data sent with the bubble's events. */
    public static class BubbleExtParam {
        public String pageId;
    }
}
