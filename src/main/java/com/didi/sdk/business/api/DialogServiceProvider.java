package com.didi.sdk.business.api;

import java.util.List;

/**
 * Dialogs that the server or business code describe and the host app shows.
 */
public interface DialogServiceProvider {

    /**
     * A dialog's title, text and buttons.
     */
    class DialogInfo {
        public String title;
        public String content;
        public List<DialogButtonInfo> button;

        public static class DialogButtonInfo {
            public String text;
        }
    }
}
