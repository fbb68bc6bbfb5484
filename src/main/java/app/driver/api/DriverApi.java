/*
 * Exposes a static launcher for the self-navigation page, a log tag, and a callback contract for
 * POI results or errors.
 */
package app.driver.api;

import com.didi.nav.driving.sdk.navi.SelfNaviActivity;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public class DriverApi {

    public static final String apiTag = "SampleDriverApi";

    public static void openNaviPage() {
        SelfNaviActivity.launch();
    }

    // POI回调接口
    public interface PoiCallback {
        void onPoiResult(RpcPoiBaseInfo poiInfo);
        void onPoiError(String error);
    }
}
