package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import kotlin.jvm.functions.Function0

/**
 * The app's order serving manager as the recorder sees it; with no manager no order is served.
 */
class BizOrderServingManagerDelegate(private val manager: Function0<BizOrderServingManager?>) {

    fun hasOrderServing(): Boolean = manager()?.hasOrderServing() ?: false

    fun getCurrentOrder(): BizOrder? = manager()?.getCurrentOrder()
}
