// Stand-in for the map SDK's POI select bubble: a title, a tip line and an optional arrow.
package com.didi.sdk.map.common.base.bubble;

public class CommonPoiSelectBubble extends BaseBubble {
    private String text;
    private String textColor;
    private String tipsText;
    private String tipsTextColor;
    private boolean showRightArrow = true;

    public CommonPoiSelectBubble setText(String text) {
        this.text = text;
        return this;
    }

    public CommonPoiSelectBubble setTextColor(String color) {
        this.textColor = color;
        return this;
    }

    public CommonPoiSelectBubble setTipsText(String text) {
        this.tipsText = text;
        return this;
    }

    public CommonPoiSelectBubble setTipsTextColor(String color) {
        this.tipsTextColor = color;
        return this;
    }

    public CommonPoiSelectBubble setShowRightArrow(boolean show) {
        this.showRightArrow = show;
        return this;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTipsText() {
        return tipsText;
    }

    public String getTipsTextColor() {
        return tipsTextColor;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }
}
