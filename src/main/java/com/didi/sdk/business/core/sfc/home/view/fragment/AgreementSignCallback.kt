package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.home.api.HomeRefresher
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * The answer to the carpool agreement signature: once signed the home page reloads, which
 * takes the driver past the agreement page; a refusal or failure is told in a toast.
 */
class AgreementSignCallback : NetRequestCallback<BaseNetResponse> {
    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        if (response != null && response.errno == 0) {
            HomeRefresher.instance().refresh()
        } else {
            showError(response)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        showError(response)
    }

    private fun showError(response: BaseNetResponse?) {
        val message = response?.errmsg
        if (message.isNullOrEmpty()) {
            ToastUtil.getInstance().showToast(R.string.hh_sfc_sign_agreement_fail_tip)
        } else {
            ToastUtil.getInstance().showToast(message)
        }
    }
}
