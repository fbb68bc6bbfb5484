/*
 * Reads a remote switch config under one key to decide whether speech resource downloading is
 * enabled, whether tracking is on, and which resources to fetch. getResList takes a JSON string
 * parameter, uses a default list when none is set, parses it through parseList and logs the
 * result. The object keeps no state between calls.
 */
package speech

import android.text.TextUtils
import android.util.Log
import appconfig.JsonParser
import appconfig.SpeechLogger2
import appconfig.SwitchConfig
import com.didi.speech.res.download.DownloadModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal object SpeechResConfig {

    private const val SPEECH_RES_CONFIG = "Android_detect_res_download"

    fun isEnabled(): Boolean {
        return SwitchConfig.isEnabled(SPEECH_RES_CONFIG)
    }

    fun isTrackEnabled(): Boolean {
        val enable = SwitchConfig.getParam(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1)
        // Casting to Number accepts any numeric type, so 1 and 1.0 both count as enabled after
        // toInt.
        return (enable as Number).toInt() == 1
    }

    fun getResList(): List<DownloadModel> {
        val json = SwitchConfig.getParam(SPEECH_RES_CONFIG, KEY_RES_LIST, SpeechResDefaults.defaultResList())
        // The anonymous TypeToken subclass keeps the element type DownloadModel, which the parser
        // needs to build the list.
        val type = object : TypeToken<List<DownloadModel>>(){}.type
        val list = parseList<DownloadModel>(json, type)
        SpeechLogger2.log("download res list:$list")
        return list
    }

    private fun <T> parseList(json: String, type: Type): List<T> {
        // An empty string, a parse error or a null result each gives an empty ArrayList.
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }
        var list: List<T>? = null
        try {
            list = JsonParser.fromJson(json, type)
        } catch (e: Throwable) {
            SpeechLogger2.error("config json error:${Log.getStackTraceString(e)}")
        }
        return if (list == null) ArrayList() else list
    }

    private const val KEY_ENABLE_TRACK = "resEnableTrack"
    private const val KEY_RES_LIST = "resList"
}
