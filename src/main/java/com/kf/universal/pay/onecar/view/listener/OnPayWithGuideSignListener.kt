/*
 * Extends the pay-method click callbacks with two sign-guide events: a click on a guide at a given
 * position, and a guide selection.
 */
package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable
import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface OnPayWithGuideSignListener: OnPayMethodClickListener {

    fun onSignGuideClick(position: Int, guideModel:SignGuideModel, isLast: Boolean)

    fun onGuideSignSelected(@Nullable signGuideModel:SignGuideModel)
}
