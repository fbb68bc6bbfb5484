/*
 * Returns a fresh concurrent set to hold AudioRecordDurationListener instances each time the
 * object is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordDurationListenersProvider : () -> MutableSet<AudioRecordDurationListener>{

    /**
     * add returns false for a listener already in the set and leaves its single entry in place.
     */
    override fun invoke() =  Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())

}
