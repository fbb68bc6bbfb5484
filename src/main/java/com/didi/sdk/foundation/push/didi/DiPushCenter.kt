/*
 * Registers push receivers and a connection listener on the shared PushClient, then starts push.
 * Connection changes come back through onConnected and onDisconnected. These record the state and
 * notify each located ConnectionListener. reconnect and stopPush act on the same client.
 */
package com.didi.sdk.foundation.push.didi

import android.content.Context
import app.push.ConnectionListener
import app.push.DmcMessageDispatcher
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import servicelocator.ComponentLocator

/**
 * The push channel's life: it subscribes the app's push listeners, starts push, and tells the
 * connection listeners when the link goes up or down.
 */
object DiPushCenter {
    /**
     * Written only by setConnected. It is volatile so that readers on other threads see the latest
     * state.
     */
    @Volatile
    var isConnected = false
        private set

    @JvmStatic
    fun init(context: Context) {
        val client = PushClient.getClient()
        // The two built-in listeners come first, followed by each DiPushListener the locator
        // finds. Each listener is registered as both its own key and its own receiver.
        val listeners = listOf(CommonDiPushListenerInner(), DmcMessageDispatcher()) +
            ComponentLocator.get(DiPushListener::class.java)
        listeners.forEach { client.registerListener(it, it) }
        // Each located PushReceiveListener is cast to PushKey, so it must also implement PushKey
        // or registration throws ClassCastException.
        ComponentLocator.get(PushReceiveListener::class.java).forEach {
            @Suppress("UNCHECKED_CAST")
            client.registerListener(it as PushKey, it as PushReceiveListener<ByteArrayPushResponse>)
        }
        // The connection listener and the receivers are in place before startPush, so the first
        // connection event and the first message reach them.
        client.setConnectionListener(PushConnStateListener(context))
        client.startPush()
    }

    @JvmStatic
    fun onConnected() = setConnected(true)

    @JvmStatic
    fun onDisconnected() = setConnected(false)

    private fun setConnected(connected: Boolean) {
        isConnected = connected
        // Listeners receive the offline state, which is the opposite of connected.
        ComponentLocator.get(ConnectionListener::class.java).forEach { it.onOfflineChanged(!connected) }
    }

    @JvmStatic
    fun reconnect() {
        // Stopping and then starting drops the current link and opens a new one.
        PushClient.getClient().stopPush()
        PushClient.getClient().startPush()
    }

    @JvmStatic
    fun stopPush() {
        PushClient.getClient().stopPush()
    }
}
