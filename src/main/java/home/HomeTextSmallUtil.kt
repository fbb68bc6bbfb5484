/*
 * Builds styled price text by joining the price and an optional unit and passing it to
 * TextUtil.buildRelativeSizeText with scale 0.44. The position passed depends on whether the price
 * contains a decimal point. A null or empty price yields null.
 */
package home

import android.text.SpannableString
import com.didi.sdk.tools.utils.TextUtil

object HomeTextSmallUtil {
    private const val SMALL_FONT_SCALE = 0.44f

    @JvmStatic
    fun buildSmallPriceText(price: String?, unit: String?): SpannableString? {
        if (price == null) {
            return null
        } else if (price.length <= 0) {
            return null
        } else {
            var theUnit = unit ?: ""
            return if (price.contains(".")) {
                TextUtil.buildRelativeSizeText(price + theUnit, (price + theUnit).indexOf("."), ".",
                    SMALL_FONT_SCALE)
            } else {
                // Without a decimal point, the last price character and its index are used; price
                // "25" with unit "km" gives text "25km", index 1 and marker "5".
                TextUtil.buildRelativeSizeText(price + theUnit, price.length - 1, price[price.length - 1].toString(),
                    SMALL_FONT_SCALE)
            }
        }
    }
}
