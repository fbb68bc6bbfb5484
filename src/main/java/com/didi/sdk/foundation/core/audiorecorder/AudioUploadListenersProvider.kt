/*
 * Acts as a no-argument factory that hands out a new, empty, concurrent set of
 * AudioRecordUploadListener instances.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioUploadListenersProvider : () -> MutableSet<AudioRecordUploadListener> {

    /**
     * Each call builds a separate set, a listener already present is not added twice, and adding
     * null throws NullPointerException.
     */
    override fun invoke() =
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())

}
