package com.didi.safety.onesdk.business.model;

/**
 * The server's set-up of the ID-card guide page.
 */
public class GuideResponseResult {

    /**
     * The two ends of the read button's gradient, as colour strings ("#RRGGBB" or "#AARRGGBB").
     */
    public static class ViewColor {
        public String gradientStartColor;
        public String gradientEndColor;
    }
}
