/*
 * A zero-argument function that calls Web.getInstance() on each invocation, keeping no cached
 * result.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.Web

internal object WebServiceProvider : () -> Web {
    override fun invoke(): Web = Web.getInstance()
}
