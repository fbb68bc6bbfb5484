package appconfig

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The app's JSON reader (Gson).
 */
object JsonParser {
    private val gson = Gson()

    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)
}
