package model

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

/**
 * The choices of the carpool travel confirmation: a car and a seat count.
 */
class SfcSelectItems {
    class CarItemModel(val item: ConfirmInfo.CarItem, var isSelected: Boolean)

    class SeatItemModel(val seatCount: Int, var isSelected: Boolean)
}
