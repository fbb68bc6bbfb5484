// Stand-in for the map SDK's UI settings: where the map logo sits.
package com.didi.common.map;

public class UiSettings {
    private int logoBottomMargin;
    private int logoLeftMargin;

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }

    public int getLogoBottomMargin() {
        return logoBottomMargin;
    }

    public void setLogoLeftMargin(int margin) {
        logoLeftMargin = margin;
    }

    public int getLogoLeftMargin() {
        return logoLeftMargin;
    }
}
