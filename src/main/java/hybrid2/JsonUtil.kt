/*
 * Copies every key of a source JSONObject into a new object, then adds one extra pair. It also
 * turns a JSONObject into its string, giving null for null input.
 */
package hybrid2

import annotations.Exposed
import org.json.JSONObject

/**
 * 在JSONObject内附加data
 */
class JsonUtil {
    companion object {
        @Exposed
        @JvmStatic
        fun copyFrom(src: JSONObject?, extras: Pair<String, Any?>): JSONObject? {
            // Any exception while copying turns the result into null.
            return runCatching {
                val result = JSONObject()
                src?.let {
                    val keys = it.keys()
                    if (keys != null) {
                        while (keys.hasNext()) {
                            val key = keys.next()
                            result.put(key, it.opt(key))
                        }
                    }
                }
                // Put last, so the extra pair replaces a copied key of the same name.
                result.put(extras.first, extras.second)
                return result
            }.getOrNull()
        }

        @Exposed
        @JvmStatic
        fun toJsonString(json: JSONObject?): String? {
            return json?.toString()
        }
    }
}
