// Stand-in for the map SDK's POI select bubble: a title, a tip line and an optional arrow.
package com.didi.sdk.map.common.base.bubble;

public class CommonPoiSelectBubble extends BaseBubble {
    private String text;
    private String tipsTextColor;

    public CommonPoiSelectBubble setText(String text) {
        this.text = text;
        return this;
    }

    public CommonPoiSelectBubble setTextColor(String color) {
        return this;
    }

    public CommonPoiSelectBubble setTipsText(String text) {
        return this;
    }

    public CommonPoiSelectBubble setTipsTextColor(String color) {
        this.tipsTextColor = color;
        return this;
    }

    public CommonPoiSelectBubble setShowRightArrow(boolean show) {
        return this;
    }

    public String getText() {
        return text;
    }

    public String getTipsTextColor() {
        return tipsTextColor;
    }
}
