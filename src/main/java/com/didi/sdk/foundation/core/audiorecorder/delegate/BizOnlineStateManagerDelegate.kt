package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import kotlin.jvm.functions.Function0

/**
 * The app's online state manager as the recorder sees it; with no manager the driver is offline
 * with no record cache.
 */
class BizOnlineStateManagerDelegate(private val manager: Function0<BizOnlineStateManager?>) {

    fun isOnline(): Boolean = manager()?.isOnline() ?: false

    fun hasRecordCache(): Boolean = manager()?.hasRecordCache() ?: false

    fun onMicPermissionDenied() {
        manager()?.onMicPermissionDenied()
    }
}
