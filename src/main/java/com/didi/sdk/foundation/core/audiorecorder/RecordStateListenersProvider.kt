/*
 * Supplies a new concurrent set for AudioRecordStateListener instances whenever it is invoked as a
 * no-argument function object.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordStateListenersProvider : () -> MutableSet<AudioRecordStateListener>{

    /**
     * Iterators are weakly consistent and do not throw ConcurrentModificationException when the
     * set changes during iteration.
     */
    override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())

}
