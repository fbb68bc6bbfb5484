/*
 * init must run before save or any lookup. Each type is stored as one JSON string holding "path"
 * and "md5". A null MD5 is saved as "" and read back as null. A missing or unparsable record reads
 * as an empty object, which gives a path of "" and a null MD5. The two getters differ only in the
 * class they return.
 */
package com.didi.speech.res.store

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/**
 * The downloaded speech resources, by type, in the "speech_res" preferences: each record holds
 * the file's path and MD5.
 */
class SpeechResSP private constructor() {
    companion object {
        private val INSTANCE = SpeechResSP()

        @JvmStatic
        fun getInstance(): SpeechResSP = INSTANCE
    }

    /**
     * Calling save or a getter before init throws.
     */
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("speech_res", Context.MODE_PRIVATE)
    }

    fun save(type: String, path: String, md5: String?) {
        val record = JSONObject().put("path", path).put("md5", md5 ?: "")
        // apply writes to disk asynchronously, but a read right after sees the new value in
        // memory.
        prefs.edit().putString(type, record.toString()).apply()
    }

    fun getAssistantRes(type: String): AssistantRes {
        val record = record(type)
        return AssistantRes(type, record.optString("path"), record.optString("md5").ifEmpty { null })
    }

    fun getTtsRes(type: String): TTSRes {
        val record = record(type)
        return TTSRes(type, record.optString("path"), record.optString("md5").ifEmpty { null })
    }

    /**
     * Invalid JSON is treated the same as no record, instead of throwing.
     */
    private fun record(type: String): JSONObject =
        prefs.getString(type, null)?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()
}
