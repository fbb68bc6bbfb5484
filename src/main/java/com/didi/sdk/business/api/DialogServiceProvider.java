package com.didi.sdk.business.api;

import java.util.List;

/**
 * The data of the app's server-described dialogs.
 */
public class DialogServiceProvider {

    public static class DialogInfo {
        public String title;
        public String content;
        public String image;
        public String highlightColor;
        /** 1 shows the header image, 0 hides it. */
        public int showHeader = 1;
        /** 0 aligns the title to the start, 1 centres it. */
        public int titleGravity;
        /** 0 aligns the content to the start, 1 centres it. */
        public int contentGravity;
        /** 0 puts no limit on the content's lines. */
        public int contentMaxLineCount;
        public List<DialogButtonInfo> button;

        public static class DialogButtonInfo {
            public String text;
            public String url;
            public boolean is_highlight;
            public int type;
            /** Seconds left before the button closes the dialog by itself; 0 for none. */
            public int btnCountDown;
            /** The dialog closes only when the countdown ends, not when the button is tapped. */
            public boolean onlyCloseForCountDownFinish;
        }
    }
}
