/*
 * Factory for empty, concurrently modifiable sets of AudioRecordErrorListener instances, with one
 * new set per call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordErrorListenersProvider : () -> MutableSet<AudioRecordErrorListener>{

    /**
     * The Boolean values of the backing map are only internal markers, so callers see a plain
     * MutableSet.
     */
    override fun invoke(): MutableSet<AudioRecordErrorListener> {
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
    }

}
