/*
 * Sends the voice assistant card switch event through the SDK tracker, attaching the order id only
 * when one is given.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.SdkConfigHolder

/**
 * Omega工具类，用于上报Omega
 */
class VoiceAssistantOmegaUtil {

    companion object {
        @JvmStatic
        fun reportCardSwitch(orderId: String?) {
            val map = mutableMapOf<String, Any>()
            // A null orderId still sends the event, with an empty map.
            orderId?.let {
                map["order_id"] = it
            }
            SdkConfigHolder.getTracker().
            trackEvent("hh_voice_assistant_card_sw", map)

        }
    }
}
