/*
 * Yields a newly constructed RecordFlags instance on every call, never a shared one.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags

internal object RecordFlagsProvider : () -> RecordFlags {

    override fun invoke(): RecordFlags = RecordFlags()

}
