package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import kotlin.jvm.functions.Function0

/**
 * The app's passport manager as the recorder sees it; with no manager the driver counts as logged
 * out.
 */
class BizPassportManagerDelegate(private val manager: Function0<BizPassportManager?>) {

    fun isLogout(): Boolean = manager()?.isLogout() ?: true

    fun getUserId(): String = manager()?.getUserId().orEmpty()
}
