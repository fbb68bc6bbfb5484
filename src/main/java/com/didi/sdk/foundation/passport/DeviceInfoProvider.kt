/*
 * A zero-argument function that calls DeviceInfo.getInstance() on every invocation, without
 * caching.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.DeviceInfo

internal object DeviceInfoProvider : () -> DeviceInfo {
    override fun invoke(): DeviceInfo = DeviceInfo.getInstance()
}
