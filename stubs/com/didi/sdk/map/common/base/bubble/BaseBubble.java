// Stand-in for the map SDK's bubble over a map point: no renderer; it keeps where it is shown.
package com.didi.sdk.map.common.base.bubble;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

public class BaseBubble {
    private BubbleExtParam extOmegaParam;
    private Map map;
    private LatLng position;

    public void setExtOmegaParam(BubbleExtParam param) {
        extOmegaParam = param;
    }

    public BubbleExtParam getExtOmegaParam() {
        return extOmegaParam;
    }

    public void show(Map map, LatLng position, boolean animate) {
        this.map = map;
        this.position = position;
    }

    public boolean isShowing() {
        return map != null;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Analytics data sent with the bubble's events. */
    public static class BubbleExtParam {
        public String pageId;
    }
}
