package com.didi.sdk.business.api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports that a server message was shown to the driver.
 */
public class ExposureReporter {
    public static final String EVENT_MSG_EXPOSURE = "hh_msg_exposure_sw";
    private static final ExposureReporter INSTANCE = new ExposureReporter();

    public static ExposureReporter getInstance() {
        return INSTANCE;
    }

    /**
     * One exposure event of the message; a message without an id is not reported.
     *
     * @param type where it was shown (1: the home page's top banner)
     */
    public void reportExposure(String msgId, int type) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("msg_id", msgId);
        params.put("exposure_type", type);
        SdkConfigHolder.getTracker().trackEvent(EVENT_MSG_EXPOSURE, params);
    }
}
