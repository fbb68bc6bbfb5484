// Stand-in for the navigation SDK's display types of traffic status.
package com.didi.hawaii.basic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class DisPlayType {
    private DisPlayType() {
    }

    /** The allowed traffic-status display values. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {
    }
}
