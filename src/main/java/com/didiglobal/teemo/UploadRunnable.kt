/*
 * Builds one Teemo.Event snapshot from the current NetworkMonitor state and passes it to
 * NetworkMonitor.callback. Network type and carrier are looked up from the context and also stored
 * back into NetworkMonitor; the other fields are copied as stored. Any Throwable is logged rather
 * than thrown.
 */
package com.didiglobal.teemo

import android.content.Context
import logging.Logger

class UploadRunnable(private val context: Context) : () -> Unit {

    override fun invoke() {
        try {
            val networkType: String = NetworkMonitor.getNetworkType(context)
            val carrier: String = NetworkMonitor.getCarrierName(context)

            val event = Teemo.Event()
            event.deviceId = NetworkMonitor.deviceId
            event.networkType = networkType
            event.ipAddress = NetworkMonitor.ipAddress
            event.carrier = carrier
            event.interfaceName = NetworkMonitor.interfaceName
            event.proxy = NetworkMonitor.proxy
            event.signalLevel = NetworkMonitor.signalLevel

            // These are stored only after both lookups succeed; if either lookup throws, the
            // stored values stay unchanged.
            NetworkMonitor.networkType = networkType
            NetworkMonitor.carrier = carrier

            Logger.debug("NetworkMonitor", "callback $event")

            NetworkMonitor.callback.invoke(event)
        } catch (t: Throwable) {
            Logger.error("NetworkMonitor", "upload error", t)
        }
    }
}
