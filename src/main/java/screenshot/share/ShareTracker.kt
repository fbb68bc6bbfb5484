/*
 * Reports screenshot-share UI actions to the tracker taken from SdkConfigHolder. Each static
 * method sends one fixed event name with a map holding only the "page" entry. No state is kept,
 * and the tracker is fetched again on every call.
 */
package screenshot.share

import annotations.Exposed
import com.didi.sdk.business.api.SdkConfigHolder

class ShareTracker {

    companion object {
        @JvmStatic
        @Exposed
        fun trackMoment(page: String?) {
            // A null page is still put into the map, as a null value under "page", since HashMap
            // accepts null values.
            val bundle = HashMap<String, Any?>().apply { put("page", page) }
            SdkConfigHolder.getTracker().trackEvent("kf_screenshot_share_moment_ck", bundle)
        }

        @JvmStatic
        @Exposed
        fun trackCardSwitch(page: String?) {
            val bundle = HashMap<String, Any?>().apply { put("page", page) }
            SdkConfigHolder.getTracker().trackEvent("kf_screenshot_share_card_sw", bundle)
        }

        @JvmStatic
        @Exposed
        fun trackCancel(page: String?) {
            val bundle = HashMap<String, Any?>().apply { put("page", page) }
            SdkConfigHolder.getTracker().trackEvent("kf_screenshot_share_cancel_ck", bundle)
        }

        @JvmStatic
        @Exposed
        fun trackWechat(page: String?) {
            val bundle = HashMap<String, Any?>().apply { put("page", page) }
            SdkConfigHolder.getTracker().trackEvent("kf_screenshot_share_wechat_ck", bundle)
        }
    }
}
