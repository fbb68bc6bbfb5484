package cards

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse

/**
 * The items of the carpool card lists.
 */
class SfcCardItems {
    /** An order card. */
    class Item(val order: SFCOrderResponse.Order?)
}
