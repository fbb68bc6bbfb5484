package com.didi.sdk.business.api;

/**
 * The data of an agreement signature.
 */
public class SignModels {

    /** What the driver saw and chose when signing. */
    public static class SignRequest {
        public boolean agreed;
        public String title;
        public String content;
        public String linkText;
        public String agreeButton;
        public String refuseButton;
        public String linkUrl;
        public String scene;
        public String docId;
    }
}
