package com.didi.sdk.business.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The chat service's shared types.
 */
public interface IMServiceProvider {

    /**
     * How the contact button shows, and the message shown when contact is intercepted.
     */
    class ContactBtnControlInfo implements Serializable {
        @SerializedName("show_type")
        public int showType;
        @SerializedName("intercept_msg")
        public String interceptMsg;

        public ContactBtnControlInfo() {
        }

        public ContactBtnControlInfo(int showType) {
            this.showType = showType;
        }
    }
}
