package com.didi.sdk.business.api;

import java.util.Collections;
import java.util.Map;

/**
 * The runtime-permission request's callback and result.
 */
public interface PermissionApi {

    interface Callback {
        void onPermissionDenied(Result result);

        void onPermissionGranted(Result result);
    }

    /**
     * Whether each requested permission was granted.
     */
    class Result {
        public final Map<String, Boolean> states;

        public Result(Map<String, Boolean> states) {
            this.states = Collections.unmodifiableMap(states);
        }
    }
}
