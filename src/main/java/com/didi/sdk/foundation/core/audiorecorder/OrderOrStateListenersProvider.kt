/*
 * Provides new concurrent sets for OrderOrStateChangedListener instances, and the object doubles
 * as a () -> MutableSet function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OrderOrStateListenersProvider : () -> MutableSet<OrderOrStateChangedListener>{

    /**
     * Membership follows the listeners' equals and hashCode, so two equal listener instances
     * occupy one entry.
     */
    override fun invoke(): MutableSet<OrderOrStateChangedListener> {
        // A new ConcurrentHashMap is created on each call, so sets returned by separate calls
        // never share contents.
        return Collections.newSetFromMap(ConcurrentHashMap<OrderOrStateChangedListener, Boolean>())
    }

}
