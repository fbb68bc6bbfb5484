package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

/**
 * Supplies the debuggable flag of the given service config.
 */
internal class DebuggableProvider(
    private val serviceConfig: AudioRecordServiceConfig
): Function0<Boolean> {

    /**
     * Reads the config fixed at construction each time. It never re-resolves, so this is never
     * null.
     */
    override fun invoke(): Boolean = serviceConfig.isDebuggable

}
