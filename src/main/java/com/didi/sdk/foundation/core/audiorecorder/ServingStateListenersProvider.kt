/*
 * Hands out a fresh empty set of TravelServingStateChangedListener instances on each call, and
 * that set supports concurrent add, remove and iteration.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object ServingStateListenersProvider : () -> MutableSet<TravelServingStateChangedListener> {

    /**
     * Null listeners cannot be stored, because the backing ConcurrentHashMap rejects null keys
     * with NullPointerException.
     */
    override fun invoke(): MutableSet<TravelServingStateChangedListener> =
        Collections.newSetFromMap(ConcurrentHashMap<TravelServingStateChangedListener, Boolean>())

}
