/*
 * One shared instance tracks a busy flag around security calls. handleCall listens for phone-state
 * broadcasts, starts the dial activity, then reports the call as CALLED; when the phone returns to
 * idle, the listener removes itself and clears the flag. handleCall itself never sets busy to
 * true; that is left to callers.
 */
package securitycall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.telephony.TelephonyManager
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.peltelin.driver.smartcall.CallStatusReporter

/**
 * Places the security callback calls, one at a time.
 */
class SecurityCallManager private constructor() {
    /**
     * Volatile so that a flag cleared from the receiver is seen by other threads.
     */
    @Volatile
    private var busy = false

    fun isBusy(): Boolean = busy

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    /** Dials the entity's number and reports the call; free again when the phone is back to idle. */
    fun handleCall(entity: SecurityCallEntity) {
        val context = AppContextHolder.getInstance().appContext
        // Registered before dialing so the idle broadcast that ends the call is not missed; it
        // stays registered through the ringing and offhook states.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) == TelephonyManager.EXTRA_STATE_IDLE) {
                    context.unregisterReceiver(this)
                    setBusy(false)
                }
            }
        }, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        // A null phone becomes an empty tel: URI rather than failing here.
        context.startActivity(
            Intent(Intent.ACTION_CALL, Uri.parse("tel:" + entity.getPhone().orEmpty()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        CallStatusReporter.uploadCallStatus(
            entity.getPhoneId(), entity.getPhoneType(), CallStatus.Status.CALLED.state, entity.getOid(), null
        )
    }

    companion object {
        private val INSTANCE = SecurityCallManager()

        @JvmStatic
        fun getInstance(): SecurityCallManager = INSTANCE
    }
}
