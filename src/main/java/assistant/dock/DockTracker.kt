/*
 * Reports dock-status exposure and click events to the tracker from SdkConfigHolder, sending page,
 * dock_status and dock_status_sub as map entries.
 */
package assistant.dock

import annotations.Exposed
import com.didi.sdk.business.api.SdkConfigHolder

class DockTracker {
    companion object {
        /**
         *  停驻场状态（运营全场景）埋点：tab曝光
         * page  页面
         *
         * dock_status   停驻场状态
         *
         * dock_status_sub  停驻场子状态
         */
        @Exposed
        @JvmStatic
        fun reportDockSwitch(page: String, dock_status: String, dock_status_sub: String) {
            // The three arguments are passed on unchanged, under keys named after their
            // parameters.
            SdkConfigHolder.getTracker().trackEvent("hh_dri_dock_sw", mapOf("page" to page, "dock_status" to dock_status, "dock_status_sub" to dock_status_sub))
        }

        /**
         *  停驻场状态（运营全场景）埋点：点击
         * page  页面
         *
         * dock_status   停驻场状态
         *
         * dock_status_sub  停驻场子状态
         */
        @Exposed
        @JvmStatic
        fun reportDockClick(page: String, dock_status: String, dock_status_sub: String) {
            // Same payload as reportDockSwitch; only the event name differs.
            SdkConfigHolder.getTracker().trackEvent("hh_dri_dock_ck", mapOf("page" to page, "dock_status" to dock_status, "dock_status_sub" to dock_status_sub))
        }
    }
}
