/*
 * A zero-argument function yielding BusinessApi.getInstance(), looked up again on each call.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.BusinessApi

internal object DialogServiceProvider : () -> BusinessApi {
    override fun invoke(): BusinessApi = BusinessApi.getInstance()
}
