/*
 * Sends two fixed-name tracking events through the tracker from SdkConfigHolder: one for driver
 * login, one for kickoff with a scene code and optional params.
 */
package app.tracking

import com.didi.sdk.business.api.SdkConfigHolder

/**
 * 司机登录与 kickoff 技术埋点上报
 */
class TechReport {

    companion object {
        @JvmStatic
        fun reportDriverLogin() {
            SdkConfigHolder.getTracker().trackSimpleEvent("hh_driver_login_en");
        }

        @JvmStatic
        fun reportKickoff(scene: Int, params: String? = null) {
            // When params is omitted, the map still has a "params" key, with a null value.
            val map = mapOf<String, Any?>("scene" to scene, "params" to params);
            SdkConfigHolder.getTracker().trackEvent("tech_kickoff_report", map)
        }
    }
}
