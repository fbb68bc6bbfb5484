package tts

import android.util.Log

/**
 * The TTS engine's log, under the tag "TtsEngine".
 */
object TtsLogger {
    private const val TAG = "TtsEngine"

    @JvmStatic
    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }
}
