package com.kf.universal.pay.onecar.view.onecar

import android.view.View

/** A goods card (save card, discount package, member card) shown inside a deduction row. */
interface ICardView {
    fun getView(): View
}
