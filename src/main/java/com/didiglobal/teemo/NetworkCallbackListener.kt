/*
 * Reacts to system connectivity callbacks by writing link details into the shared NetworkMonitor
 * state. A link-properties change records the interface name and HTTP proxy, then calls
 * NetworkMonitor.refresh. Losing the network clears both fields and sets connected to false. Each
 * handler catches any Throwable and logs it.
 */
package com.didiglobal.teemo

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import logging.Logger

class NetworkCallbackListener : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        try {
            Logger.info("NetworkMonitor", "onAvailable network = $network")
        } catch (t: Throwable) {
            Logger.error("NetworkMonitor", "onAvailable error", t)
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        try {
            Logger.info("NetworkMonitor", "onLinkPropertiesChanged linkProperties = $linkProperties")
            val interfaceName = linkProperties.interfaceName
            // Only tun0 or ppp0 are kept; any other name, including null, is stored as an empty
            // string.
            NetworkMonitor.interfaceName = if (interfaceName == "tun0" || interfaceName == "ppp0") interfaceName else ""
            NetworkMonitor.proxy = linkProperties.httpProxy?.run { "${this.host}:${this.port}" } ?: ""
            // refresh runs after both fields are assigned, so it sees the new interface name and
            // proxy.
            NetworkMonitor.refresh()
        } catch (t: Throwable) {
            Logger.error("NetworkMonitor", "onLinkPropertiesChanged error", t)
        }
    }

    override fun onLost(network: Network) {
        try {
            Logger.info("NetworkMonitor", "onLost network = $network")
            NetworkMonitor.interfaceName = ""
            NetworkMonitor.proxy = ""
            NetworkMonitor.connected = false
        } catch (t: Throwable) {
            Logger.error("NetworkMonitor", "onLost error", t)
        }
    }
}
