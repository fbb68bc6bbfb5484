package com.didi.sdk.foundation.core.audiorecorder.call_state_receiver

import android.content.Context
import android.media.AudioManager

/**
 * Tells whether a phone or VoIP call holds the audio now (a call takes the microphone, so a
 * recording can't start during it).
 */
object CallStateReceiver {

    @JvmStatic
    fun isPhoneExists(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        return when (audioManager.mode) {
            AudioManager.MODE_IN_CALL, AudioManager.MODE_IN_COMMUNICATION, AudioManager.MODE_RINGTONE -> true
            else -> false
        }
    }
}
