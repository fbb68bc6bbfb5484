/*
 * Forwards the detection rows' show and click analytics to StateDetectionTracker; reportExposure
 * and reportClick are second names for show and click and send the same events.
 */
package detectiontracker

import tracker.StateDetectionTracker

/**
 * Analytics of the detection rows, sent as the state-detection events.
 */
object RalbeRaTracker {
    @JvmStatic
    fun show(segmentId: Int, scene: Int) = StateDetectionTracker.trackShow(segmentId, scene)

    @JvmStatic
    fun click(segmentId: Int, scene: Int, text: String) =
        StateDetectionTracker.trackClick(segmentId, scene, text)

    @JvmStatic
    fun reportExposure(segmentId: Int, scene: Int) = show(segmentId, scene)

    @JvmStatic
    fun reportClick(segmentId: Int, scene: Int, text: String) = click(segmentId, scene, text)
}
