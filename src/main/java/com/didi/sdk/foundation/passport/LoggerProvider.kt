/*
 * A zero-argument function returning BusinessTracker.getInstance(), looked up again per
 * invocation.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.BusinessTracker

internal object LoggerProvider : () -> BusinessTracker {
    override fun invoke(): BusinessTracker = BusinessTracker.getInstance()
}
