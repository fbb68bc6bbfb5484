/*
 * Sends the two state-detection analytics events through the SDK's configured tracker. Each call
 * builds a fresh attribute map with segment_id and scene, and a click also adds the button text
 * under bt_txt. The report methods are aliases that delegate to the matching track methods.
 */
package tracker

import com.didi.sdk.business.api.SdkConfigHolder

/**
 * Analytics of the state-detection rows: shown and clicked.
 */
object StateDetectionTracker {
    const val EVENT_SHOW = "hh_state_detect_item_sw"
    const val EVENT_CLICK = "hh_state_detect_item_ck"

    @JvmStatic
    fun trackShow(segmentId: Int, scene: Int) {
        SdkConfigHolder.getTracker().trackEvent(EVENT_SHOW, mapOf("segment_id" to segmentId, "scene" to scene))
    }

    @JvmStatic
    fun trackClick(segmentId: Int, scene: Int, settingText: String) {
        SdkConfigHolder.getTracker().trackEvent(
            EVENT_CLICK,
            mapOf("segment_id" to segmentId, "scene" to scene, "bt_txt" to settingText)
        )
    }

    @JvmStatic
    fun reportShow(segmentId: Int, scene: Int) = trackShow(segmentId, scene)

    @JvmStatic
    fun reportClick(segmentId: Int, scene: Int, text: String) = trackClick(segmentId, scene, text)
}
