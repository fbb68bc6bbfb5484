package fusion.setting

import android.content.Context
import org.json.JSONObject

/**
 * A business's additions to the container: user agent suffix, headers, URL rewrite, reports.
 */
interface FusionBusinessSetting {
    fun getSuffix(): String?
    fun getHeaders(): Map<String, String>?
    fun shouldIntercept(context: Context, url: String): Boolean
    fun report(url: String, performance: JSONObject)

    /** The URL to load instead of [url], or null to keep it. */
    fun rewrite(url: String): String?
}
