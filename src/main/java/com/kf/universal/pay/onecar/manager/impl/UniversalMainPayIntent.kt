package com.kf.universal.pay.onecar.manager.impl

/**
 * What the user asked for on the pay page, published by its views to the pay page's logic.
 */
sealed class UniversalMainPayIntent {
    /** Open the deduction page at url. */
    data class DeductionClick(val url: String) : UniversalMainPayIntent()

    /** A deduction checkbox of channelId was set (true) or cleared (false). */
    data class CheckBoxClick(val channelId: Int, val isSelected: Boolean) : UniversalMainPayIntent()

    /** Pay with this times card; an empty id pays without one. */
    data class TimesCardID(val id: String) : UniversalMainPayIntent()

    data class AddChannelID(val channelId: Int) : UniversalMainPayIntent()

    data class RemoveChannelID(val channelId: Int) : UniversalMainPayIntent()
}
