package securitycall

import android.content.Intent
import android.net.Uri
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.peltelin.driver.smartcall.CallStatusReporter

/**
 * Places the security callback calls, one at a time.
 */
class SecurityCallManager private constructor() {
    @Volatile
    private var busy = false

    fun isBusy(): Boolean = busy

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    /** Dials the entity's number, reports the call and is free again. */
    fun handleCall(entity: SecurityCallEntity) {
        val context = AppContextHolder.getInstance().appContext
        context.startActivity(
            Intent(Intent.ACTION_CALL, Uri.parse("tel:" + entity.getPhone().orEmpty()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        CallStatusReporter.uploadCallStatus(
            entity.getPhoneId(), entity.getPhoneType(), CallStatus.Status.CALLED.state, entity.getOid(), null
        )
        setBusy(false)
    }

    companion object {
        private val INSTANCE = SecurityCallManager()

        @JvmStatic
        fun getInstance(): SecurityCallManager = INSTANCE
    }
}
