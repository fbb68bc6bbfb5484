/*
 * Handles pushed messages of type 990005 that carry a security call entity. Without call
 * permission, it reports NO_PERMISSION through CallStatusReporter and stops. Otherwise, when
 * SecurityCallManager is not busy, it marks the manager busy and passes the entity to handleCall.
 */
package com.peltelin.driver.smartcall

import app.push.MessageHandler
import dmc.DmcMessage
import securitycall.SecurityCallManager

import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.tools.PermissionUtils

class SecurityCallMessageHandler : MessageHandler<SecurityCallEntity> {
    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(990005)
    }

    override fun onReceived(dmcMsg: DmcMessage<SecurityCallEntity>) {
        // A message without a body is ignored and nothing is reported.
        val socketMessage = dmcMsg.msgBody ?: return

        if (!PermissionUtils.hasCallPhonePermission()) {
            CallStatusReporter.uploadCallStatus(
                socketMessage.getPhoneId(),
                socketMessage.getPhoneType(),
                CallStatus.Status.NO_PERMISSION.state,
                socketMessage.getOid(),
                null
            )
            return
        }

        // A message that arrives while the manager is busy is dropped without a status report.
        if (SecurityCallManager.getInstance().isBusy()) {
            return
        }
        // Busy is set before handleCall, so a message received while the call is being set up is
        // already turned away.
        SecurityCallManager.getInstance().setBusy(true)
        SecurityCallManager.getInstance().handleCall(socketMessage)
    }

}
