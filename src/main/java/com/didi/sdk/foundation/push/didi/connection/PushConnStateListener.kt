/*
 * Maps the push engine's connection return codes onto DiPushCenter actions. Every code is logged
 * first. Code 0 marks the connection as up. A listed set of codes marks it down. Codes 110 and -17
 * log the user out. Codes 130 and -21 refresh the token, then either reconnect or log out. Any
 * other code is only logged.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import androidx.core.os.bundleOf
import com.didi.sdk.foundation.net.R
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.IConnectionRspListener

/**
 * desc:  处理新引擎连接状态事件
 */
class PushConnStateListener(val context: Context) : IConnectionRspListener {

    companion object {
        const val TAG = "PushConnStateListener -> "
    }

    /**
     * Push 服务是否已连接
     */
    @Volatile
    private var isConnected = false

    override fun onConnectionRsp(retCode: Int) {
        SpiDepsApi.logInfo(TAG, " KickOff-PushEngine ret:$retCode")
        SpiDepsApi.saveLog(TAG, " KickOff-PushEngine ret:$retCode")
        // Example: retCode 130 goes to the token refresh, while an unlisted code such as 200
        // matches no branch.
        when (retCode) {
            // 连接成功
            0 -> {
                isConnected = true
                DiPushCenter.onConnected()
            }
            100, 120, 140, 150, 160, 170,
            -20,
            -19,
            -18,
            -11,
            -10,
            -9
            -> {
                isConnected = false
                DiPushCenter.onDisconnected()
            }
            110,
            -17 -> {
                logout(context)
            }
            130,
            -21
            -> {
                // Reconnects only if the refresh succeeds; a failed refresh takes the same logout
                // path as 110 and -17.
                PushFlavorConfig.refreshToken(object : Callback {
                    override fun onSuccess() {
                        DiPushCenter.reconnect()
                    }

                    override fun onError(errorCode: Int) {
                        logout(context)
                    }
                })
            }
        }
    }

    private fun logout(context: Context) {
        SpiDepsApi.logError(
            TAG,
            "logout. KickOff-pusher token expired, " +
                    "current Application is running foreground ? ${SpiDepsApi.isAppForeground()}" +
                    ", current process is main process ? ${SpiDepsApi.isMainProcess()}"
        )

        // Marks the connection down and stops push before the host app is asked to log out with
        // scene 3 and the ticket-expired text.
        isConnected = false
        DiPushCenter.stopPush()

        SpiDepsApi.logout(
            bundleOf(
                "login_out_text" to context.resources.getString(R.string.driver_sdk_ticket_expired),
                "logout_scene" to 3
            )
        )
    }

    /**
     * Receives the result of refreshToken; the error code passed to onError is not used here.
     */
    interface Callback {
        fun onSuccess()
        fun onError(errorCode: Int)
    }
}
