package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

/**
 * Supplies the application context of the given service config.
 */
internal class AppContextProvider(
    private val serviceConfig: AudioRecordServiceConfig
): Function0<Context> {

    /**
     * Bound to the config given at construction. Unlike the resolving providers, it never looks
     * the config up again.
     */
    override fun invoke(): Context = serviceConfig.appContext

}
