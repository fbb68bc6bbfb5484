/*
 * Extension functions on a nullable privilege style that choose colours for display: a background
 * colour, with a colour resource as fallback, and the colour strings for a gradient.
 */
package app.home.color

import androidx.annotation.ColorRes
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.colorOrResource
import com.didi.sdk.foundation.tools.parseColor

fun PrivilegeListResponse.Privilege.Style?.getBackgroundColor(
    @ColorRes default: Int = R.color.transparent
): Int {
    // The default is a colour resource, so it is resolved rather than used as a colour.
    return colorOrResource(this?.backgroundColor, default)
}

fun PrivilegeListResponse.Privilege.Style?.gradientColors(
    startColor: String,
    endColor: String
): List<String> {
    // Priority runs: single color, then both hex ends, then whichever end is present, then the
    // caller's pair; a null style falls to the caller's pair. Example: startColorHex set with
    // endColorHex empty yields one element.
    return when {
        !this?.color.isNullOrEmpty() -> listOf(this?.color!!)
        !this?.startColorHex.isNullOrEmpty() && !this?.endColorHex.isNullOrEmpty() -> listOf(
            this?.startColorHex!!,
            this?.endColorHex!!
        )
        !this?.startColorHex.isNullOrEmpty() -> listOf(this?.startColorHex!!)
        !this?.endColorHex.isNullOrEmpty() -> listOf(this?.endColorHex!!)
        else -> listOf(startColor, endColor)
    }
}
