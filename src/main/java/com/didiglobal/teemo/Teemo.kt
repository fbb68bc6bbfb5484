package com.didiglobal.teemo

import android.content.Context

/** The weak-network monitor's entry. */
class Teemo {

    /** The network state reported on each change. */
    class Event {
        var deviceId: String = ""
        var networkType: String = ""
        var ipAddress: String = ""
        var carrier: String = ""
        var interfaceName: String = ""
        var proxy: String = ""
        var signalLevel: Int = -1

        override fun toString(): String =
            "Event(deviceId=$deviceId, networkType=$networkType, ipAddress=$ipAddress, carrier=$carrier, " +
                "interfaceName=$interfaceName, proxy=$proxy, signalLevel=$signalLevel)"
    }

    companion object {
        /** Starts watching the network; [callback] gets an [Event] at start and on each change. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, callback: (Event) -> Unit = NetworkMonitorCallback) {
            NetworkMonitor.start(context, callback)
        }
    }
}
