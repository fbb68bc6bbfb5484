/*
 * Lists the listening card kinds, each with a fixed int code.
 */
package com.didi.sdk.business.core.home.model;

/**
 * The home page's listening cards.
 */
public class HomeListenAssistant {

    /**
     * getValue gives 1 to 3, not ordinal(), which starts at 0.
     */
    public enum ListenCardType {
        AUTO_GRAB_STATUS(1),
        LUCKY_BOX_STATUS(2),
        REALTIME_DEST_STATUS(3);

        private final int value;

        ListenCardType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
