package com.didi.sdk.business.core.dispatch.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer about the dispatch task that the driver holds.
 */
public class DispatchDetailResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        @SerializedName("dispatch_id")
        public String dispatchId;
        @SerializedName("task_status")
        public Integer status;

        /** The task's DispatchTaskStatus code, or null when unknown. */
        public Integer taskStatus() {
            return status;
        }
    }

    /** The states of a task that the driver is still serving. */
    public enum DispatchTaskStatus {
        /** Accepted, not yet set off. */
        ACCEPT(1),
        /** On the way to the dispatch point. */
        NAVI(2),
        /** Waiting at the dispatch point. */
        WAIT(3);

        private final int code;

        DispatchTaskStatus(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }
}
