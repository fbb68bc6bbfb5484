/*
 * Factory function object that produces a new, empty, concurrent set of TtsListener instances on
 * each call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object TtsListenersProvider : () -> MutableSet<TtsListener>{

    /**
     * Separate calls return separate sets, so a listener added to one set does not appear in
     * another.
     */
    override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<TtsListener, Boolean>())

}
