/*
 * Forwards an event id and its attributes unchanged to the analytics SDK.
 */
package appconfig

import com.didichuxing.omega.sdk.Omega

object EventTracker {

    fun trackEvent(eventId: String?, mapTracks: Map<String, Any>) {
        Omega.trackEvent(eventId, mapTracks)
    }
}
