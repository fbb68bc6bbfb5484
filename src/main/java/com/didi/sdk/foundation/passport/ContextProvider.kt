/*
 * A zero-argument function that calls AppContextHolder.getInstance() afresh on each invocation.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.AppContextHolder

internal object ContextProvider : () -> AppContextHolder {
    override fun invoke(): AppContextHolder = AppContextHolder.getInstance()
}
