/*
 * Starts the strive-order check. The outcome reaches checkResultBlock through
 * CheckStriveOrderCallback, not as a return value.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

internal suspend fun checkStriveOrderCoroutine(oid: String, checkResultBlock: (Boolean) -> Unit) {
    val callback = CheckStriveOrderCallback(checkResultBlock)
    SFCHomeBiz.checkStriveOrder(oid, callback)
}
