// Stand-in for the navigation SDK's display types of traffic status.
package com.didi.hawaii.basic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class DisPlayType {
    public static final int STATUS_HIDE = 0;
    public static final int STATUS_SHOW = 1;

    private DisPlayType() {
    }

    /** The allowed traffic-status display values. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {
    }
}
