/*
 * On each invocation, creates an independent empty set of OnlineStateChangedListener instances
 * that several threads can modify at once.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OnlineStateListenersProvider : () -> MutableSet<OnlineStateChangedListener>{

    /**
     * Because the object is itself a function of no arguments, it can be passed directly wherever
     * a set-producing lambda is expected.
     */
    override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<OnlineStateChangedListener, Boolean>())

}
