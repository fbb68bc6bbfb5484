package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

/**
 * Supplies the TTS service of the current service config, or null when it is not set.
 */
internal class TtsServiceProvider(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?> {

    /**
     * Nothing is cached; each call resolves the config anew. Returns null if the config,
     * bizManagers or ttsService is null.
     */
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? =
        provider.resolveServiceConfig()?.bizManagers?.ttsService

}
