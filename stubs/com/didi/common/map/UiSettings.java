// Stand-in for the map SDK's UI settings: where the map logo sits. No map is drawn here, so there
// is no logo to move.
package com.didi.common.map;

public class UiSettings {
    public void setLogoBottomMargin(int margin) {
    }

    public void setLogoLeftMargin(int margin) {
    }
}
