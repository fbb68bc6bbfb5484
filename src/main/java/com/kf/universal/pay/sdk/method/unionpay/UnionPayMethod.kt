/*
 * Launches a payment through a transparent activity. pay registers upCallback with
 * UnionPayTransparentActivity, reads the order info from the prepay params and starts that
 * activity with it as the "orderInfo" extra. The activity's string result comes back to
 * upCallback, which forwards it to mCallBack. The parameter and support checks accept every input,
 * so pay is never blocked here.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.content.Context
import android.content.Intent

import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class UnionPayMethod<T : PrepayInfo>(context: Context) : PayMethod(context) {



    override fun <T : Any?> isParamValid(param: T) = true

    override fun getPayId() = 209

    override fun getPayType() = 0

    override fun <T : Any?> isPaySupported(param: T) = true

    override fun pay(payParam: PrepayInfo) {

        // The callback is registered before the activity starts, so any result the activity
        // reports has a receiver.
        UnionPayTransparentActivity.setCallback(upCallback)
        // If unionPayParams is null, orderInfo is null and the activity receives a null extra.
        val orderInfo = payParam.unionPayParams?.getOrderInfo()
        mContext.startActivity(Intent(mContext, UnionPayTransparentActivity::class.java).apply {
            putExtra("orderInfo", orderInfo)
        })

    }

    /**
     * mCallBack is read when the result arrives, not when pay was called.
     */
    private val upCallback = object : IUPPayCallBack {

        // "success" completes, "cancel" reports error 1, anything else (including null) reports error 5
        override fun onResult(result: String?) {
            when (result) {
                "success" -> {
                    mCallBack?.onComplete()
                }
                "cancel" -> {
                    mCallBack?.onError(1, "")
                }
                else -> {
                    mCallBack?.onError(5, "")
                }
            }
        }
    }
}
