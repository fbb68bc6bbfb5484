package background

import android.view.View
import androidx.annotation.DrawableRes
import shape.ShapeSpec

/**
 * Sets a view's background: the drawn shape of a spec, or the drawable resource.
 */
object BackgroundHelper {

    /**
     * [useResource] true, or no spec, gives the resource [fallback]; otherwise the spec is drawn.
     */
    @JvmStatic
    fun setBackground(view: View, @DrawableRes fallback: Int, useResource: Boolean, spec: ShapeSpec?) {
        if (useResource || spec == null) {
            view.setBackgroundResource(fallback)
        } else {
            view.background = spec.toDrawable()
        }
    }
}
