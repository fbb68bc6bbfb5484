package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

/**
 * Supplies the activity of the current service config used for permission checks, or null when it is not set.
 */
internal class PermissionActivityProvider(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<FragmentActivity?> {

    /**
     * Resolved on each call, so this depends on resolveServiceConfig. Null when it returns null or
     * activity is null.
     */
    override fun invoke(): FragmentActivity? = provider.resolveServiceConfig()?.activity

}
