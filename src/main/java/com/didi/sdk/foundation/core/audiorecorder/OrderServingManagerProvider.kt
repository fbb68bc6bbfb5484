package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

/**
 * Supplies the order serving manager of the current service config, or null when it is not set.
 */
internal class OrderServingManagerProvider(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?> {

    /**
     * The config is resolved again on each call. A null config, bizManagers or manager each make
     * this return null.
     */
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? =
        provider.resolveServiceConfig()?.bizManagers?.orderServingManager

}
