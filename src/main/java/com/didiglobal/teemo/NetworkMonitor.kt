/*
 * start keeps the application context and the callback, and reads the device id. It then registers
 * a default-network callback, replacing any earlier one, and a signal-strength listener. Finally
 * it calls refresh. refresh reads the connection and address again, calls ResetObserverAction, and
 * queues the upload on the single "teemo" thread. The fields are volatile because they are written
 * on callback threads and read on that thread.
 */
package com.didiglobal.teemo

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.peltelin.driver.util.AddressUtils
import java.util.concurrent.Executors

/**
 * The state of the current network (VPN interface, proxy, connection, signal, address) kept up to
 * date by the listeners, and reported through [callback] on its own thread after each change.
 */
object NetworkMonitor {
    @Volatile var interfaceName: String = ""
    @Volatile var proxy: String = ""
    @Volatile var connected: Boolean = false
    @Volatile var signalLevel: Int = -1
    @Volatile var deviceId: String = ""
    @Volatile var ipAddress: String = ""
    @Volatile var networkType: String = ""
    @Volatile var carrier: String = ""
    /**
     * This default holds until start replaces it.
     */
    @Volatile var callback: (Teemo.Event) -> Unit = NetworkMonitorCallback

    /**
     * One daemon thread, so reports run one at a time in the order they were queued.
     */
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "teemo").apply { isDaemon = true } }
    /**
     * Stays null until start runs, and until then refresh does nothing.
     */
    private var context: Context? = null
    private var networkCallback: NetworkCallbackListener? = null

    @SuppressLint("HardwareIds")
    @Suppress("DEPRECATION")
    fun start(context: Context, callback: (Teemo.Event) -> Unit) {
        val app = context.applicationContext
        this.context = app
        this.callback = callback
        // ANDROID_ID can be null, and it is then stored as "".
        deviceId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Unregistering the earlier callback keeps repeated start calls from registering two
        // callbacks.
        networkCallback?.let { cm.unregisterNetworkCallback(it) }
        networkCallback = NetworkCallbackListener().also { cm.registerDefaultNetworkCallback(it) }
        try {
            val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Without the needed permission this throws, and signalLevel keeps its earlier value
            // (-1 at first).
            tm.listen(SignalStrengthListener(), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
        } catch (e: SecurityException) {
            logError("signal strength not readable", e)
        }
        // This gives the first report as soon as start runs.
        refresh()
    }

    /** Reads the current network again, starts a new observation and reports the state. */
    fun refresh() {
        val app = context ?: return
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        connected = network != null
        // Uses the first link address that AddressUtils can format, or "" when there is none.
        ipAddress = network?.let { cm.getLinkProperties(it) }?.linkAddresses
            ?.firstNotNullOfOrNull { AddressUtils.formatAddress(it.address) }.orEmpty()
        // Runs before the upload is queued, on the caller's thread.
        ResetObserverAction()
        executor.execute(SafeRunnable(UploadRunnable(app)))
    }

    /** WIFI, CELLULAR, ETHERNET, VPN, OTHER, or NONE without a network. */
    fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return "NONE"
        // The network can disappear between the two calls, and its capabilities are then null.
        val caps = cm.getNetworkCapabilities(network) ?: return "OTHER"
        // The order decides ties: a network reporting both VPN and Wi‑Fi counts as VPN, and Wi‑Fi
        // wins over cellular.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    fun getCarrierName(context: Context): String {
        // The cast is nullable, so a missing telephony service gives "".
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return tm?.networkOperatorName.orEmpty()
    }
}
