package com.kf.universal.pay.sdk.method.internal

import android.content.Context
import com.kf.universal.pay.sdk.method.model.PrepayInfo

/**
 * A payment channel: whether it can pay, and paying, with the outcome sent to the callback.
 */
abstract class PayMethod(context: Context) {
    protected val mContext: Context = context
    protected var mCallBack: PayCallBack? = null

    abstract fun <T : Any?> isParamValid(param: T): Boolean

    abstract fun getPayId(): Int

    abstract fun getPayType(): Int

    abstract fun <T : Any?> isPaySupported(param: T): Boolean

    abstract fun pay(payParam: PrepayInfo)

    /**
     * Pays when the channel supports and accepts the parameters; otherwise reports
     * ERROR_NOT_SUPPORTED or ERROR_PARAM at once.
     */
    fun startPay(payParam: PrepayInfo, callBack: PayCallBack) {
        mCallBack = callBack
        when {
            !isPaySupported(payParam) -> callBack.onError(ERROR_NOT_SUPPORTED, "pay method ${getPayId()} is not supported")
            !isParamValid(payParam) -> callBack.onError(ERROR_PARAM, "invalid pay parameters")
            else -> pay(payParam)
        }
    }

    interface PayCallBack {
        fun onComplete()
        fun onError(code: Int, message: String)
    }

    companion object {
        const val ERROR_NOT_SUPPORTED = 3
        const val ERROR_PARAM = 4
    }
}
