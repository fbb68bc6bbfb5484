package dn

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.DrawableRes
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.tools.utils.ktx.parseColor
import com.didi.sdk.tools.utils.ktx.pxFloat

/**
 * Button backgrounds: a drawable resource with rounded corners, optionally in the app's gradient.
 */
object ButtonStyleHelper {

    /**
     * Sets [res] as the background. A shape drawable gets [cornerRadiusDp] corners, and with
     * [themed] the app's gradient colours when both are set.
     */
    @JvmStatic
    fun applyBackground(view: View, @DrawableRes res: Int, themed: Boolean, cornerRadiusDp: Int) {
        view.setBackgroundResource(res)
        val shape = view.background?.mutate() as? GradientDrawable ?: return
        shape.cornerRadius = cornerRadiusDp.pxFloat
        if (themed) {
            val info = AppInfoHolder.getInstance()
            val start = info.gradientStartColor
            val end = info.gradientEndColor
            if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                shape.colors = intArrayOf(start.parseColor(), end.parseColor())
            }
        }
        view.background = shape
    }
}
