package com.kf.universal.pay.onecar.view.listener

/** A tap on a pay method of the pay page. */
interface OnPayMethodClickListener {
    fun onPayMethodClick(position: Int)
}
