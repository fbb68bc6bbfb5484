/*
 * Handles the running-dispatch reply. On success it stores the first dispatch id. Every outcome
 * sets HHHomeRepository.dispatchRequested and refreshes home, so the flag is set even after a
 * failure.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.api.HomeRefresher
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.passport.PassportManager

internal class RunningDispatchCallback(
    idProvider: () -> Int,
    requestFlag: () -> Boolean
) :
    HHHomeRepository.BaseRequestCallback<HomeDispatchGetRunningResponse>(
        idProvider,
        requestFlag
    ) {

    override fun onSuccess(response: HomeDispatchGetRunningResponse) {
        PassportManager.instance()
            .setRunningDispatchId(response.data?.dispatchIds?.getOrNull(0) ?: "")
        HHHomeRepository.dispatchRequested = true
        HomeRefresher.instance().refresh()
    }

    override fun onEmptyResponse(response: HomeDispatchGetRunningResponse?) {
        // The empty and net-error paths never touch the stored dispatch id.
        HHHomeRepository.dispatchRequested = true
        HomeRefresher.instance().refresh()
    }

    override fun onNetError(response: BaseNetResponse?) {
        HHHomeRepository.dispatchRequested = true
        HomeRefresher.instance().refresh()
    }
}
