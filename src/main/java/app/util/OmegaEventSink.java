package app.util;

import com.didi.sdk.business.api.SdkConfigHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends Tracker's events to analytics; an error event carries its category and stack trace as
 * the attributes "category" and "stack_trace". The Application sets it as Tracker's sink.
 */
public class OmegaEventSink implements EventSink {

    @Override
    public void onEvent(String name, Map<String, Object> params) {
        SdkConfigHolder.getTracker().trackEvent(name, "", params);
    }

    @Override
    public void onErrorEvent(String name, String category, String stackTrace, Map<String, Object> params) {
        Map<String, Object> all = new HashMap<>(params);
        all.put("category", category);
        all.put("stack_trace", stackTrace);
        SdkConfigHolder.getTracker().trackEvent(name, "", all);
    }
}
