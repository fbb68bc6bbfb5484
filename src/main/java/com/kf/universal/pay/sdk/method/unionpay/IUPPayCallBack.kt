package com.kf.universal.pay.sdk.method.unionpay

/** UnionPay's answer: "success", "fail" or "cancel". */
interface IUPPayCallBack {
    fun onResult(result: String?)
}
