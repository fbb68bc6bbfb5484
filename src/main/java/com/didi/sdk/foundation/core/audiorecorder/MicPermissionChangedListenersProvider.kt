/*
 * Factory object that gives each caller its own empty concurrent set of MicPermissionCheckCallback
 * instances.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object MicPermissionChangedListenersProvider : () -> MutableSet<MicPermissionCheckCallback>{

    /**
     * The set is backed by ConcurrentHashMap, so adding null throws NullPointerException and a
     * callback already present is not added twice.
     */
    override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())

}
