/*
 * Sends SDK log records to the tracker as events. reportLog copies each log entry into an
 * attribute map and sends it as "apollo_log". reportError sends a single key/value pair as
 * "apollo_error".
 */
package apollo.report

import com.didi.sdk.business.api.SdkConfigHolder
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog

class ApolloLogReporter {

    companion object {

        @JvmStatic
        fun reportLog(log: ApolloLog) {
            val attrs = HashMap<String, Any>()

            val map = log.getEntrySet()
            // A null or empty entry set still sends an "apollo_log" event, just with no
            // attributes.
            if (map != null && !map.isEmpty()) {
                for ((key, value) in map) {
                    attrs[key] = value
                }
            }
            SdkConfigHolder.getTracker().trackEvent("apollo_log", "", attrs)
        }

        @JvmStatic
        fun reportError(log: ApolloErrorLog) {
            val key = log.getKey()
            val value = log.getValue()
            // Only reported when both parts of the error are present
            if (key != null && value != null) {
                SdkConfigHolder.getTracker().trackEvent("apollo_error", "", HashMap<String, Any>().apply { this[key] = value })
            }
        }
    }

}
