package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

/**
 * Supplies the passport manager of the current service config, or null when it is not set.
 */
internal class PassportManagerProvider(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?> {

    /**
     * Resolves the config on every call instead of caching it. Yields null when the config, its
     * bizManagers or the manager is null.
     */
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? =
        provider.resolveServiceConfig()?.bizManagers?.passportManager

}
