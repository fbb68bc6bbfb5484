package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

/**
 * Supplies the online state manager of the current service config, or null when it is not set.
 */
internal class OnlineStateManagerProvider(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?> {

    /**
     * Calls resolveServiceConfig on every invoke, never caching. Null when the config, its
     * bizManagers or the manager itself is null.
     */
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? =
        provider.resolveServiceConfig()?.bizManagers?.onlineStateManager

}
