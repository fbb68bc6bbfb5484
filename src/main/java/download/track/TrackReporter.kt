/*
 * Creates trackers tagged as the Offline SDK and sends results and indicators through them. Each
 * map it builds holds the download manager's current environment under o_xenv. A Tracker from
 * createTracker is then passed to reportResult or reportIndicator.
 */
package download.track

import android.text.TextUtils
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr
import tracking.Tracker
import trackmodel.TrackParams

internal object TrackReporter {

    /**
     * Null or empty arguments leave the matching field unset, so createTracker("m") sets only
     * moduleName.
     */
    internal fun createTracker(moduleName: String? = null, moduleVersion: String? = null, pageUrl: String? = null): Tracker {
        // Only non-empty values override the tracker's defaults
        val builder = TrackParams()
            .apply {
                sdkType = "Offline"
                sdkVersion = "1.9.4"
                if(!TextUtils.isEmpty(moduleName)) {
                    this.moduleName = moduleName
                }
                if(!TextUtils.isEmpty(moduleVersion)) {
                    this.moduleVersion = moduleVersion
                }
                if(!TextUtils.isEmpty(pageUrl)) {
                    this.pageUrl = pageUrl
                }
            }
        return Tracker(builder)
    }

    /**
     * Returns a fresh map each call, and o_pkgtype is added only for a non-empty pkgType, so
     * buildParams(null) holds just o_xenv.
     */
    internal fun buildParams(pkgType: String?): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        if (!TextUtils.isEmpty(pkgType)) {
            map["o_pkgtype"] = pkgType!!
        }
        // Every report carries the download manager's current environment
        map["o_xenv"] = DownloadMgr.config().environment()
        return map
    }

    /**
     * errorMsg and errorCode default to empty and 0 and go to trackResult unchanged with success.
     */
    internal fun reportResult(
        track: Tracker,
        indicator: EngineItem.CommonIndicator,
        success: Boolean,
        errorMsg: String = "",
        errorCode: Int = 0,
    ) {
        val map = HashMap<String, Any>()
        map["o_xenv"] = DownloadMgr.config().environment()
        track.trackResult(indicator, success, errorMsg, errorCode, map)
    }

    /**
     * The extra map holds only the environment, with no package type added.
     */
    internal fun reportIndicator(track: Tracker, indicator: EngineItem.CommonIndicator) {
        val map = HashMap<String, Any>()
        map["o_xenv"] = DownloadMgr.config().environment()
        track.trackIndicator(indicator, map)
    }

}
