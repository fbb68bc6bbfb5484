// Stand-in for the tracking SDK's tracker: each report becomes an analytics event named after the
// indicator, carrying the tracker's parameters and the given attributes.
package tracking;

import com.didi.crossplatform.track.model.EngineItem;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import trackmodel.TrackParams;

public class Tracker {
    private final TrackParams params;

    public Tracker(TrackParams params) {
        this.params = params;
    }

    public void trackResult(EngineItem.CommonIndicator indicator, boolean success, String errorMsg, int errorCode,
                            Map<String, Object> attrs) {
        Map<String, Object> event = base(attrs);
        event.put("success", success);
        event.put("error_msg", errorMsg);
        event.put("error_code", errorCode);
        Omega.trackEvent("tech_" + indicator.name().toLowerCase() + "_result", event);
    }

    public void trackIndicator(EngineItem.CommonIndicator indicator, Map<String, Object> attrs) {
        Omega.trackEvent("tech_" + indicator.name().toLowerCase(), base(attrs));
    }

    private Map<String, Object> base(Map<String, Object> attrs) {
        Map<String, Object> event = new HashMap<>(attrs);
        event.put("sdk_type", params.getSdkType());
        event.put("sdk_version", params.getSdkVersion());
        event.put("module_name", params.getModuleName());
        event.put("module_version", params.getModuleVersion());
        event.put("page_url", params.getPageUrl());
        return event;
    }
}
