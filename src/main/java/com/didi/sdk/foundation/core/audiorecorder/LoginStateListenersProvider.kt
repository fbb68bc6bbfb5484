/*
 * Serves as a factory function that produces a new, empty, concurrently modifiable set for
 * LoginStateChangedListener instances on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object LoginStateListenersProvider : () -> MutableSet<LoginStateChangedListener>{

    /**
     * Iteration over the map-backed set is weakly consistent, so listeners may be added or removed
     * during iteration without ConcurrentModificationException.
     */
    override fun invoke()=  Collections.newSetFromMap(ConcurrentHashMap<LoginStateChangedListener, Boolean>())

}
