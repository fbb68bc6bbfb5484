package com.didi.sdk.business.core.smartcall;

/**
 * The states of a security callback call that the app reports.
 */
public class CallStatus {

    public enum Status {
        CALLED(1),
        NO_PERMISSION(2);

        public final int state;

        Status(int state) {
            this.state = state;
        }
    }
}
