package com.didi.sdk.business.core.dispatch.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.google.gson.annotations.SerializedName;

/**
 * The body of a dispatch message from the message centre.
 */
public class DispatchDmcData {

    public static class Data {
        @SerializedName("dispatch_id")
        public String dispatchId;
        @SerializedName("dispatch_status")
        public Integer dispatchStatus;
        /** An ExceptionInfo as JSON text, when the dispatch comes with a dialog. */
        @SerializedName("hook_info")
        public String hookInfo;
        @SerializedName("pop_info")
        public PopInfo popInfo;

        public String dispatchId() {
            return dispatchId;
        }

        public Integer dispatchStatus() {
            return dispatchStatus;
        }
    }

    /** A notice shown as a pop page. */
    public static class PopInfo {
        public String content;
    }

    /** A dialog that the dispatch asks to show. */
    public static class ExceptionInfo {
        @SerializedName("dialog_info")
        public DialogServiceProvider.DialogInfo dialogInfo;

        public DialogServiceProvider.DialogInfo getDialogInfo() {
            return dialogInfo;
        }
    }
}
