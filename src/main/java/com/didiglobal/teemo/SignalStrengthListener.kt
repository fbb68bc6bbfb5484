/*
 * Copies cellular signal level changes into NetworkMonitor.signalLevel, logging each change and
 * catching any Throwable.
 */
package com.didiglobal.teemo

import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import logging.Logger

@Suppress("DEPRECATION")
class SignalStrengthListener : PhoneStateListener() {

    override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
        try {
            // A null signal strength reads as level 0 and GSM strength 99.
            val signalLevel: Int = signalStrength?.level ?: 0
            val gsmSignalStrength = signalStrength?.gsmSignalStrength ?: 99

            // Writes and logs only when the level differs from the stored one, so repeated reports
            // of the same level stay silent.
            if (signalLevel != NetworkMonitor.signalLevel) {
                NetworkMonitor.signalLevel = signalLevel
                Logger.debug("NetworkMonitor", "Signal Level: $signalLevel, GSM Strength: $gsmSignalStrength")
            }
        } catch (t: Throwable) {
            Logger.error("NetworkMonitor", "onSignalStrengthsChanged error", t)
        }
    }
}
