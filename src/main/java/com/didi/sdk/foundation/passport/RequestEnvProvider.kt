/*
 * A zero-argument function that calls RequestEnv.getInstance() on every invocation, holding no
 * reference.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.RequestEnv

internal object RequestEnvProvider : () -> RequestEnv {
    override fun invoke(): RequestEnv = RequestEnv.getInstance()
}
