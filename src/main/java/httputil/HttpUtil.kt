package httputil

import java.net.HttpURLConnection

object HttpUtil {
    @JvmStatic
    fun setHeaders(connection: HttpURLConnection, headers: Map<String, String>) {
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
    }

    /** One entry per header, its values joined by ","; the status line (null name) is left out. */
    @JvmStatic
    fun generateHeadersMap(fields: Map<String?, List<String>>): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        fields.forEach { (name, values) ->
            if (name != null) map[name] = values.joinToString(",")
        }
        return map
    }
}
