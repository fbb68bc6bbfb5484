package com.didi.sdk.business.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries out the driver's tap on a pushed message: reports the tap and opens its link.
 */
public class PushActionTracker {
    public static final String EVENT_PUSH_CLICK = "hh_push_action_ck";
    private static final PushActionTracker INSTANCE = new PushActionTracker();

    public static PushActionTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Reports the tap, then opens the link on the current screen (the app context when there is
     * none). An empty link does nothing.
     *
     * @return whether the link was opened
     */
    public boolean reportClick(String url, int actionType, String extra) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("action_type", actionType);
        params.put("extra", extra);
        SdkConfigHolder.getTracker().trackEvent(EVENT_PUSH_CLICK, params);
        Context context = AppContextHolder.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContextHolder.getInstance().getAppContext();
        }
        return UrlRouter.instance().openUrl(context, url);
    }
}
