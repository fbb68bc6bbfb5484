package com.didi.sdk.business.core.home.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import listener.TitleBarHeightListener
import model.AgreementInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The carpool agreement that a driver signs before taking carpool orders, and the home title
 * bar's height that the agreement page lays itself out under.
 */
class SfcAgreementManager private constructor() {
    private val listeners = CopyOnWriteArrayList<TitleBarHeightListener>()
    private val agreement = MutableLiveData<AgreementInfo?>()
    private var loading = false

    /** The last title bar height that the home page reported, in px. */
    var titleBarHeight = 0
        private set

    fun agreementLiveData(): LiveData<AgreementInfo?> = agreement

    /**
     * The listener hears the current title bar height now and each change after; the agreement
     * is loaded when none is held yet.
     */
    fun register(listener: TitleBarHeightListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        listener.onTitleBarHeightChanged(titleBarHeight)
        if (agreement.value == null) {
            loadAgreement()
        }
    }

    fun unregister(listener: TitleBarHeightListener) {
        listeners.remove(listener)
    }

    fun updateTitleBarHeight(height: Int) {
        titleBarHeight = height
        listeners.forEach { it.onTitleBarHeightChanged(height) }
    }

    /** Asks the server for the agreement; a failure keeps what is held. */
    fun loadAgreement() {
        if (loading) return
        loading = true
        NetRequestManager.getInstance().request(
            NetParam.Builder().setApi(API_AGREEMENT).build(),
            AgreementCallback(this)
        )
    }

    private class AgreementCallback(private val manager: SfcAgreementManager) : NetRequestCallback<AgreementInfo> {
        override fun onReceiveResponse(id: String?, response: AgreementInfo?) {
            manager.loading = false
            if (response != null && response.errno == 0 && response.agreement != null) {
                manager.agreement.value = response
            }
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            manager.loading = false
        }
    }

    companion object {
        const val API_AGREEMENT = "/sfc/agreement/info"
        private val INSTANCE = SfcAgreementManager()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
