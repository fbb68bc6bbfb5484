package appconfig

import android.util.Log

/**
 * The speech resources' log, under the tag "SpeechRes": plain lines only while enabled, errors
 * always.
 */
object SpeechLogger2 {
    private const val TAG = "SpeechRes"

    @Volatile
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun log(msg: String) {
        if (enabled) Log.d(TAG, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}
