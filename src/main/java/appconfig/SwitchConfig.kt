/*
 * Reads feature toggles by key. It can tell whether a toggle is allowed, return its experiment
 * parameters as JSON, or return one typed parameter with a fallback.
 */
package appconfig

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle
import org.json.JSONObject

object SwitchConfig {

    // An empty object when the toggle has no experiment, else its "params" entry (may be null).
    fun getParams(apolloKey: String?): JSONObject? {
        val toggle: IToggle = Apollo.getToggle(apolloKey)
        val json = toggle.experiment
        return if (json == null) JSONObject() else json.toJsonObject().optJSONObject("params")
    }

    /**
     * Returns defaultValue when the toggle has no experiment. Otherwise the experiment supplies
     * the value and is given the same default.
     */
    fun <T : Any> getParam(switchKey: String, key: String, defaultValue: T): T {
        val toggle: IToggle = Apollo.getToggle(switchKey)
        val experiment = toggle.experiment
        var value: T = defaultValue
        if (experiment != null) {
            value = experiment.getParam(key, defaultValue)
        }
        return value
    }

    /**
     * Checks only whether the toggle allows the feature, not its parameters.
     */
    fun isEnabled(switchKey: String): Boolean =
            Apollo.getToggle(switchKey).allow()
}
